/*
 * Reads incoming packets and hands each one, by its type code, to GameController, ItemManager or
 * MenuContext. register installs one lazily created instance as the Connection's handler. Each
 * case reads its fields from packet.reader() in the order they arrive. Any exception stops that
 * packet's processing and is only printed. readMarketData turns a market packet into a new Player
 * and opens the market with it.
 */
package app.net;

import app.net.main.Game;

import java.io.IOException;

public final class PacketHandler4 implements PacketHandler2 {
	/**
	 * Created on the first register call and reused after that.
	 */
	private static PacketHandler4 instance;

	public static void register() {
		if (instance == null) {
			instance = new PacketHandler4();
		}
		// Every call reinstalls the instance, replacing whatever handler the Connection had.
		Connection.getInstance().handler = instance;
	}

	public final void handle(Packet packet) {
		try {
			// Types with no case are ignored, and so is type 78. Fields must be read in exactly
			// this order, because each read moves the reader forward.
			switch (packet.type) {
			case -69:
				Game.showMessage("Bạn bị chủ nhà đuổi.", new KickListener(this));
				break;
			case -68: {
				byte slot = packet.reader().readByte();
				int playerId = packet.reader().readInt();
				GameController.getInstance().setPlayerSlot(slot, playerId);
				break;
			}
			case -77: {
				int connectId = packet.reader().readInt();
				byte master = packet.reader().readByte();
				String text = packet.reader().readUTF();
				byte size = packet.reader().readByte();
				// size is a signed byte, so a negative value throws here and is caught below.
				String[] players = new String[size];
				for (int i = 0; i < size; i++) {
					players[i] = packet.reader().readUTF();
				}
				GameController.getInstance().showRoomPlayers(connectId, master, text, players);
				break;
			}
			case -78: {
				int connectId = packet.reader().readInt();
				byte master = packet.reader().readByte();
				String text = packet.reader().readUTF();

				short size;
				// A count of zero or less skips showRoomStages, so no stage list is shown.
				if ((size = packet.reader().readShort()) > 0) {
					short[] uniqueIds = new short[size];
					String[] stages = new String[size];
					// Each stage sends its id and then its name, interleaved.
					for (int i = 0; i < size; i++) {
						uniqueIds[i] = packet.reader().readShort();
						stages[i] = packet.reader().readUTF();
					}
					GameController.getInstance().showRoomStages(master, text, uniqueIds, connectId, stages);
				}
				break;
			}
			case 54: {
				int playerId = packet.reader().readInt();
				short itemId = packet.reader().readShort();
				short count = packet.reader().readShort();
				byte state = packet.reader().readByte();
				GameController.getInstance().updatePlayerItem(playerId, itemId, count, state);
				break;
			}
			case 55:
				int address = packet.reader().readInt();
				String name = packet.reader().readUTF();
				GameController.getInstance().updatePlayerInfo(address, name);
				break;
			case 51:
				readMarketData(packet);
				break;
			case 60: {
				// Both the count and each id are single signed bytes, so at most 127 avatars fit.
				int count = packet.reader().readByte();
				int avatarIds[] = new int[count];
				for (int i = 0; i < count; i++) {
					avatarIds[i] = packet.reader().readByte();
				}
				GameController.getInstance().setAvatars(avatarIds);
				// Redraws so the newly set avatars appear.
				Game.refreshScreen();
				break;
			}
			case -38: {
				short itemId = packet.reader().readShort();
				int count = 0;
				// Item id -1 carries no count, so 0 is passed on.
				if (itemId != -1) {
					count = packet.reader().readInt();
				}
				GameController.getInstance().setItemCount(itemId,count);
				break;
			}
			case 53:
				GameController.getInstance().removePlayer(packet.reader().readInt());
				break;
			case 57:
				// Java evaluates arguments left to right, so the int is read before the byte.
				GameController.getInstance().setPlayerStatus(packet.reader().readInt(), packet.reader().readByte());
				break;
			case 58: {
				int playerId = packet.reader().readInt();
				int itemId = packet.reader().readInt();
				short cId = packet.reader().readShort();
				String cExtra = "";
				// A cId of -1 means an extra string follows; otherwise cExtra stays empty.
				if (cId == -1) {
					cExtra = packet.reader().readUTF();
				}
				int damage = packet.reader().readInt();
				byte effectId = packet.reader().readByte();
				GameController.getInstance().onItemUsed(playerId, itemId, cId, cExtra, damage, effectId);
				break;
			}
			case 59: {
				int playerId = packet.reader().readInt();
				int itemId = packet.reader().readInt();
				short cId = packet.reader().readShort();
				String cExtra = "";
				if (cId == -1) {
					cExtra = packet.reader().readUTF();
				}
				GameController.getInstance().onItemGiven(playerId, itemId, cId, cExtra);
				break;
			}
			case 78: {
				break;
			}
			case -24: {
				short itemId = packet.reader().readShort();
				int count = 0;
				byte params = 0;
				// For item id -1 no count or params are sent, and both stay 0.
				if (itemId != -1) {
					count = packet.reader().readInt();
					params = packet.reader().readByte();
				}
				ItemManager.getInstance().updateItem(itemId, count, params);
				break;
			}
			case 83:
				// Arguments are evaluated left to right, so the reads happen in the order int,
				// short, byte, byte.
				MenuContext.getInstance().addOffer(packet.reader().readInt(), packet.reader().readShort(), packet.reader().readByte(), packet.reader().readByte());
				break;
			case 85:
				MenuContext.getInstance().selectOffer(packet.reader().readInt());
				break;
			case 84:
				MenuContext.getInstance().updateOffer(packet.reader().readInt(), packet.reader().readShort());
				break;
			case 82:
				MenuContext.getInstance().removeOffer(packet.reader().readInt());
				break;
			case 88:
				MenuContext.getInstance().showOfferDetails(packet.reader().readInt(), packet.reader().readByte(), packet.reader().readByte(),
						packet.reader().readInt(), packet.reader().readShort());
				break;
			case 86:
				boolean result = packet.reader().readBoolean();
				String message = "";
				// A failure message is sent only on failure; on success the message stays empty.
				if (!result) {
					message = packet.reader().readUTF();
				}
				MenuContext.getInstance().onOfferResult(result, message);
				break;
			case 87:
				MenuContext.getInstance().setOfferState(packet.reader().readInt(), packet.reader().readByte());
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Reads the player id and name, then the item ids, keeper head and body, premium, limit, and
	 * legs. IOException reaches the caller, where handle catches it.
	 */
	public static void readMarketData(Packet data) throws IOException {
		Player player = new Player();
		player.id = data.reader().readInt();
		player.setName(data.reader().readUTF());
		// A signed byte, so a zero or negative count adds no items.
		byte marketCount = data.reader().readByte();
		for (int i = 0; i < marketCount; i++) {
			ItemEntry curMarketEntry = new ItemEntry(data.reader().readShort());
			player.addItem(curMarketEntry);
		}
		player.keeperHead = data.reader().readShort();
		player.keeperBody = data.reader().readShort();
		player.premium = data.reader().readByte();
		// The stored value is 100 minus the byte sent: a sent 30 gives 70.
		player.limitPercent = (byte) (100 - data.reader().readByte());
		player.keeperLegs = data.reader().readShort();
		GameController.getInstance().openMarket(player);
	}
}

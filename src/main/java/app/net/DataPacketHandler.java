/*
 * Decodes server data packets into client-side tables and hands each result to ServerData or
 * StatusHandler. handle switches on the packet type and reads that type's fields from the packet's
 * reader in a fixed order. It builds value objects and passes the finished list, array or object
 * on; unknown types are ignored. The order of reads is the wire layout, so moving or removing one
 * read shifts every field after it. Any exception, such as a short packet, ends handling of that
 * packet with a printed stack trace before anything is handed on.
 */
package app.net;

import java.util.Vector;

public final class DataPacketHandler implements PacketHandler2 {

	/**
	 * Shared instance, set in the static block and replaced by cleanup, so it is non-null after
	 * class initialization unless setInstance is given null.
	 */
	private static DataPacketHandler instance;

	public DataPacketHandler() {
	}

	public static void register() {
		// Points the connection's handler at the current shared instance; after cleanup the
		// connection keeps the old object until this runs again.
		Connection.getInstance().handler = getInstance();
	}

	public final void handle(Packet packet) {
		int total;
		try {
			switch (packet.type) {
				case -41 : {
					Vector<Unit>  vector;
					Unit          unit;
					// Unit records are fixed-size, two shorts then three bytes, repeated total
					// times; a zero or negative count yields an empty list.
					total = packet.reader().readShort();

					vector = new Vector<Unit>();
					for (int i = 0; i < total; i++) {
						unit      = new Unit();
						unit.id = packet.reader().readShort();
						unit.iconId = packet.reader().readShort();
						unit.level        = packet.reader().readByte();
						unit.type   = packet.reader().readByte();
						unit.status = packet.reader().readByte();

						vector.addElement(unit);
					}

					ServerData.setUnits(vector);
					break;
				}
				case -40: {
					Vector<RoomInfo> vector;
					RoomInfo         room;

					total = packet.reader().readShort();

					// Get rooms list
					vector = new Vector<RoomInfo>();
					for (int i = 0; i < total; i++) {
						room      = new RoomInfo();
						room.id       = packet.reader().readShort();
						room.name     = packet.reader().readUTF();
						room.description = packet.reader().readUTF();
						room.minBet    = packet.reader().readShort();
						room.maxBet  = packet.reader().readShort();
						room.playerCount = packet.reader().readByte();
						room.maxPlayers = packet.reader().readByte();
						room.timeLimit   = packet.reader().readShort();
						
						// 32767 marks no limit; other values are scaled by 1000
						if (room.timeLimit == 32767) {
							room.timeLimit = -1;
						}
						if (room.timeLimit > -1) {
							room.timeLimit *= 1000;
						}
						
						room.level = packet.reader().readShort();
						room.status    = packet.reader().readByte();
						
						// Players
						room.players   = new Vector<Point>();
						// Each room is followed by its own player count and that many byte pairs,
						// stored as x and y of a Point.
						byte playerCount = packet.reader().readByte();
						Point player;
						for (byte j = 0; j < playerCount; j++) {
							player = new Point();
							player.x = packet.reader().readByte();
							player.y = packet.reader().readByte();
							room.players.addElement(player);
						}
						
						vector.addElement(room);
					}

					ServerData.setRooms(vector);
					break;
				}
				case -37: {
					Vector<PlayerInfo> vector;
					PlayerInfo         player;
					total = packet.reader().readShort();

					// Get players list
					vector = new Vector<PlayerInfo>();
					for (int i = 0; i < total; i++) {
						player                        = new PlayerInfo();
						player.id                   = packet.reader().readShort();
						player.name              = packet.reader().readUTF();
						player.displayName = packet.reader().readUTF();
						player.scores[0]               = packet.reader().readInt();
						player.level               = packet.reader().readByte();
						player.avatarId             = packet.reader().readShort();

						vector.addElement(player);
					}
					ServerData.setPlayers(vector);
					break;
				}
				case -24: {
					short id;
					int points;
					byte status;
					id = packet.reader().readShort();

					points = 0;
					status = 0;
					// An id of -1 carries no further fields, so points and status stay 0 for that
					// update.
					if (id != -1) {
						points = packet.reader().readInt();
						status = packet.reader().readByte();
					}

					StatusHandler.getInstance().update(id, points, status);
					break;
				}
				case -16: {
					short itemId;
					int   maxId;

					Vector<Item> vector;
					Item         item;

					total = packet.reader().readShort();

					vector = new Vector<Item>();
					maxId  = 0;
					for (int i = 0; i < total; i++) {
						// The largest id seen sizes the id-indexed array built after the loop.
						itemId = packet.reader().readShort();
						if (itemId > maxId) {
							maxId = itemId;
						}

						// Id, main value, extra value and kind form a prefix common to every
						// record; kind then decides which layout follows.
						int mainValue   = packet.reader().readInt();
						short extraValue = packet.reader().readShort();

						short kind  = packet.reader().readShort();
						if (kind == -2) {	//Equipment
							item            = new EquipmentItem();
							item.id = itemId;
							item.values[0] = mainValue;
							item.values[1] = extraValue;
							item.kind = kind;
							item.name = packet.reader().readUTF();
							item.level = packet.reader().readByte();
							item.iconId = packet.reader().readShort();

							vector.addElement(item);
						} else {
							if (kind == -1) { // Extended
								item               = new ExtendedItem();
								item.id    = itemId;
								item.values[0]    = mainValue;
								item.values[1] = extraValue;
								item.kind = kind;
								item.name = packet.reader().readUTF();
								item.level    = packet.reader().readByte();
								((ExtendedItem) item).slot =
									packet.reader().readByte();
								((ExtendedItem) item).rank =
										packet.reader().readByte();
								((ExtendedItem) item).grade =
										packet.reader().readByte();
								item.iconId = packet.reader().readShort();

								((ExtendedItem) item).optionIds = new short[15];
								((ExtendedItem) item).optionValues   = new byte[15];
								((ExtendedItem) item).optionLevels   = new byte[15];
								// Fifteen option triples follow, each a short id, a byte value and
								// a byte level, 60 bytes in all.
								for (int j = 0; j < 15; j++) {
									((ExtendedItem) item).optionIds[j] =
											packet.reader().readShort();
									((ExtendedItem) item).optionValues[j]   =
											packet.reader().readByte();
									((ExtendedItem) item).optionLevels[j]   =
											packet.reader().readByte();
								}
								vector.addElement(item);
							} else {	//Simple
								item = new SimpleItem();
								item.id = itemId;
								item.values[0] = mainValue;
								item.values[1] = extraValue;
								item.kind = kind;
								((SimpleItem) item).amount        = packet.reader().readShort();
								vector.addElement(item);
							}
						}
					}

					// Items are indexed by id: ids 3 and 7 give maxId 7 and an array of 8, with
					// every other slot null. maxId starts at 0, so an empty list still yields one
					// null slot, and a later record with a repeated id overwrites the earlier one.
					Item[] items = new Item[maxId + 1];
					for (int i = 0; i < vector.size(); i++) {
						item                      = vector.elementAt(i);
						items[item.id] = item;
					}
					ServerData.setItems(items);
					break;
				}
				case -15: {
					Tile oneTile;
					Vector<Tile> vector;
					int maxId = 0;

					total = packet.reader().readShort();

					vector = new Vector<Tile>();
					for (int i = 0; i < total; i++) {
						oneTile      = new Tile();
						oneTile.id = packet.reader().readShort();
						if (oneTile.id > maxId) {
							maxId = oneTile.id;
						}
						oneTile.imageId   = packet.reader().readShort();
						// Width and height are read unsigned, so they land in 0 to 255 as
						// non-negative shorts.
						oneTile.width = (short) packet.reader().readUnsignedByte();
						oneTile.height = (short) packet.reader().readUnsignedByte();
						oneTile.type    = packet.reader().readByte();
						oneTile.layer    = packet.reader().readByte();

						vector.addElement(oneTile);
					}

					// Same id-indexed layout as items: the array length is the highest tile id
					// plus one.
					Tile[] tiles = new Tile[maxId + 1];
					for (int i = 0; i < vector.size(); i++) {
						oneTile      = vector.elementAt(i);
						tiles[oneTile.id] = oneTile;
					}
					ServerData.setTiles(tiles);
					break;
				}
				case -14: {
					Coordinate cloud;
					cloud      = new Coordinate();
					cloud.x = packet.reader().readShort();
					cloud.y = packet.reader().readShort();
					
					int length;
					// The payload length is unsigned, 0 to 65535 bytes, copied one byte at a time.
					length                = packet.reader().readUnsignedShort();
					cloud.data = new byte[length];
					for (int i = 0; i < length; i++) {
						cloud.data[i] = packet.reader().readByte();
					}
					
					cloud.index = -1;
					// The index is optional: it is read only when at least two bytes remain,
					// otherwise -1 is kept.
					if (packet.reader().available() >= 2) {
						cloud.index = packet.reader().readShort();
					}

					ServerData.setMapData(cloud);
					break;
				}
				case -11: {
					Vector<Coordinate> vector;
					Coordinate         point;
					// Both point counts here are signed bytes, and a zero or negative count reads
					// no points.
					total             = packet.reader().readByte();
					vector     = new Vector<Coordinate>();

					for (int i = 0; i < total; i++) {
						point      = new Coordinate();
						point.x = packet.reader().readShort();
						point.y = packet.reader().readShort();
						vector.addElement(point);
					}
					
					short startX = packet.reader().readShort();
					short startY = packet.reader().readShort();
					
					short targetX = packet.reader().readShort();
					short targetY = packet.reader().readShort();
					
					short direction = packet.reader().readShort();
					
					byte aSize = packet.reader().readByte();

					// The second group of points is appended to the same list
					for (int i = 0; i < aSize; i++) {
						point = new Coordinate();
						point.x = packet.reader().readShort();
						point.y = packet.reader().readShort();
						vector.addElement(point);
					}
					
					packet.reader().readInt();

					ServerData.setPath(vector, startX, startY, targetX, targetY, direction);
					break;
				}
				default:
					break;
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public static final DataPacketHandler getInstance() {
		return instance;
	}

	public static final void setInstance(DataPacketHandler instance) {
		DataPacketHandler.instance = instance;
	}

	static {
		setInstance(new DataPacketHandler());
	}

	public static void cleanup() {
		// Swaps in a fresh instance; the connection uses it only after register runs again.
		setInstance(new DataPacketHandler());
	}
}

/*
 * Sends the client's requests through the shared Connection, one packet type byte per request.
 * connect stores the address and the rejoin flag, shows loading and starts run on a new thread.
 * run opens the connection, makes this object the packet handler and sends the type-1 login with
 * the login screen's name and password. handle waits for the type-1 answer, fills in the player
 * and the money, gives up the handler and shows the home screen. When rejoin was set, it also asks
 * to start the game again.
 */
package app.net;

import java.io.DataInputStream;
import java.io.IOException;

import app.net.main.Game;
import app.net.main.GameMidlet;

/**
 * The client's own requests: connecting with the login, and the screen, home, market and table requests.
 */
public final class ClientManager extends BaseSender implements Runnable, PacketHandler2 {
	private static ClientManager instance;
	private String address;
	private boolean rejoin;

	public static ClientManager getInstance() {
		if (instance == null) {
			instance = new ClientManager();
		}
		return instance;
	}

	// connects on its own thread, then logs in with the login screen's fields; rejoin goes back to the table after login
	public final void connect(String url, boolean rejoin) {
		address = url;
		this.rejoin = rejoin;
		Game.showLoading("Đang kết nối..");
		new Thread(this).start();
	}

	public final void run() {
		try {
			Connection.getInstance().connect(address);
		} catch (Exception e) {
			Game.showMessage("Không kết nối được tới máy chủ.");
			return;
		}
		// Set before the login is sent, so the answer finds this object as the handler.
		Connection.getInstance().handler = this;
		startMessage((byte) 1);
		putString(Activity.getInstance().topField.getText());
		putString(Activity.getInstance().middleField.getText());
		sendMessage();
	}

	// the answer to the login: the player's id, name and money
	public final void handle(Packet packet) {
		// Packets of other types that arrive before the login answer are ignored, and this object
		// stays the handler.
		if (packet.type != 1) {
			return;
		}
		DataInputStream in = packet.reader();
		try {
			Player player = GameMidlet.getPlayer();
			player.id = in.readInt();
			player.setName(in.readUTF());
			GameMidlet.getInstance().setMoney(in.readInt());
		} catch (IOException e) {
			return;
		}
		// Clearing the handler ends this object's part once the login has gone through.
		Connection.getInstance().handler = null;
		Game.hideLoading();
		HomeScreen.getInstance().show();
		if (rejoin) {
			GamePacketSender.obtain().sendStartGame();
		}
	}

	public final void requestScreen(int screenId) {
		startMessage((byte) 2);
		writeByteValue(screenId);
		sendMessage();
	}

	public final void requestHome(int userId) {
		startMessage((byte) 3);
		putInt(userId);
		sendMessage();
	}

	public final void requestMarket(int userId) {
		startMessage((byte) 4);
		putInt(userId);
		sendMessage();
	}

	public final void requestAchievements(int userId) {
		startMessage((byte) 5);
		putInt(userId);
		sendMessage();
	}

	public final void sendRequest(int request) {
		startMessage((byte) 9);
		writeByteValue(request);
		sendMessage();
	}

	public final void sendRequest(byte request, Object text) {
		startMessage((byte) 10);
		writeByteValue(request);
		// The string is written only when text is given, so the frame holds either a byte alone or
		// a byte followed by a UTF string.
		if (text != null) {
			putString(text.toString());
		}
		sendMessage();
	}

	public final void sendChoice(int choice) {
		startMessage((byte) 11);
		writeByteValue(choice);
		sendMessage();
	}

	public final void sendPassword(byte tableId, byte seatId, String password) {
		startMessage((byte) 12);
		writeByteValue(tableId);
		writeByteValue(seatId);
		putString(password);
		sendMessage();
	}

	public final void select(int option) {
		startMessage((byte) 13);
		writeByteValue(option);
		sendMessage();
	}

	public static void cleanup() {
		instance = null;
	}
}

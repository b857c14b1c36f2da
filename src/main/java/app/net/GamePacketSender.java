package app.net;

import java.io.IOException;

public final class GamePacketSender extends BaseSender {

	private static GamePacketSender instance;
	
	public static GamePacketSender obtain() {
		if (instance == null) {
			instance = new GamePacketSender();
		}
		return instance;
	}
	
	public final void sendRequestRooms() {
		startMessage((byte) 6);
		sendMessage();
	}
	
	public final void sendJoinTable(byte b) {
		startMessage((byte) 7);
		writeByteValue(b);
		sendMessage();
	}
	
	public final void sendCommand(byte b0, byte b1, int value) {
		startMessage((byte) 56);
		try {
			message.getOutput().writeByte(b0);
			message.getOutput().writeByte(b1);
			message.getOutput().writeByte(value);
		} catch (Exception ex) {
		}
		sendMessage();
	}

	public final void sendChat(byte a, byte b, String text) {
		startMessage((byte) 8);
		try {
			message.getOutput().writeByte(a);
			message.getOutput().writeByte(b);
			message.getOutput().writeUTF(text);
		} catch (IOException ex) {

		}
		sendMessage();
	}
	
	public final void sendStartGame() {
		startMessage((byte) 28);
		sendMessage();
	}
	
	public final void sendExit() {
		startMessage((byte) -18);
		sendMessage();
	}
	
	public final void sendBytes(byte b0, byte b1, byte[] data) {
		startMessage((byte) 21);
		try {
			message.getOutput().writeByte(b0);
			message.getOutput().writeByte(b1);
			message.getOutput().writeByte(data.length);
			for (int i = 0; i < data.length; i++) {
				message.getOutput().write(data[i]);
			}
		} catch (Exception ex) {
		}
		sendMessage();
	}
	
	public final void sendPair(byte b0, byte b1) {
		startMessage((byte) 49);
		try {
			message.getOutput().writeByte(b0);
			message.getOutput().writeByte(b1);
		} catch (Exception ex) {
		}
		sendMessage();
	}
	
	public final void sendMove(byte b0, byte b1) {
		startMessage((byte) 53);
		try {
			message.getOutput().writeByte(b0);
			message.getOutput().writeByte(b1);
		} catch (Exception ex) {
		}
		sendMessage();
	}

	public static void cleanup() {
		instance = null;
	}
}

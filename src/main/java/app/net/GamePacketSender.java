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
			outgoing.writer().writeByte(b0);
			outgoing.writer().writeByte(b1);
			outgoing.writer().writeByte(value);
		} catch (Exception ex) {
		}
		sendMessage();
	}

	public final void sendChat(byte a, byte b, String text) {
		startMessage((byte) 8);
		try {
			outgoing.writer().writeByte(a);
			outgoing.writer().writeByte(b);
			outgoing.writer().writeUTF(text);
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
			outgoing.writer().writeByte(b0);
			outgoing.writer().writeByte(b1);
			outgoing.writer().writeByte(data.length);
			for (int i = 0; i < data.length; i++) {
				outgoing.writer().write(data[i]);
			}
		} catch (Exception ex) {
		}
		sendMessage();
	}
	
	public final void sendPair(byte b0, byte b1) {
		startMessage((byte) 49);
		try {
			outgoing.writer().writeByte(b0);
			outgoing.writer().writeByte(b1);
		} catch (Exception ex) {
		}
		sendMessage();
	}
	
	public final void sendMove(byte b0, byte b1) {
		startMessage((byte) 53);
		try {
			outgoing.writer().writeByte(b0);
			outgoing.writer().writeByte(b1);
		} catch (Exception ex) {
		}
		sendMessage();
	}
}

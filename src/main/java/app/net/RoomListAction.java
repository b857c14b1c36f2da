/*
 * Refreshes the room list: shows a loading message, then sends the rooms request.
 */
package app.net;

import app.net.main.Game;

public final class RoomListAction implements Action {
	RoomListAction(MainMenuAction mainMenuAction) {

	}
	public final void run() {
		Game.showLoading("L\u1ea5y danh s\u00e1ch ph\u00f2ng..");
		GamePacketSender.obtain().sendRequestRooms();
	}
}

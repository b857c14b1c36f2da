/*
 * Requests the home view of the user currently selected in the lobby.
 */
package app.net;

public final class ShowHomeAction implements Action {
	ShowHomeAction(Lobby l) {

	}
	public final void run() {
		ClientManager.getInstance().requestHome(
		  Lobby.getSelectedUser().id);
	}
}

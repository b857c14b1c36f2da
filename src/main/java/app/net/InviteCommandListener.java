package app.net;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextField;

import app.DisplayHelper;
import app.net.main.Game;
import app.net.main.GameMidlet;

/**
 * The invite form's commands: OK hands the typed number to the phone's text-message service,
 * both commands return to the game.
 */
public final class InviteCommandListener implements CommandListener {
	private final Command ok;
	private final TextField field;

	InviteCommandListener(FriendInviteCommand invite, Command ok, TextField field) {
		this.ok = ok;
		this.field = field;
	}

	public final void commandAction(Command command, Displayable form) {
		DisplayHelper.getDisplay(GameMidlet.getInstance()).setCurrent((Displayable) Game.getCanvas());
		if (command == ok) {
			ActionHost.report(send(field.getString().trim()));
		}
	}

	// the phone refuses a request it cannot handle with an exception
	private static boolean send(String number) {
		if (number.length() == 0) {
			return false;
		}
		try {
			GameMidlet.getInstance().midlet.platformRequest("sms:" + number);
			return true;
		} catch (Exception e) {
			return false;
		}
	}
}

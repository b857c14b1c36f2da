/*
 * Gives the LCDUI Display of the MIDlet that a GameMidlet holds.
 */
package app;

import javax.microedition.lcdui.Display;

import app.net.main.GameMidlet;

public final class DisplayHelper {
	public static Display getDisplay(GameMidlet game) {
		return Display.getDisplay(game.midlet);
	}
}

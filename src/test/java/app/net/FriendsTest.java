/*
 * Drives the friend and help menus and the invite form with key presses, then checks what the
 * client writes and which dialog text appears. The first test captures frames in an in-memory
 * stream, so it compares the bytes the client wrote directly. The second test runs under the
 * emulator, where screen changes arrive on another thread, so it polls through shown before each
 * check on the current screen.
 */
package app.net;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.io.ByteArrayOutputStream;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

import org.junit.Test;

import app.net.main.Game;
import app.net.main.GameMidlet;

public class FriendsTest {
	@Test
	public void friendRequestIsSentAndHelpShowsTheMessageService() {
		// Opens the connection on a byte stream so every frame can be compared byte for byte, and
		// clears the screen so no dialog or menu takes the keys.
		ByteArrayOutputStream sent = new ByteArrayOutputStream();
		Connection.getInstance().open(null, sent);
		Game.clearScreen();
		FriendMenu.open();
		Game.handleKey(Game.SOFT_LEFT, 0);
		// With the [type][unsigned short length][payload] layout, these bytes are one frame of
		// type 10 whose single payload byte is 3.
		assertArrayEquals(new byte[] { 10, 0, 1, 3 }, sent.toByteArray());
		Connection.getInstance().close();
		HelpMenu.open();
		// One step down and then fire pick the help menu's second line, and the test checks the
		// dialog text that line shows.
		Game.handleKey(-2, Canvas.DOWN);
		Game.handleKey(-5, Canvas.FIRE);
		assertEquals("Nhắn tin", Game.getDialogText());
		Game.closeDialog();
	}

	// the display changes on MicroEmulator's event thread: waits for the game canvas, or for another screen
	private static Object shown(Display display, boolean canvas) throws InterruptedException {
		// Tries up to 100 times, 20 ms apart, about two seconds in all, until the canvas being
		// current matches the wanted state. If time runs out it returns whatever is current, so
		// the caller's assertion reports the failure.
		for (int i = 0; i < 100 && (display.getCurrent() == Game.getCanvas()) != canvas; i++) {
			Thread.sleep(20);
		}
		return display.getCurrent();
	}

	@Test
	public void inviteFormSendsToTheTypedNumberOrSaysItFailed() throws Exception {
		Emulator.start();
		Display display = Display.getDisplay(GameMidlet.getInstance().midlet);
		Game.clearScreen();
		FriendMenu.open();
		// Down and then the left soft key pick the friend menu's second line, which shows a Form
		// in place of the canvas.
		Game.handleKey(-2, Canvas.DOWN);
		Game.handleKey(Game.SOFT_LEFT, 0);
		Form form = (Form) shown(display, false);
		assertEquals("Gui cho ban be", form.getTitle());
		Command ok = new Command("OK", Command.OK, 1);
		TextField field = new TextField("So dien thoai", "0912345678", 50, TextField.PHONENUMBER);
		// The listener gets its own OK command and phone field, and commandAction is called
		// directly, so only the command passed and the field's text decide the outcome.
		InviteCommandListener listener = new InviteCommandListener(null, ok, field);
		listener.commandAction(ok, form);
		assertSame(Game.getCanvas(), shown(display, true));
		assertEquals("Đã gửi tin nhắn.", Game.getDialogText());
		// An empty number, sent with the same OK command, takes the failure path.
		field.setString("");
		listener.commandAction(ok, form);
		assertEquals("Không thể gửi tin nhắn.", Game.getDialogText());
		Game.closeDialog();
		// The form is shown again so that leaving it through the back command can be seen; that
		// command leaves no dialog text.
		display.setCurrent(form);
		shown(display, false);
		listener.commandAction(new Command("Đóng", Command.BACK, 1), form);
		assertSame(Game.getCanvas(), shown(display, true));
		assertNull(Game.getDialogText());
	}
}

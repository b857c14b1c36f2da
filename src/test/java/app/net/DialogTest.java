/*
 * Tests the confirm dialog, the menu, the text prompt and the login menu through Game.handleKey.
 * counter counts how often an action runs; JUnit builds a new instance for each test, so runs
 * starts at 0 each time.
 */
package app.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;

import app.net.main.Game;

public class DialogTest {
	private int runs;

	private final Action counter = new Action() {
		public void run() {
			runs++;
		}
	};

	@Test
	public void confirmRunsItsActionOnlyOnYes() {
		Game.showConfirm("Bạn có muốn thoát không ?", counter);
		// The right soft key declines: the dialog closes and the action does not run.
		Game.handleKey(Game.SOFT_RIGHT, 0);
		assertNull(Game.getDialogText());
		assertEquals(0, runs);
		Game.showConfirm("Bạn có muốn thoát không ?", counter);
		Game.handleKey(Game.SOFT_LEFT, 0);
		assertEquals(1, runs);
	}

	@Test
	public void menuRunsTheChosenItemAndPromptHandsOnItsText() throws Exception {
		Emulator.start();
		java.util.Vector items = new java.util.Vector();
		// An item with a null action sits first, so the test checks that moving down selects the
		// second.
		items.addElement(new MenuItem("A", null));
		items.addElement(new MenuItem("B", counter));
		Game.getMenu().show(items, 0);
		Game.handleKey(-2, javax.microedition.lcdui.Canvas.DOWN);
		// The left soft key runs the selected item and closes the menu.
		Game.handleKey(Game.SOFT_LEFT, 0);
		assertEquals(1, runs);
		assertNull(Game.getCurrentMenu());
		final String[] typed = new String[1];
		Game.getMenu().prompt("Mật khẩu:", new StringCallback() {
			public void accept(String value) {
				typed[0] = value;
			}
		}, 2);
		// The test makes the prompt menu current so that key presses reach it.
		Game.setCurrentMenu(Game.getMenu());
		assertSame(Game.getMenu(), Game.getCurrentMenu());
		Game.handleKey('4', 0);
		// The digit key types even when it comes with the UP action, giving "42".
		Game.handleKey('2', javax.microedition.lcdui.Canvas.UP);
		Game.handleKey(Game.SOFT_LEFT, 0);
		assertEquals("42", typed[0]);
	}

	@Test
	public void loginMenuOpensFromTheSoftKeyAndRunsItsActions() throws Exception {
		Emulator.start();
		Game.clearScreen();
		Activity.getInstance().show();
		Game.handleKey(Game.SOFT_LEFT, 0);
		// The login menu has seven items; three DOWN presses reach the fourth, whose action shows
		// the password-recovery message.
		assertEquals(7, Game.getCurrentMenu().items.size());
		for (int i = 0; i < 3; i++) {
			Game.handleKey(-2, javax.microedition.lcdui.Canvas.DOWN);
		}
		Game.handleKey(-5, javax.microedition.lcdui.Canvas.FIRE);
		assertEquals("Bạn phải dùng số điện thoại đăng ký tài khoản để lấy lại mật khẩu.", Game.getDialogText());
		Game.closeDialog();
	}
}

/*
 * Runs the login form as a single shared screen. show fills the name and password from the "login"
 * record, sizes the fields, lets the renderer place them and makes this the current screen. Keys
 * either move the focus among the three fields or go to the focused field as input. The right soft
 * key opens ConfirmDialog, which saves the login before asking to connect. cleanup drops the
 * instance, so the next getInstance builds a fresh form.
 */
package app.net;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

import app.ClassLoaderHelper;
import app.net.main.Game;

/**
 * The login screen: user name, password and phone fields laid out by TableRenderer.layoutDialog,
 * the menu of help actions on the left soft key and the login on the right one.
 */
public final class Activity extends Hud {
	private static Activity instance;
	public Widget topField = new Widget("Tên đăng nhập");
	public Widget middleField = new Widget("Mật khẩu");
	public Widget bottomField = new Widget("Số điện thoại");
	public int x;
	public int y;
	public int width;
	public int height;
	public int fieldX;
	public int fieldWidth;
	public int optionX;
	public int optionY;
	/**
	 * Only this field has focused set; keyPressed clears the old flag before moving the focus.
	 */
	private Widget focus = topField;

	static {
		// Records index 49 in the registry that ClassLoaderHelper.resetAll walks when the game
		// restarts.
		ClassLoaderHelper.markInitialized(49, 102, 0);
	}

	private Activity() {
		topField.focused = true;
		left = new MenuItem("Menu", new Action() {
			public void run() {
				showMenu();
			}
		});
		right = new MenuItem("Đăng nhập", new Action() {
			public void run() {
				new ConfirmDialog().show();
			}
		});
	}

	public static Activity getInstance() {
		if (instance == null) {
			instance = new Activity();
		}
		return instance;
	}

	// shows the login screen with the name and password saved at the last login
	public final void show() {
		// saveLogin writes the name and password joined by a newline, so the text before the first
		// newline is the name and the rest is the password.
		byte[] saved = GameUtil.loadRecord("login");
		if (saved != null) {
			String text = new String(saved);
			int split = text.indexOf('\n');
			topField.setText(text.substring(0, split));
			middleField.setText(text.substring(split + 1));
		}
		// Fields are the screen width less 20, capped at 156. A 240-pixel screen gives 156 wide at
		// centre minus 78; a 128-pixel screen gives 108.
		fieldWidth = Math.min(176, Game.getWidth()) - 20;
		fieldX = Game.getCenterX() - fieldWidth / 2;
		Game.getRenderer().layoutDialog(this);
		Game.setScreen(this);
	}

	public final void saveLogin() {
		GameUtil.saveRecord("login", (topField.getText() + "\n" + middleField.getText()).getBytes());
	}

	public final void showMenu() {
		Vector items = new Vector();
		items.addElement(new MenuItem("Điều khoản", new OpenTermsAction(this)));
		items.addElement(new MenuItem("Hỏi đáp", new FaqCommand(this)));
		items.addElement(new MenuItem("Kiểm tra cập nhật", new CheckUpdateCommand(this)));
		items.addElement(new MenuItem("Quên mật khẩu", new ForgotPasswordAction(this)));
		items.addElement(new MenuItem("Xóa bộ nhớ tạm", new ConfirmClearCacheAction(this)));
		items.addElement(new MenuItem("Nhập lại", new ResetCommand(this)));
		items.addElement(new MenuItem("Quay lại", new NoOpAction2(this)));
		Game.getMenu().show(items, 0);
	}

	// ends the session and returns to the login screen
	public final void close() {
		// The connection is closed first, so the login screen shown next has no session behind it.
		Connection.getInstance().close();
		show();
	}

	public final void stopFarm() {
		HomeScreen.getInstance().show();
	}

	public final void tick() {
		focus.tick();
	}

	public final void keyPressed(int keyCode, int action) {
		// Only negative key codes with UP or DOWN move the focus; every other key goes to the
		// focused field.
		if (keyCode < 0 && (action == Canvas.UP || action == Canvas.DOWN)) {
			focus.focused = false;
			// Focus cycles top, middle, bottom: DOWN from the bottom field wraps to the top one,
			// and UP from the top field wraps to the bottom one.
			focus = focus == topField ? (action == Canvas.DOWN ? middleField : bottomField)
					: focus == middleField ? (action == Canvas.DOWN ? bottomField : topField)
					: (action == Canvas.DOWN ? topField : middleField);
			focus.focused = true;
		} else {
			focus.keyPressed(keyCode);
		}
	}

	public final void paint(Graphics g) {
		Game.getRenderer().drawRoundBox(g, x, y, width, height, 6201499, 2378578, 0);
		drawField(g, topField);
		drawField(g, middleField);
		drawField(g, bottomField);
	}

	private void drawField(Graphics g, Widget field) {
		Game.resetClip(g);
		// Each box is 20 pixels high at the field's own x, y and width, and is drawn differently
		// when the field has the focus.
		Game.getRenderer().drawTextBox(g, field.x, field.y, field.width, 20, field, field.focused);
	}

	public static void cleanup() {
		instance = null;
	}
}

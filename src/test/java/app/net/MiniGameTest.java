/*
 * Checks the mini game screen's step menus, its new-turn requests and the answer dialog against a
 * captured stream. Before each test, the current screen is saved, a connection is opened and the
 * mini game is entered. After each test, the connection is closed and the saved screen is
 * restored, so later tests find the screen they started with.
 */
package app.net;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import app.net.main.Game;

public class MiniGameTest {
	private ByteArrayOutputStream sent;
	private Hud before;

	@Before
	public void connect() {
		before = Game.getScreen();
		sent = Frames.connect();
		MiniGameScreen.enter();
	}

	@After
	public void close() {
		Connection.getInstance().close();
		Game.clearScreen();
		Game.setScreen(before);
	}

	// opens the step list of the menu's line and chooses its line `choice`
	private Menu chooseStep(int line, int choice) {
		// The first left soft key opens the menu. selectedIndex is then set directly in place of
		// arrow steps, the second key opens the step list, and the third takes the choice.
		Game.handleKey(Game.SOFT_LEFT, 0);
		Game.getCurrentMenu().selectedIndex = line;
		Game.handleKey(Game.SOFT_LEFT, 0);
		Menu steps = Game.getCurrentMenu();
		steps.selectedIndex = choice;
		Game.handleKey(Game.SOFT_LEFT, 0);
		return steps;
	}

	@Test
	public void stepChoicesWrapAtFourSixAndNine() {
		// In a list of n steps, index i picks ((i + 1) mod n) + 1. For four steps, index 3 gives
		// (4 mod 4) + 1 = 1 and index 1 gives 3. For six steps, index 5 gives 1 and index 4 gives
		// 6. For nine steps, index 8 gives 1 and index 0 gives 2.
		Menu steps = chooseStep(2, 3);
		assertEquals(1, MiniGameScreen.getStepFour());
		assertEquals("2", ((MenuItem) steps.items.elementAt(0)).label);
		assertEquals("1", ((MenuItem) steps.items.elementAt(3)).label);
		chooseStep(2, 1);
		assertEquals(3, MiniGameScreen.getStepFour());
		chooseStep(3, 5);
		assertEquals(1, MiniGameScreen.getStepSix());
		chooseStep(3, 4);
		assertEquals(6, MiniGameScreen.getStepSix());
		chooseStep(4, 8);
		assertEquals(1, MiniGameScreen.getStepNine());
		chooseStep(4, 0);
		assertEquals(2, MiniGameScreen.getStepNine());
	}

	@Test
	public void newTurnIsAskedOnlyOnThePlayScreenAndItsAnswerIsShown() throws IOException {
		new ResetTurnAction(MiniGameScreen.getInstance()).run();
		// Away from the play screen, the action sends nothing.
		assertEquals(0, sent.size());
		Game.setScreen(PlayScreen.getInstance());
		new ResetTurnAction(MiniGameScreen.getInstance()).run();
		// On the play screen, the action writes one frame of type 9 with the payload byte 8 and
		// shows a wait dialog.
		assertArrayEquals(new byte[] { 9, 0, 1, 8 }, sent.toByteArray());
		assertEquals("Xin chờ..", Game.getDialogText());
		// Answer packet 51 closes the wait dialog, keeps its text in DialogManager and appends
		// that text to the answers.
		Frames.dispatch(51, "Bạn được 3 điểm");
		assertNull(Game.getDialogText());
		assertEquals("Bạn được 3 điểm", DialogManager.getInstance().text);
		assertEquals("Bạn được 3 điểm", MiniGameScreen.getAnswers().lastElement());
		// FIRE on the answer starts the next turn; clearing removes the answer without one
		Game.handleKey(-5, javax.microedition.lcdui.Canvas.FIRE);
		// FIRE writes a second four-byte frame, so the stream now holds 8 bytes.
		assertEquals(8, sent.size());
		DialogManager.getInstance().show("x", new NoOpAction(MiniGameScreen.getInstance()));
		new ClearDialogAction(MiniGameScreen.getInstance()).run();
		assertNull(DialogManager.getInstance().text);
	}

	@Test
	public void viewScreenAsksAgain() {
		Game.setScreen(ViewScreen.getInstance());
		// On the view screen, the left soft key writes a frame of type 11 with the payload byte 0.
		Game.handleKey(Game.SOFT_LEFT, 0);
		assertArrayEquals(new byte[] { 11, 0, 1, 0 }, sent.toByteArray());
	}
}

/*
 * Starts the emulator, checks that lighting is off and the server address is local, then waits for
 * the game to pass from the splash screen to the login Activity and checks that Activity's label
 * and field layout.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import app.net.Activity;
import app.net.Emulator;
import app.net.SplashScreen;
import app.net.main.Game;
import app.net.main.GameMidlet;

public class StartTest {
	@Test
	public void startsAtTheSplashThenShowsTheLoginScreen() throws Exception {
		Emulator.start();
		assertEquals(LightingMidlet.LIGHT_NONE, LightingMidlet.lightType);
		assertEquals("socket://127.0.0.1:5555", GameMidlet.getInstance().serverAddress);
		if (!(Game.getScreen() instanceof SplashScreen || Game.getScreen() instanceof Activity)) {
			GameMidlet.restart(); // another test ran first and left its own screen
		}
		assertNotNull(SplashScreen.getSplashImage());
		// Polls at most 100 times, 50 ms apart, so the screen has about five seconds to switch to
		// the Activity before the assertions below run.
		for (int i = 0; i < 100 && !(Game.getScreen() instanceof Activity); i++) {
			Thread.sleep(50);
		}
		Activity login = Activity.getInstance();
		assertEquals(login, Game.getScreen());
		assertEquals("Đăng nhập", login.right.label);
		assertTrue(login.topField.width > 0 && login.middleField.y > login.topField.y);
	}
}

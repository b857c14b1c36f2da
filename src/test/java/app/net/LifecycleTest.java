/*
 * Checks what a restart, the record store and logout do to shared state. Each test starts the
 * emulator, sets some static state, runs one action and asserts that the state was reset, read
 * back or dropped.
 */
package app.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import app.net.main.Game;
import app.net.main.GameMidlet;

public class LifecycleTest {
	@Test
	public void restartResetsTheStaticsOfInitialisedClasses() throws Exception {
		Emulator.start();
		// Drawing a random number sets up GameUtil and moves initState to 2, so the reset below
		// can be seen.
		GameUtil.nextInt(5);
		assertEquals(2, GameUtil.initState);
		// A handler is set by hand so that restart has one to clear.
		Connection.getInstance().handler = PacketDispatcher.getInstance();
		GameMidlet.restart();
		assertEquals(0, GameUtil.initState);
		assertNull(GameUtil.random);
		assertNull(Connection.getInstance().handler);
		assertTrue(Game.getScreen() instanceof SplashScreen);
		// Waits up to 5 seconds, 100 tries 50 ms apart, for the splash screen to hand over to
		// Activity.
		for (int i = 0; i < 100 && !(Game.getScreen() instanceof Activity); i++) {
			Thread.sleep(50); // the splash loads its art on the game's thread; the next test starts after it
		}
	}

	@Test
	public void savedRecordReadsBackUntilTheCacheIsCleared() throws Exception {
		Emulator.start();
		GameUtil.saveRecord("login", new byte[] { 1, 2, 3 });
		assertEquals(3, GameUtil.loadRecord("login")[2]);
		// The action asks first; the left soft key confirms, and after that the store no longer
		// has the record.
		new ConfirmClearCacheAction(null).run();
		Game.handleKey(Game.SOFT_LEFT, 0);
		assertEquals("Đã Xóa bộ nhớ tạm", Game.getDialogText());
		assertNull(GameUtil.loadRecord("login"));
	}

	@Test
	public void logoutDropsTheHandlerAndReturnsToLogin() throws Exception {
		Emulator.start();
		// Registering first gives logout a handler to drop.
		PacketDispatcher.register();
		new LogoutAction().run();
		assertNull(Connection.getInstance().handler);
		assertEquals(Activity.getInstance(), Game.getScreen());
	}
}

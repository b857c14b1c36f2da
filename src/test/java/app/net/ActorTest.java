/*
 * Unit tests for the per-update behaviour of farm actors: the hunger timer, a cow walking to its
 * trough, a fish seeking food and the guard dog biting a visitor. clear resets the class-level
 * state before each test, because the flags, the actor and food lists and the screen are static
 * and would carry over between tests.
 */
package app.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.util.Vector;

import org.junit.Before;
import org.junit.Test;

import app.net.main.Game;
import app.net.main.GameMidlet;

public class ActorTest {
	@Before
	public void clear() {
		Actor.initClass();
		for (int i = 0; i < 4; i++) {
			// Actor.flags holds four entries; index 1 is the one the cow test uses as its trough
			// flag.
			Actor.flags[i] = false;
		}
		World.getActors().removeAllElements();
		SoundPlayer.getFood().removeAllElements();
		Game.clearScreen();
	}

	@Test
	public void hungerComesWhenTheTimeRunsOut() {
		Actor actor = new Actor(100, 100, 0, (byte) 50);
		actor.time = 2;
		actor.update();
		actor.update();
		assertFalse(actor.hungry);
		actor.update();
		// With time 2, the first two updates leave the actor fed and the third sets both hungry
		// and ready.
		assertTrue(actor.hungry && actor.ready);
	}

	@Test
	public void hungryAnimalGoesToItsTroughOnceFoodIsPutThereAndEatsOnArrival() {
		// The trough point must be set before the cow is built; its destination is later asserted
		// as this point (240, 200).
		Player2.setRightPoint(new Point(240, 200));
		Player2 cow = new Player2(0, (byte) 51);
		World.getActors().addElement(cow);
		cow.time = 1000;
		cow.ready = true;
		// Ready but with flag 1 unset, the cow stays inactive; setting the flag is what sends it
		// walking.
		cow.update();
		assertFalse(cow.active);
		Actor.flags[1] = true;
		cow.update();
		assertTrue(cow.active);
		assertEquals(240, cow.destination.x);
		assertEquals(200, cow.destination.y);
		cow.hungry = true;
		// The bound of 200 updates makes a cow that never arrives fail the assertion instead of
		// looping forever.
		for (int i = 0; i < 200 && cow.active; i++) {
			cow.update();
		}
		assertFalse(cow.active || cow.ready || cow.hungry || Actor.flags[1]);
		// Eating clears the trough flag and restarts the hunger timer at
		// FarmController.getHungerTime().
		assertEquals(FarmController.getHungerTime(), cow.time);
		assertEquals(0, SoundPlayer.getPlaying());
	}

	@Test
	public void hungryMonsterWalksToTheFoodAndEatsIt() {
		Monster.setLevelId(0);
		Monster fish = new Monster(0);
		World.getActors().addElement(fish);
		fish.hungry = true;
		fish.time = 1000;
		SimpleItem food = new SimpleItem();
		food.x = fish.x + 40;
		food.y = fish.y;
		SoundPlayer.getFood().addElement(food);
		World.getObjects().addElement(food);
		// Food 40 pixels to the side is reached within 100 updates; after eating, the food leaves
		// both lists and waitTime becomes 100.
		for (int i = 0; i < 100 && fish.hungry; i++) {
			fish.update();
		}
		assertFalse(fish.hungry || fish.seeking);
		assertEquals(0, SoundPlayer.getFood().size());
		assertFalse(World.getObjects().contains(food));
		assertEquals(100, fish.waitTime);
	}

	@Test
	public void guardDogBitesAVisitorOnceAndSendsHimHome() {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// Null input and a byte buffer for output, so only the frames the client writes are
		// checked.
		Connection.getInstance().open(null, out);
		Player me = GameMidlet.getPlayer();
		me.id = me.areaId = 1;
		me.energy = 100;
		// Loads farm slot 7 while the player's id is 1, so the player is a visitor on this farm.
		FarmController.getInstance().onFarmSlot(7, new Vector(), new Vector());
		Companion.setActive(true);
		Companion.setWarned(false);
		Companion dog = new Companion(0);
		dog.time = 1000;
		// The player stands 10 pixels from the dog, close enough for a bite.
		me.x = dog.x + 10;
		me.y = dog.y;
		dog.update();
		assertEquals("Bạn bị chó cắn", Game.getDialogText());
		// A bite costs 20 energy, 100 becoming 80, and puts the dog in mode 8.
		assertEquals(80, me.energy);
		assertTrue(dog.mode == 8);
		Game.handleKey(Game.SOFT_LEFT, 0);
		assertNull(Game.getDialogText());
		// Confirming the dialog sends frame 61 with the player's id 1 as four bytes, the same
		// frame FarmTest sees when opening farm 1.
		assertEquals("[61:0,0,0,1]", Frames.sent(out).toString());
		me.x = dog.x;
		me.y = dog.y;
		// Touching the dog again costs no energy, so the bite happens once.
		dog.update();
		assertEquals(80, me.energy);
		// Companion's active flag is static, so it is switched off for the tests that follow.
		Companion.setActive(false);
	}
}

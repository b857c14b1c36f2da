/*
 * Checks the integer sine, cosine, angle and distance helpers once their lookup tables are built.
 */
package app.net;

import static org.junit.Assert.assertEquals;

import org.junit.BeforeClass;
import org.junit.Test;

public class GameUtilTest {
	@BeforeClass
	public static void tables() {
		// The helpers read tables that initTables fills, so this must run once before any test.
		GameUtil.initTables();
	}

	@Test
	public void sineAndCosineAreScaledBy1024InEveryQuadrant() {
		// Results are scaled by 1024: sin 30° = 0.5 gives 512, and cos 315° ≈ 0.7071 gives 724,
		// since 0.7071 × 1024 ≈ 724.08 and the fraction is dropped.
		assertEquals(512, GameUtil.sin(30));
		assertEquals(1024, GameUtil.sin(90));
		assertEquals(-512, GameUtil.sin(210));
		assertEquals(-1024, GameUtil.sin(-90));
		assertEquals(512, GameUtil.cos(60));
		assertEquals(-1024, GameUtil.cos(180));
		assertEquals(724, GameUtil.cos(315));
	}

	@Test
	public void angleOfAVectorWithYDown() {
		// y grows downward, so (0, 5) is 90, (0, -5) is 270, and (10, -10) is 315 rather than -45.
		assertEquals(0, GameUtil.angle(10, 0));
		assertEquals(45, GameUtil.angle(10, 10));
		assertEquals(90, GameUtil.angle(0, 5));
		assertEquals(180, GameUtil.angle(-10, 0));
		assertEquals(270, GameUtil.angle(0, -5));
		assertEquals(315, GameUtil.angle(10, -10));
	}

	@Test
	public void distanceIsTheIntegerSquareRoot() {
		assertEquals(5, GameUtil.distance(0, 0, 3, 4));
		// Swapping the points gives the same result: (6, 8) to the origin is 10.
		assertEquals(10, GameUtil.distance(6, 8, 0, 0));
		assertEquals(0, GameUtil.distance(7, 7, 7, 7));
	}
}

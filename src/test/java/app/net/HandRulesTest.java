/*
 * Checks the card-hand rules on cards given as byte values. It covers which thirteen-card hands
 * are special, what type a set of played cards has, and whether one play beats the play on the
 * table. hand wraps the values as Card objects in a Vector, the form that isSpecialHand takes;
 * cards keeps them as a raw byte array for getHandType and beats.
 */
package app.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import org.junit.Test;

public class HandRulesTest {
	private static Vector hand(int[] values) {
		Vector cards = new Vector();
		for (int i = 0; i < values.length; i++) {
			cards.addElement(new Card((byte) values[i]));
		}
		return cards;
	}

	private static byte[] cards(int[] values) {
		byte[] out = new byte[values.length];
		for (int i = 0; i < values.length; i++) {
			out[i] = (byte) values[i];
		}
		return out;
	}

	@Test
	public void specialHands() {
		assertTrue(HandRules.isSpecialHand(hand(new int[] { 0, 4, 8, 12, 16, 20, 24, 28, 33, 48, 49, 50, 51 }), false));
		int[] fourThrees = { 0, 1, 2, 3, 8, 13, 17, 21, 26, 30, 34, 38, 45 };
		// The same hand is accepted with the flag set and rejected without it, so the flag turns
		// on a rule that the false case does not apply.
		assertTrue(HandRules.isSpecialHand(hand(fourThrees), true));
		assertFalse(HandRules.isSpecialHand(hand(fourThrees), false));
		assertTrue(HandRules.isSpecialHand(hand(new int[] { 0, 4, 8, 12, 16, 20, 24, 28, 32, 36, 40, 44, 45 }), false));
		assertTrue(HandRules.isSpecialHand(hand(new int[] { 0, 1, 8, 9, 16, 17, 24, 25, 32, 33, 40, 41, 50 }), false));
		assertTrue(HandRules.isSpecialHand(hand(new int[] { 0, 1, 4, 5, 8, 9, 12, 13, 16, 17, 30, 40, 50 }), false));
		// This hand passes none of the rules, so it is not special even with the flag set.
		assertFalse(HandRules.isSpecialHand(hand(new int[] { 8, 9, 12, 16, 20, 24, 28, 32, 36, 40, 44, 47, 50 }), true));
	}

	@Test
	public void handTypes() {
		// Type codes come from samples: 0 for a lone card, and -1 for any set the rules reject,
		// including the empty array at the end.
		assertEquals(0, HandRules.getHandType(cards(new int[] { 7 })));
		assertEquals(2, HandRules.getHandType(cards(new int[] { 4, 7 })));
		// {4, 7} is type 2 while {4, 8} is rejected, so two cards are accepted only for some pairs
		// of values.
		assertEquals(-1, HandRules.getHandType(cards(new int[] { 4, 8 })));
		assertEquals(3, HandRules.getHandType(cards(new int[] { 4, 5, 7 })));
		assertEquals(1, HandRules.getHandType(cards(new int[] { 0, 5, 10 })));
		// {0, 5, 10} is type 1 but {40, 44, 48} is rejected, even though both are three cards.
		assertEquals(-1, HandRules.getHandType(cards(new int[] { 40, 44, 48 })));
		assertEquals(4, HandRules.getHandType(cards(new int[] { 0, 1, 4, 5, 8, 9 })));
		assertEquals(5, HandRules.getHandType(cards(new int[] { 0, 1, 4, 5, 8, 9, 12, 13 })));
		assertEquals(6, HandRules.getHandType(cards(new int[] { 20, 21, 22, 23 })));
		assertEquals(-1, HandRules.getHandType(new byte[0]));
	}

	@Test
	public void beats() {
		// The table holds a single -1 with type -1, and a lone card of type 0 beats it.
		byte[] empty = { -1 };
		assertTrue(HandRules.beats(cards(new int[] { 3 }), (byte) 0, empty, (byte) -1));
		// Between two singles, the higher value wins and the lower one does not.
		assertTrue(HandRules.beats(cards(new int[] { 9 }), (byte) 0, cards(new int[] { 8 }), (byte) 0));
		assertFalse(HandRules.beats(cards(new int[] { 8 }), (byte) 0, cards(new int[] { 9 }), (byte) 0));
		assertTrue(HandRules.beats(cards(new int[] { 8, 9 }), (byte) 2, cards(new int[] { 4, 5 }), (byte) 2));
		// A type-0 single does not beat a type-2 play.
		assertFalse(HandRules.beats(cards(new int[] { 12 }), (byte) 0, cards(new int[] { 4, 5 }), (byte) 2));
		// Both plays are type 1, but three cards do not beat the four on the table.
		assertFalse(HandRules.beats(cards(new int[] { 0, 5, 10 }), (byte) 1, cards(new int[] { 4, 9, 14, 19 }), (byte) 1));
		// Type 4 beats the single 51 and type 6 beats the pair {48, 49}, yet type 4 does not beat
		// that same pair.
		assertTrue(HandRules.beats(cards(new int[] { 0, 1, 4, 5, 8, 9 }), (byte) 4, cards(new int[] { 51 }), (byte) 0));
		assertTrue(HandRules.beats(cards(new int[] { 20, 21, 22, 23 }), (byte) 6, cards(new int[] { 48, 49 }), (byte) 2));
		assertFalse(HandRules.beats(cards(new int[] { 0, 1, 4, 5, 8, 9 }), (byte) 4, cards(new int[] { 48, 49 }), (byte) 2));
	}
}

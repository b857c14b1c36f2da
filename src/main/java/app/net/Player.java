/*
 * Extends PlayerInfo with a player's match state: money, score, energy, keeper appearance parts
 * and a Vector of owned items, with total starting at 1 and energy at 100.
 */
package app.net;

import java.util.Vector;

import app.ClassLoaderHelper;

public class Player extends PlayerInfo {
	public boolean active;
	public int money;
	public int score;
	public int total = 1;
	public int energy = 100;
	public short keeperHead;
	public short keeperBody;
	public short keeperLegs;
	public byte premium;
	public byte limitPercent;
	public Vector items = new Vector();

	static {
		ClassLoaderHelper.markInitialized(46, 102, 0);
	}

	public final void setName(String value) {
		name = value;
	}

	public final void setScore(int value) {
		score = value;
	}

	public final void addItem(ItemEntry item) {
		items.addElement(item);
	}

	public final void applyDamage(int amount) {
		// Energy never goes below zero: energy 30 and damage 50 give max(0, -20) = 0.
		energy = Math.max(0, energy - amount);
	}

	public static void cleanup() {
	}
}

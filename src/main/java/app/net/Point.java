/*
 * A mutable x, y pair, and its anchor stays 0 unless a value is passed in.
 */
package app.net;

public final class Point {
	public int x;
	public int y;
	public int anchor;

	public Point() {
	}

	public Point(int x, int y) {
		this.x = x;
		this.y = y;
	}

	public Point(int x, int y, int anchor) {
		this(x, y);
		this.anchor = anchor;
	}
}

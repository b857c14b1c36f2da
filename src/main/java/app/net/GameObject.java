package app.net;

/**
 * Something placed on a screen at x, y.
 */
public class GameObject {
	public int x;
	public int y;
}

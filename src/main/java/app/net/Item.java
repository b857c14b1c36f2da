package app.net;

/**
 * An item of the park's catalogue (-16); values holds its two numbers as the server sends them.
 */
public abstract class Item extends GameObject {
	public short id;
	public short kind;
	public String name;
	public byte level;
	public short iconId;
	public int[] values = new int[2];
}

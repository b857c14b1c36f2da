package app.net;

/**
 * An item counted by amount, without a name of its own.
 */
public final class SimpleItem extends Item {
	public short amount;
}

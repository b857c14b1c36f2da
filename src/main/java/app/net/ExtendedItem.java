package app.net;

/**
 * An item with a slot, rank, grade and fifteen options (id, value, level); OptionPanel lists them.
 */
public final class ExtendedItem extends Item {
	public byte slot;
	public byte rank;
	public byte grade;
	public short[] optionIds;
	public byte[] optionValues;
	public byte[] optionLevels;
}

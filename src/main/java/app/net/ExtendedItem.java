package app.net;

public class ExtendedItem extends Item {
    public byte grade;
    public short[] optionIds;
    public byte[] optionLevels;
    public byte[] optionValues;
    public byte rank;
    public byte slot;
}

package app.net;

public class SimpleItem extends Item {
    public short amount;
}

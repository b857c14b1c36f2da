package app.net;

public class IdEntry {
    public byte flag;
    public int id;
}

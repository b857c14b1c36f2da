package app.net;

public class GameObject {
    public int x;
    public int y;
}

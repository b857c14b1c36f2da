package app.net;

public class ResourceCache {
    private static ResourceCache instance;
    public static ResourceCache getInstance() {
        if (instance == null) instance = new ResourceCache();
        return instance;
    }
    public void clear() {
    }
}

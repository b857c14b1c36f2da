package app.net;

/**
 * Moves the client to a screen id (ScreenManager) and remembers the entry chosen on it.
 */
public final class Navigator {
    private static Navigator instance;
    private int selected;

    public static Navigator getInstance() {
        if (instance == null) {
            instance = new Navigator();
        }
        return instance;
    }

    public final void show(int screenId, int selected) {
        ScreenManager.setCurrentId(screenId);
        this.selected = selected;
    }

    public final int getSelected() {
        return selected;
    }
}

package app.net;

public class DialogManager {
    private static DialogManager instance;
    public static DialogManager getInstance() {
        if (instance == null) instance = new DialogManager();
        return instance;
    }
    public void setAction(Action a0) {
    }
}

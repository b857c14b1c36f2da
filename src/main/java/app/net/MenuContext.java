package app.net;

public class MenuContext {
    public static void cleanup() {
    }
    private static MenuContext instance;
    public static MenuContext getInstance() {
        if (instance == null) instance = new MenuContext();
        return instance;
    }
    public void addOffer(int a0, short a1, byte a2, byte a3) {
    }
    public void onOfferResult(boolean a0, String a1) {
    }
    public void removeOffer(int a0) {
    }
    public void selectOffer(int a0) {
    }
    public void setOfferState(int a0, byte a1) {
    }
    public void showOfferDetails(int a0, byte a1, byte a2, int a3, short a4) {
    }
    public void updateOffer(int a0, short a1) {
    }
}

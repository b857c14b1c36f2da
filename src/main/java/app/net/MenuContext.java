/*
 * Keeps the market's trade offers in one shared instance and finds them by a linear search on the
 * id in slot 0. Packets add, update, lock and remove offers. show lists them as entries that
 * request details by id, and showOfferDetails asks before accepting with a flagged send.
 */
package app.net;

import java.util.Vector;

import app.ClassLoaderHelper;
import app.net.main.Game;

/**
 * The trade offers of the market (82-88): each is {id, item, kind, state, amount}. The player picks
 * one to see its details (MessageSender -21), then accepts or refuses it (-19).
 */
public final class MenuContext {
    private static MenuContext instance;
    public final Vector offers = new Vector();
    /**
     * Index into offers of the chosen one, or -1 for none. selectOffer also yields -1 for an
     * unknown id, since indexOf(null) finds nothing.
     */
    public int selected = -1;

    static {
        ClassLoaderHelper.markInitialized(71, 102, 0);
    }

    public static MenuContext getInstance() {
        if (instance == null) {
            instance = new MenuContext();
        }
        return instance;
    }

    private int[] find(int id) {
        for (int i = 0; i < offers.size(); i++) {
            int[] offer = (int[]) offers.elementAt(i);
            if (offer[0] == id) {
                return offer;
            }
        }
        return null;
    }

    public final String describe(int[] offer) {
        // Example: {7, 12, 0, 1, 3} gives "#7: vật phẩm 12 x3 (đã chốt)", and a state of 0 drops
        // the suffix.
        return "#" + offer[0] + ": vật phẩm " + offer[1] + " x" + offer[4] + (offer[3] != 0 ? " (đã chốt)" : "");
    }

    public final void addOffer(int id, short itemId, byte kind, byte state) {
        // A new offer starts with amount 1 until updateOffer changes it.
        offers.addElement(new int[] { id, itemId, kind, state, 1 });
    }

    public final void selectOffer(int id) {
        selected = offers.indexOf(find(id));
    }

    public final void updateOffer(int id, short amount) {
        int[] offer = find(id);
        if (offer != null) {
            offer[4] = amount;
        }
    }

    public final void removeOffer(int id) {
        // An unknown id removes nothing. selected keeps its index unless that index now lies past
        // the end, in which case it becomes -1.
        offers.removeElement(find(id));
        if (selected >= offers.size()) {
            selected = -1;
        }
    }

    public final void setOfferState(int id, byte state) {
        int[] offer = find(id);
        if (offer != null) {
            offer[3] = state;
        }
    }

    /**
     * Price and amount only appear in the question; the confirm action sends the offer id with the
     * flag true.
     */
    public final void showOfferDetails(final int id, byte kind, byte state, int price, short amount) {
        Game.showConfirm("Giao dịch #" + id + ": " + amount + " vật phẩm, giá " + Game.formatMoney(price) + "$. Đồng ý?", new Action() {
            public void run() {
                MessageSender.getInstance().sendIntFlag(id, true);
            }
        });
    }

    public final void onOfferResult(boolean done, String message) {
        Game.showMessage(done ? "Giao dịch thành công." : message);
    }

    // the list of offers; choosing one asks for its details
    public final void show() {
        if (offers.size() == 0) {
            Game.showMessage("Chưa có giao dịch nào.");
            return;
        }
        Vector items = new Vector();
        for (int i = 0; i < offers.size(); i++) {
            final int[] offer = (int[]) offers.elementAt(i);
            items.addElement(new MenuItem(describe(offer), new Action() {
                public void run() {
                    MessageSender.getInstance().sendInt(offer[0]);
                }
            }));
        }
        // Math.max turns a selected of -1 into the first entry.
        Game.getMenu().show(items, Math.max(0, selected));
    }

    public static void cleanup() {
        instance = null;
    }
}

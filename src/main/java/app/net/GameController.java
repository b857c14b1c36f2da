/*
 * GameController is a lazily created singleton that keeps the market's state: the stall owner, the
 * visitor list, the avatar ids on offer, a one-line news text and a timed gift effect. enter()
 * throws away any earlier instance, then runs a ClickHandler on a fresh one. The server's replies
 * then arrive through the public methods. openMarket builds the HudPanel screen, and the visitor,
 * item and gift methods update the state that screen reads. The menus, the server's choice prompts
 * and the gifts all answer through MessageSender, and paintEffect draws the animation that
 * onItemUsed starts.
 */
package app.net;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import app.net.main.Game;
import app.net.main.GameMidlet;

/**
 * The market (PacketHandler4): the stall shown and its owner (51), the visitors with their slots and
 * status, the avatars on offer, the choices the server asks for, and the gifts used in it.
 * Its screen is HudPanel; the requests answering the server go through MessageSender.
 */
public final class GameController {
    /**
     * Prices handed to Gift; a gift is sent only when Game.canAfford(1, price) allows it.
     */
    private static final int FLOWER_PRICE = 10000;
    private static final int HEART_PRICE = 2000;
    private static GameController instance;
    /**
     * The images are static, so they outlive the instance that enter() drops and are loaded only
     * once.
     */
    private static Image flowerImage;
    private static Image heartImage;
    private Player owner;
    private final Vector visitors = new Vector();
    /**
     * Starts empty so showMenu leaves out "Đổi hình" until setAvatars supplies ids.
     */
    private int[] avatars = new int[0];
    private String news = "";
    /**
     * Effect id (1 flowers, 2 hearts) and the time in milliseconds when paintEffect stops drawing
     * it.
     */
    private int effect;
    private long effectEnd;

    public static GameController getInstance() {
        if (instance == null) {
            instance = new GameController();
        }
        return instance;
    }

    // from the home screen: the market's packets come here, and the player's own stall is asked for
    public static void enter() {
        // Clearing the instance first makes getInstance build a new controller, so visitors,
        // avatars and news from an earlier visit are gone.
        instance = null;
        PacketHandler4.register();
        Game.showLoading("Đang vào chợ...");
        // The same handler sits behind the "Chợ của tôi" menu item.
        new ClickHandler(getInstance()).run();
    }

    public static Image getFallingFlowerImage() {
        loadImages();
        return flowerImage;
    }

    public static Image getFlyingHeartImage() {
        loadImages();
        return heartImage;
    }

    private static void loadImages() {
        // Both images are read in one pass while the archive is open, so checking one of them
        // decides for both.
        if (flowerImage == null) {
            ResourceLoader.openArchive("/effect.av");
            flowerImage = ResourceLoader.getImage("hoa");
            heartImage = ResourceLoader.getImage("tim");
            ResourceLoader.closeArchive();
        }
    }

    /**
     * Returns the live vector, not a copy, so callers see later changes.
     */
    public final Vector getVisitors() {
        return visitors;
    }

    public final String getNews() {
        return news;
    }

    // 51: the stall of a player with its items
    public final void openMarket(Player player) {
        owner = player;
        // Points ItemManager at this stall's items, which updatePlayerItem and setItemCount then
        // change.
        ItemManager.getInstance().items = player.items;
        Vector offers = new Vector();
        // Kinds 1 and 2 are the same numbers paintEffect reads as flower and heart effect ids.
        offers.addElement(new FlowerOffer(this, "Hoa rơi", new Gift(1, FLOWER_PRICE)));
        offers.addElement(new BirdOffer(this, "Tim bay", new Gift(2, HEART_PRICE)));
        MenuItem menu = new MenuItem("Menu", new Action() {
            public void run() {
                showMenu();
            }
        });
        MenuItem exit = new MenuItem("Thoát", new Action() {
            public void run() {
                leave();
            }
        });
        Game.hideLoading();
        HudPanel.show("Chợ của " + player.name, offers, menu, exit);
    }

    public final void leave() {
        HomeScreen.getInstance().show();
    }

    private void showMenu() {
        Vector items = new Vector();
        items.addElement(new MenuItem("Chợ của tôi", new ClickHandler(this)));
        items.addElement(new MenuItem("Giao dịch", new Action() {
            public void run() {
                MenuContext.getInstance().show();
            }
        }));
        if (avatars.length > 0) {
            items.addElement(new MenuItem("Đổi hình", new Action() {
                public void run() {
                    showAvatars();
                }
            }));
        }
        Game.getMenu().show(items, 0);
    }

    private void showAvatars() {
        Vector items = new Vector();
        for (int i = 0; i < avatars.length; i++) {
            // The final copy lets each menu action capture its own avatar id rather than the loop
            // variable.
            final int avatar = avatars[i];
            items.addElement(new MenuItem("Hình " + avatar, new Action() {
                public void run() {
                    MessageSender.getInstance().sendByte((byte) avatar);
                }
            }));
        }
        Game.getMenu().show(items, 0);
    }

    /**
     * Linear search by id. With add set, an unknown id becomes an active visitor named "#id" (id
     * 42 gives "#42") until updatePlayerInfo supplies the real name.
     */
    private Player findVisitor(int playerId, boolean add) {
        for (int i = 0; i < visitors.size(); i++) {
            Player visitor = (Player) visitors.elementAt(i);
            if (visitor.id == playerId) {
                return visitor;
            }
        }
        if (!add) {
            return null;
        }
        Player visitor = new Player();
        visitor.id = playerId;
        visitor.name = "#" + playerId;
        visitor.active = true;
        visitors.addElement(visitor);
        return visitor;
    }

    /**
     * Looks at the player, then the owner, then the visitors, and never adds anyone, so an unknown
     * id just reads as "#id".
     */
    private String nameOf(int playerId) {
        if (playerId == GameMidlet.getPlayer().id) {
            return GameMidlet.getPlayer().name;
        }
        if (owner != null && owner.id == playerId) {
            return owner.name;
        }
        Player visitor = findVisitor(playerId, false);
        return visitor != null ? visitor.name : "#" + playerId;
    }

    // -68: a visitor takes a slot (areaId holds it)
    public final void setPlayerSlot(byte slot, int playerId) {
        findVisitor(playerId, true).areaId = slot;
    }

    // 55: a visitor's name
    public final void updatePlayerInfo(int playerId, String name) {
        // The owner's own object is renamed, and a visitor entry with the same id is also renamed,
        // being created if absent.
        if (owner != null && owner.id == playerId) {
            owner.setName(name);
        }
        findVisitor(playerId, true).setName(name);
    }

    // 57: status 0 is away
    public final void setPlayerStatus(int playerId, byte status) {
        findVisitor(playerId, true).active = status != 0;
    }

    // 53
    public final void removePlayer(int playerId) {
        // Only a known visitor is removed, and only then does the news line change.
        Player visitor = findVisitor(playerId, false);
        if (visitor != null) {
            visitors.removeElement(visitor);
            news = visitor.name + " đã rời chợ.";
        }
    }

    // -77: the server asks to choose one of the players; the choice goes back with the same ids
    public final void showRoomPlayers(final int connectId, final byte master, String text, String[] players) {
        Vector items = new Vector();
        // "Đóng" takes the first menu place, but each action sends its index in players, not its
        // menu position.
        items.addElement(new MenuItem("Đóng", new Close()));
        for (int i = 0; i < players.length; i++) {
            final int index = i;
            items.addElement(new MenuItem(players[i], new Action() {
                public void run() {
                    Game.closeDialog();
                    MessageSender.getInstance().sendIntBytes(connectId, master, index);
                }
            }));
        }
        Game.showChoices(text, items);
    }

    // -78: the same for stages, answered with the stage's id
    public final void showRoomStages(final byte master, String text, short[] ids, final int connectId, String[] stages) {
        Vector items = new Vector();
        items.addElement(new MenuItem("Đóng", new Close()));
        for (int i = 0; i < stages.length; i++) {
            // ids[i] pairs with stages[i], so ids must be at least as long as stages.
            final short id = ids[i];
            items.addElement(new MenuItem(stages[i], new Action() {
                public void run() {
                    Game.closeDialog();
                    MessageSender.getInstance().sendIntByteShort(connectId, master, id);
                }
            }));
        }
        Game.showChoices(text, items);
    }

    // 54: an item of the stall owner changed
    public final void updatePlayerItem(int playerId, short itemId, short count, byte state) {
        // Only the current stall owner's items are tracked; changes for other players are dropped.
        if (owner != null && owner.id == playerId) {
            ItemManager.getInstance().updateItem(itemId, count, state);
        }
    }

    // 60: the avatars the player may take
    public final void setAvatars(int[] ids) {
        avatars = ids;
    }

    // -38: the count left of the item asked about (-1: it is gone)
    public final void setItemCount(short itemId, int count) {
        if (itemId == -1) {
            Game.showMessage("Vật phẩm không còn.");
            return;
        }
        ItemEntry entry = ItemManager.getInstance().find(itemId);
        // The item keeps the state it had, or takes 0 if ItemManager does not know it.
        ItemManager.getInstance().updateItem(itemId, count, entry != null ? entry.state : 0);
    }

    // 58: a player used a gift (effect 1 flowers, 2 hearts) that cost him price
    public final void onItemUsed(int playerId, int itemId, short textId, String text, int price, byte effectId) {
        effect = effectId;
        effectEnd = System.currentTimeMillis() + 3000;
        // Effect 1 with empty text gives "<name> tặng hoa rơi."; effect 2 with text "hi" gives
        // "<name> tặng tim bay: hi".
        news = nameOf(playerId) + (effectId == 1 ? " tặng hoa rơi" : effectId == 2 ? " tặng tim bay" : " dùng vật phẩm")
                + (text.length() > 0 ? ": " + text : ".");
        // Money is lowered locally only for the player's own gifts, and HudPanel.describe then
        // redraws it.
        if (playerId == GameMidlet.getPlayer().id) {
            GameMidlet.getInstance().setMoney(GameMidlet.getPlayer().money - price);
            HudPanel.describe();
        }
    }

    // 59: a player gave the owner an item
    public final void onItemGiven(int playerId, int itemId, short textId, String text) {
        news = nameOf(playerId) + " tặng một món quà" + (text.length() > 0 ? ": " + text : ".");
    }

    // the flowers fall and the hearts rise over the stall for three seconds after a gift
    public final void paintEffect(Graphics g) {
        long now = System.currentTimeMillis();
        if (now >= effectEnd || effect < 1 || effect > 2) {
            return;
        }
        Image image = effect == 1 ? getFallingFlowerImage() : getFlyingHeartImage();
        int height = Game.getHeight();
        for (int i = 0; i < 6; i++) {
            // y moves one pixel every 20 ms, and the images are 53 pixels apart. With height 320
            // and now/20 = 1000, image 0 sits at 40 and image 1 at 93, each wrapping at the
            // bottom. Hearts use height - y, so they rise.
            int y = (int) ((now / 20 + i * 53) % height);
            // The multiplication is done before the division, so at width 240 the six images sit
            // at x = 20, 60, …, 220.
            g.drawImage(image, 20 + i * (Game.getWidth() - 40) / 5, effect == 1 ? y : height - y, Graphics.HCENTER | Graphics.VCENTER);
        }
    }

    // a gift used on the stall's owner, paid with money
    private final class Gift implements Action {
        private final int kind;
        private final int price;

        Gift(int kind, int price) {
            this.kind = kind;
            this.price = price;
        }

        public final void run() {
            // Sends the owner's id, 0 and the gift kind; nothing is sent while there is no owner.
            if (owner != null && Game.canAfford(1, price)) {
                MessageSender.getInstance().sendIntShortByte(owner.id, 0, kind);
            }
        }
    }

    /**
     * Holds no state, so it is static and each choice menu makes its own.
     */
    private static final class Close implements Action {
        public final void run() {
            Game.closeDialog();
        }
    }
}

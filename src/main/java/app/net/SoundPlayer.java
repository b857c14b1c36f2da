package app.net;

import java.util.Vector;

import javax.microedition.lcdui.Image;

import app.ClassLoaderHelper;
import app.net.main.Game;
import app.net.main.GameMidlet;

/**
 * The farm's feeding and calls: the food put on the ground, the animals fed, the call of the animal
 * that eats at its trough (shown as a note over it: no audio), and the toolbar of the farm screen.
 */
public final class SoundPlayer {
    /**
     * Built when the class loads; toolbar items are bound to this one instance.
     */
    private static final SoundPlayer instance = new SoundPlayer();
    private static Vector food = new Vector();
    private static Image logo;
    private static Sprite toolbar;
    private static int playing = -1;
    private static long playUntil;

    static {
        ClassLoaderHelper.markInitialized(47, 102, 0);
    }

    // the farm shown (its owner's id); the player's own farm when it equals the player's areaId
    public static int getFarmOwner() {
        return FarmController.getInstance().getOwner();
    }

    // the food lying on the farm, sought by the Monsters
    public static Vector getFood() {
        return food;
    }

    // an animal has eaten: it is fed for the next hunger period, and a trough or bowl it ate from is empty
    public static void notifyTaken(int kind, int index) {
        Vector actors = World.getActors();
        for (int i = 0; i < actors.size(); i++) {
            Actor actor = (Actor) actors.elementAt(i);
            // Every animal of the area is fed and its hunger time restarts.
            if (actor.areaId == index) {
                actor.hungry = false;
                actor.time = FarmController.getHungerTime();
            }
        }
        // Only flags 1 to 3 are troughs or bowls, so kind 2 clears flags[2] and kind 0 clears
        // none.
        if (kind > 0 && kind < 4) {
            Actor.flags[kind] = false;
        }
    }

    // the animal index calls as it eats at its trough
    public static void play(int kind, int index) {
        playing = index;
        // The call shows for 1500 ms; getPlaying returns -1 afterwards even without stop.
        playUntil = System.currentTimeMillis() + 1500;
        notifyTaken(kind, index);
    }

    public static void stop() {
        playing = -1;
    }

    // the index of the animal calling now, or -1
    public static int getPlaying() {
        return System.currentTimeMillis() < playUntil ? playing : -1;
    }

    public static void refresh() {
        Game.refreshScreen();
    }

    public static Image getLogo() {
        load();
        return logo;
    }

    public static Sprite getToolbar() {
        load();
        return toolbar;
    }

    private static void load() {
        // toolbar marks the loaded state, so both images are read once per cleanup.
        if (toolbar == null) {
            // Opening replaces any archive already open, since only one is held at a time.
            ResourceLoader.openArchive("/effect.av");
            logo = ResourceLoader.getImage("nl");
            toolbar = Sprite.load("nt", 16, 16);
            ResourceLoader.closeArchive();
        }
    }

    // the profile asked from the farm is that of the screen the player is on
    public static int getRequestType() {
        return ScreenManager.getCurrentId();
    }

    // the farm screen's toolbar, keys 1 to 5
    public static Vector getToolbarItems() {
        // A new list on every call.
        Vector items = new Vector();
        items.addElement(new LogoDrawable(instance, "Nông trại của tôi", new Tool(0)));
        items.addElement(new ToolbarButtonFirst(instance, "Rải thức ăn", new Tool(1)));
        items.addElement(new ToolbarButtonSecond(instance, "Đổ thức ăn vào máng", new Tool(2)));
        items.addElement(new ToolbarButtonThird(instance, "Cho chó ăn", new Tool(3)));
        items.addElement(new MenuItem("Xem hồ sơ chủ trại", new ShowProfileCommand(instance)));
        return items;
    }

    private static final class Tool implements Action {
        private final int tool;

        Tool(int tool) {
            this.tool = tool;
        }

        public final void run() {
            // Actor's setup runs before its flags are touched.
            Actor.initClass();
            if (tool == 0) {
                FarmController.getInstance().returnHome();
            } else if (tool == 1) {
                SimpleItem item = new SimpleItem();
                item.x = GameMidlet.getPlayer().x;
                item.y = GameMidlet.getPlayer().y;
                // The food goes into both lists, matching the removal when a Monster eats it.
                food.addElement(item);
                World.getObjects().addElement(item);
            } else if (tool == 2) {
                Actor.flags[1] = true;
                Actor.flags[2] = true;
            } else {
                // Every tool other than 0 to 2 takes this branch; here that is only tool 3.
                Actor.flags[3] = true;
            }
        }
    }

    public static void cleanup() {
        food = new Vector();
        logo = null;
        // With toolbar null, the next getLogo or getToolbar reopens the archive.
        toolbar = null;
        playing = -1;
        playUntil = 0;
    }
}

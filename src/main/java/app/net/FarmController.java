/*
 * Runs the farm screen from two sides. keyPressed and paint move and draw the player's cross over
 * a world whose plots lie in rows of 12 cells, each 36 pixels, starting at (24, 212). The handlers
 * named after farm packets fold server replies into the plots, goods lists, money and hearts.
 * enter resets the shared farm data and sends the first requests. open shows the screen and calls
 * visit, whose reply comes back through onFarmSlot. tick updates every animal on each call and
 * counts plot time down on every 20th. Request turns a menu choice into the matching send on
 * ServerRequestSender for the farm shown.
 */
package app.net;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

import app.net.main.Game;
import app.net.main.GameMidlet;

/**
 * The farm screen and what the farm packets (60-74) do to it: the farm shown (its owner), its plots and
 * animals, the goods held, the cursor the player moves on it, the toolbar and the menus.
 */
public final class FarmController extends Hud {
    /**
     * Height of the title bar; the map view and its camera start below it.
     */
    private static final int TOP = 18;
    /**
     * A plot is 32 pixels square, and the 4-pixel gap after it makes plots repeat every 36 pixels.
     */
    private static final int CELL = 36;
    /**
     * Plots per row: plot i sits in column i % 12 and row i / 12.
     */
    private static final int ROW = 12;
    private static FarmController instance;
    /**
     * The animals' hunger period in ticks; onFarmItem replaces it. At 20 ticks a second, 600 is 30
     * seconds.
     */
    private static int hungerTime = 600;
    /**
     * The system menu opened by the right soft key.
     */
    private final Widget system = new Widget("");
    /**
     * Toolbar entries: keys '1' upward run them, and paint draws them in the bottom bar.
     */
    private final Vector tools = SoundPlayer.getToolbarItems();
    /**
     * Stays -1 until the first onFarmSlot that names a farm.
     */
    private int owner = -1;
    private Vector plots = new Vector();
    /**
     * Harvested produce keyed by crop id; showStore offers these for sale.
     */
    private Vector goods = new Vector();
    /**
     * Seeds held; planting uses one up, and a purchase adds to it.
     */
    private Vector extraGoods = new Vector();
    /**
     * Goods with ids above 100, which showStore offers for use on the animals.
     */
    private Vector specialGoods = new Vector();
    /**
     * Hearts given to the farm shown; cleared whenever another farm is shown.
     */
    private int hearts;
    /**
     * Counts tick calls so plot time drops once every 20.
     */
    private int ticks;
    /**
     * Slot of the last planting request, read back by onPlanted because that reply carries no
     * slot.
     */
    private int planting = -1;

    private FarmController() {
        left = new MenuItem("Menu", new Action() {
            public void run() {
                showMenu();
            }
        });
        right = new MenuItem("Hệ thống", new Action() {
            public void run() {
                system.showMenu();
            }
        });
    }

    public static FarmController getInstance() {
        if (instance == null) {
            instance = new FarmController();
        }
        return instance;
    }

    // from the home screen: a fresh farm, then the crops, the catalogue and the status (60 opens the farm)
    public static void enter() {
        // Clears the shared farm state and drops the controller, so the next getInstance starts
        // with empty lists and owner -1.
        FarmData.reset();
        World.getActors().removeAllElements();
        World.getObjects().removeAllElements();
        SoundPlayer.getFood().removeAllElements();
        instance = null;
        // The player's areaId becomes their own id, which Companion compares with the farm owner
        // to decide on guarding.
        GameMidlet.getPlayer().areaId = GameMidlet.getPlayer().id;
        // Handlers are registered before the requests go out, so the replies find them.
        PacketDispatcher.register();
        ServerRequestSender sender = ServerRequestSender.getShared();
        sender.requestFarmCrops();
        sender.requestFarmAnimals();
        sender.requestFarmStatus();
    }

    // after the first status: the farm screen shows and the player's own farm is asked for
    public static void open() {
        // Actor.initClass runs here so that Actor.flags exists before onFarmSlot and paint read
        // it.
        FarmData.setState(1);
        Actor.initClass();
        // Fixed places of the two troughs and the bowl; the animals head for these, and paint
        // draws the food spots there.
        Player2.setLeftPoint(new Point(24, 200));
        Player2.setRightPoint(new Point(240, 200));
        Companion.setBowl(new Point(300, 30));
        Game.hideLoading();
        Game.setScreen(getInstance());
        getInstance().visit(GameMidlet.getPlayer().id);
    }

    public final int getOwner() {
        return owner;
    }

    public static int getHungerTime() {
        return hungerTime;
    }

    public static Vector getItemList() {
        return World.getActors();
    }

    // shows the farm of a player; the next 61 brings its plots and animals
    public final void visit(int playerId) {
        Navigator.getInstance().show(25, 0);
        Player me = GameMidlet.getPlayer();
        // The player is placed at the centre of the selected plot. For index 13 that is column 1,
        // row 1: x = 24 + 36 + 16 = 76 and y = 212 + 36 + 16 = 264.
        int plot = Navigator.getInstance().getSelected();
        me.x = 24 + plot % ROW * CELL + 16;
        me.y = 212 + plot / ROW * CELL + 16;
        ServerRequestSender.getShared().requestFarmSlot(playerId);
    }

    public final void returnHome() {
        visit(GameMidlet.getPlayer().id);
    }

    // 61: the farm of owner (-1: none) with its plots and its animals
    public final void onFarmSlot(int farmOwner, Vector plotList, Vector actors) {
        // A farm that does not exist leaves the current farm and its lists as they are.
        if (farmOwner == -1) {
            Game.showMessage("Người chơi này chưa có nông trại.");
            return;
        }
        // Moving to another farm lets its dog bite again and clears the heart count.
        if (farmOwner != owner) {
            Companion.setWarned(false);
            hearts = 0;
        }
        owner = farmOwner;
        plots = plotList;
        Actor.initClass();
        Vector list = World.getActors();
        // The shared actor list is refilled in place rather than replaced.
        list.removeAllElements();
        for (int i = 0; i < actors.size(); i++) {
            list.addElement(actors.elementAt(i));
        }
        // The dog guards this farm when flags[0] is set.
        Companion.setActive(Actor.flags[0]);
        // the owner is the player whose profile "Xem hồ sơ chủ trại" (ShowProfileCommand) asks for
        Player shown = new Player();
        shown.id = owner;
        Room.select(shown, -1);
        ScreenManager.setCurrentId(24);
    }

    public static void onFarmStatus(Vector goodsList, Vector extra, Vector special) {
        FarmController farm = getInstance();
        farm.goods = goodsList;
        farm.extraGoods = extra;
        farm.specialGoods = special;
    }

    // 62, 71: a purchase went through; value is the new balance of the currency paid with
    public static void onItemResult(Goods item, int value, byte currency) {
        // Currency 2 goes into counters[1]; any other currency is money.
        if (currency == 2) {
            GameMidlet.getInstance().counters[1] = value;
        } else {
            GameMidlet.getInstance().setMoney(value);
        }
        // Bought seeds add to the held count: 3 held plus 2 bought gives 5.
        if (item.quantity > 0) {
            Vector seeds = getInstance().extraGoods;
            setCount(seeds, item.id, countOf(seeds, item.id) + item.quantity);
        }
        Game.showMessage("Mua thành công.");
    }

    // 63: the hunger period of the animals and how much of it has passed (an item of the store used on them)
    public static void onFarmItem(int period, int elapsed) {
        hungerTime = period;
        Vector actors = World.getActors();
        for (int i = 0; i < actors.size(); i++) {
            Actor actor = (Actor) actors.elementAt(i);
            // Each animal gets what is left of the period. With period 600 and elapsed 200 that is
            // 400 ticks, shown as 20 seconds; zero or less makes it hungry now.
            actor.time = period - elapsed;
            actor.hungry = actor.time <= 0;
        }
        // the farm ticks 20 times a second
        Game.showMessage("Vật nuôi sẽ đói sau " + (period - elapsed) / 20 + " giây.");
    }

    // 64: the plot's need that the action (1 water, 2 weeds, 3 pests) took care of is gone
    public final void onFarmAction(byte slot, byte action) {
        PlotState plot = plotOf(slot);
        if (plot != null) {
            // Each &= clears only the flag that its action handles. Action 2 sets hasWeeds to
            // false and leaves needsWater and hasPests as they were.
            plot.needsWater &= action != 1;
            plot.hasWeeds &= action != 2;
            plot.hasPests &= action != 3;
        }
    }

    // 65: a harvest (101) or a take from a neighbour's plot (104) gave amount goods (-1: refused)
    public static void onActionResult(byte slot, byte action, byte amount) {
        FarmController farm = getInstance();
        PlotState plot = farm.plotOf(slot);
        // A negative amount or an unknown slot means the harvest was refused.
        if (amount < 0 || plot == null) {
            Game.showMessage("Không thu hoạch được.");
            return;
        }
        // The take is added to the goods under the plot's crop id. Only a harvest (101) empties
        // the plot; taking from a neighbour (104) leaves the crop in place.
        setCount(farm.goods, plot.cropId, countOf(farm.goods, plot.cropId) + amount);
        if (action == 101) {
            plot.cropId = -1;
        }
        Game.showMessage("Bạn nhận được " + amount + " sản phẩm.");
    }

    public static void onActionResultAlt(byte slot, byte action, byte amount) {
        onActionResult(slot, action, amount);
    }

    // 66: the minutes left on a plot after the fertiliser
    public static void onFertilised(byte slot, short minutes) {
        PlotState plot = getInstance().plotOf(slot);
        if (plot != null) {
            plot.minutesLeft = minutes;
            // The seconds countdown restarts from the whole minutes sent.
            plot.secondsLeft = minutes * 60;
            Game.showMessage(FarmData.getName(plot.cropId) + ": còn " + minutes + " phút.");
        }
    }

    // 70: the seed is planted on the plot asked for (result 0: refused); one seed of the store is used
    public static void onPlanted(int farmId, int seed, byte result) {
        FarmController farm = getInstance();
        PlotState plot = farm.plotOf(farm.planting);
        // Refused if the server says no, the remembered slot is invalid, or the reply is for a
        // farm other than the one shown.
        if (result == 0 || plot == null || farmId != farm.owner) {
            Game.showMessage("Không trồng được.");
            return;
        }
        plot.cropId = (byte) seed;
        plot.stage = 0;
        plot.health = 100;
        plot.needsWater = plot.hasWeeds = plot.hasPests = false;
        // An unknown seed gets a duration of 0, so showPlot treats the plot as ripe at once.
        plot.minutesLeft = FarmData.items != null && seed < FarmData.items.length ? FarmData.items[seed].duration : 0;
        plot.secondsLeft = plot.minutesLeft * 60;
        // One seed fewer in the store.
        setCount(farm.extraGoods, seed, countOf(farm.extraGoods, seed) - 1);
    }

    public final void onFarmText(byte kind, String text) {
        Game.showMessage(text);
    }

    // 73: the hearts the farm has been given; status 0: the heart was not given
    public static void onHeartsGiven(byte heartStatus, int count) {
        getInstance().hearts = count;
        Game.showMessage(heartStatus == 0 ? "Không tặng được tim." : "Đã tặng tim.");
    }

    // 74: how many of a kind of goods (above 100: of the special goods) are held now
    public static void onGoodsCount(byte id, short amount) {
        FarmController farm = getInstance();
        // Ids above 100 count in the special goods; all others count in the produce.
        setCount(id > 100 ? farm.specialGoods : farm.goods, id, amount);
        Game.showMessage("Kho còn " + amount + " " + FarmData.getName(id) + ".");
    }

    /**
     * Quantity of the first entry with that id, or 0 when there is none.
     */
    private static int countOf(Vector list, int id) {
        for (int i = 0; i < list.size(); i++) {
            Goods held = (Goods) list.elementAt(i);
            if (held.id == id) {
                return held.quantity;
            }
        }
        return 0;
    }

    /**
     * Updates the first entry with that id, or appends a new one. The casts narrow the id to byte
     * and the amount to short.
     */
    private static void setCount(Vector list, int id, int amount) {
        for (int i = 0; i < list.size(); i++) {
            Goods held = (Goods) list.elementAt(i);
            if (held.id == id) {
                held.quantity = (short) amount;
                return;
            }
        }
        Goods held = new Goods();
        held.id = (byte) id;
        held.quantity = (short) amount;
        list.addElement(held);
    }

    private PlotState plotOf(int slot) {
        // An out-of-range slot gives null, and every caller then skips the plot.
        return slot >= 0 && slot < plots.size() ? (PlotState) plots.elementAt(slot) : null;
    }

    public final void refresh() {
        // Asks again for the farm shown, so its plots and animals come back through onFarmSlot.
        ServerRequestSender.getShared().requestFarmSlot(owner);
    }

    public final void showMessage(String text) {
        Game.showMessage(text);
    }

    private void showMenu() {
        Vector items = new Vector();
        // The toolbar entries come first, then the fixed entries.
        for (int i = 0; i < tools.size(); i++) {
            items.addElement(tools.elementAt(i));
        }
        items.addElement(new MenuItem("Cửa hàng", new Action() {
            public void run() {
                showShop();
            }
        }));
        items.addElement(new MenuItem("Kho hàng", new Action() {
            public void run() {
                showStore();
            }
        }));
        items.addElement(new MenuItem("Hàng xóm", new Action() {
            public void run() {
                Neighbors.getInstance().show();
            }
        }));
        items.addElement(new MenuItem("Nông trại này", new Action() {
            public void run() {
                showFarmMenu();
            }
        }));
        items.addElement(new MenuItem("Bỏ qua", new SkipAction(this)));
        Game.getMenu().show(items, 0);
    }

    // the farm shown: its info and log; a neighbour's farm is given a heart or its owner money
    private void showFarmMenu() {
        Vector items = new Vector();
        items.addElement(new MenuItem("Thông tin nông trại", new Request(69, 0, 0)));
        items.addElement(new MenuItem("Nhật ký nông trại", new Request(72, 0, 0)));
        // Giving a heart or sending money is offered only on someone else's farm.
        if (owner != GameMidlet.getPlayer().id) {
            items.addElement(new MenuItem("Tặng tim", new Request(73, 0, 1)));
            items.addElement(new MenuItem("Chuyển tiền cho chủ trại", new Request(75, 0, 0)));
        }
        items.addElement(new MenuItem("Bỏ qua", new SkipAction(this)));
        Game.getMenu().show(items, 0);
    }

    // seeds bought with money (62), shop articles (71)
    private void showShop() {
        Vector items = new Vector();
        final ItemDef[] seeds = FarmData.items;
        for (int i = 0; seeds != null && i < seeds.length; i++) {
            // The index is copied to a final so that each entry's action buys its own seed: one
            // unit at its buyCost.
            final short id = (short) i;
            items.addElement(new MenuItem(seeds[i].name + " - " + Game.formatMoney(seeds[i].buyCost) + "$", new Action() {
                public void run() {
                    ServerRequestSender.getShared().buySeeds(id, (byte) 1, 1, seeds[id].buyCost);
                }
            }));
        }
        for (int i = 0; i < FarmData.shop.size(); i++) {
            final ShopItem article = (ShopItem) FarmData.shop.elementAt(i);
            // Shop articles are listed and bought at their first price.
            items.addElement(new MenuItem(article.name + " - " + Game.formatMoney(article.prices[0]) + "$", new Action() {
                public void run() {
                    ServerRequestSender.getShared().buyShopItem(article, 1);
                }
            }));
        }
        items.addElement(new MenuItem("Bỏ qua", new SkipAction(this)));
        Game.getMenu().show(items, 0);
    }

    // goods harvested are sold (74), seeds are planted from a plot, special goods are used on the animals (63)
    private void showStore() {
        Vector items = new Vector();
        addGoods(items, goods, "Bán ", 74);
        // Seeds map to request 0, so their entries run PassAction; planting is done from a plot
        // instead.
        addGoods(items, extraGoods, "Hạt ", 0);
        addGoods(items, specialGoods, "Dùng ", 63);
        if (items.size() == 0) {
            Game.showMessage("Kho trống.");
            return;
        }
        Game.getMenu().show(items, 0);
    }

    private void addGoods(Vector items, Vector list, String verb, int request) {
        for (int i = 0; i < list.size(); i++) {
            Goods held = (Goods) list.elementAt(i);
            // Entries with nothing held are left out, so an empty store shows its message instead.
            if (held.quantity > 0) {
                items.addElement(new MenuItem(verb + FarmData.getName(held.id) + ": " + held.quantity,
                        request == 0 ? (Action) new PassAction(this) : new Request(request, 0, held.id)));
            }
        }
    }

    // the plot under the cursor, or -1
    private int plotAt(int x, int y) {
        // Example: x = 70, y = 250 gives column 46 / 36 = 1 and index 1 * 12 + 1 = 13. With x = 58
        // the remainder 34 falls in the gap and the result is -1. The x < 24 and y < 212 checks
        // catch points that integer division would round up to row or column 0.
        int column = (x - 24) / CELL;
        int index = (y - 212) / CELL * ROW + column;
        if (x < 24 || y < 212 || column >= ROW || index >= plots.size() || (x - 24) % CELL >= 32 || (y - 212) % CELL >= 32) {
            return -1;
        }
        return index;
    }

    // the plot and what its state allows: planting a seed of the store on an empty plot of one's own farm,
    // caring for a growing one, harvesting a ripe one (taking from it on a neighbour's farm)
    private void showPlot(int index) {
        PlotState plot = (PlotState) plots.elementAt(index);
        boolean mine = owner == GameMidlet.getPlayer().id;
        Vector items = new Vector();
        // The first entry (request 0) only closes the dialog.
        items.addElement(new MenuItem("Bỏ qua", new Request(0, 0, 0)));
        String text;
        if (plot.cropId == -1) {
            text = "Ô đất trống.";
            // Planting is offered only on the player's own farm, with one entry for each seed kind
            // held.
            for (int i = 0; mine && i < extraGoods.size(); i++) {
                Goods seed = (Goods) extraGoods.elementAt(i);
                if (seed.quantity > 0) {
                    items.addElement(new MenuItem("Trồng " + FarmData.getName(seed.id), new Request(70, index, seed.id)));
                }
            }
            // A size of 1 means only the close entry was added, so no seed is held.
            if (mine && items.size() == 1) {
                text += " Kho không có hạt giống.";
            }
        } else if (plot.secondsLeft == 0) {
            text = FarmData.getName(plot.cropId) + ": đã chín.";
            items.addElement(new MenuItem(mine ? "Thu hoạch" : "Hái trộm", new Request(65, index, mine ? 101 : 104)));
        } else {
            // Minutes are rounded up: 61 seconds left shows 2 minutes.
            text = FarmData.getName(plot.cropId) + ": giai đoạn " + plot.stage + ", còn " + (plot.secondsLeft + 59) / 60
                    + " phút" + (plot.needsWater ? ", cần tưới" : "") + (plot.hasWeeds ? ", có cỏ" : "")
                    + (plot.hasPests ? ", có sâu" : "") + ".";
            if (plot.needsWater) {
                items.addElement(new MenuItem("Tưới nước", new Request(64, index, 1)));
            }
            if (plot.hasWeeds) {
                items.addElement(new MenuItem("Nhổ cỏ", new Request(64, index, 2)));
            }
            if (plot.hasPests) {
                items.addElement(new MenuItem("Bắt sâu", new Request(64, index, 3)));
            }
            if (mine) {
                // Fertiliser is offered only on the player's own farm.
                items.addElement(new MenuItem("Bón phân", new Request(66, index, 0)));
            }
        }
        // The plot info request (54) is offered in every state.
        items.addElement(new MenuItem("Thông tin ô đất", new Request(54, index, 0)));
        Game.showChoices(text, items);
    }

    // a farm request on the farm shown: for the plot slot, with value (the action, the seed, the goods);
    // selling (74) and the money transfer (75) first ask for the amount. Request 0 only closes the dialog.
    private final class Request implements Action, StringCallback {
        private final int type;
        private final int slot;
        private final int value;

        Request(int type, int slot, int value) {
            this.type = type;
            this.slot = slot;
            this.value = value;
        }

        public final void run() {
            Game.closeDialog();
            ServerRequestSender sender = ServerRequestSender.getShared();
            // Selling and sending money go through a number prompt, and accept acts on what was
            // typed.
            if (type == 74 || type == 75) {
                Game.getMenu().prompt(type == 74 ? "Số lượng bán:" : "Số tiền (nghìn $):", this, 2);
                Game.setCurrentMenu(Game.getMenu());
            } else if (type == 54) {
                sender.requestFarmPlot((short) slot);
            } else if (type == 63) {
                sender.requestFarmItem((short) value);
            } else if (type == 64) {
                sender.sendFarmAction(owner, slot, value);
            } else if (type == 65) {
                sender.sendHarvest(owner, slot, value);
            } else if (type == 66) {
                sender.sendFertiliser(owner, slot);
            } else if (type == 69) {
                sender.requestFarmSlotInfo(owner);
            } else if (type == 70) {
                // The slot is saved before sending, because the reply handled by onPlanted does
                // not repeat it.
                planting = slot;
                sender.sendPlant(owner, slot, value);
            } else if (type == 72) {
                sender.sendFarmText(owner, value);
            } else if (type == 73) {
                sender.sendFarmByte(owner, (byte) value);
            }
        }

        public final void accept(String text) {
            int amount = -1;
            try {
                amount = Integer.parseInt(text.trim());
            } catch (NumberFormatException e) {
            }
            // The amount must be 1 to 127, which fits in a byte; "200" or non-numeric text is
            // rejected.
            if (amount < 1 || amount > 127) {
                Game.showMessage("Hãy nhập một số từ 1 đến 127.");
            } else if (type == 74 && amount > countOf(goods, value)) {
                Game.showMessage("Kho chỉ có " + countOf(goods, value) + " " + FarmData.getName(value) + ".");
            } else if (type == 74) {
                ServerRequestSender.getShared().sendFarmCount(value, amount);
            } else if (Game.canAfford(1, amount * 1000)) {
                ServerRequestSender.getShared().sendFarmId(owner, amount);
            }
        }
    }

    public final void tick() {
        Vector actors = World.getActors();
        for (int i = 0; i < actors.size(); i++) {
            ((Actor) actors.elementAt(i)).update();
        }
        // Plot time counts down once a second, every 20th tick, and stops at 0, which means ripe.
        if (++ticks % 20 == 0) {
            for (int i = 0; i < plots.size(); i++) {
                PlotState plot = (PlotState) plots.elementAt(i);
                if (plot.secondsLeft > 0) {
                    plot.secondsLeft--;
                }
            }
        }
    }

    public final void keyPressed(int keyCode, int action) {
        Player me = GameMidlet.getPlayer();
        // Keys '1' up to the toolbar size run the matching tool; with 3 tools that is '1' to '3'.
        if (keyCode >= '1' && keyCode < '1' + tools.size()) {
            ((MenuItem) tools.elementAt(keyCode - '1')).action.run();
        } else if (action == Canvas.FIRE) {
            // FIRE opens the plot under the cross; in a gap or off the plots it does nothing.
            int plot = plotAt(me.x, me.y);
            if (plot >= 0) {
                showPlot(plot);
            }
        } else if (action == Canvas.LEFT) {
            // The cross moves 8 pixels per key press and stays within the world.
            me.x = Math.max(0, me.x - 8);
        } else if (action == Canvas.RIGHT) {
            me.x = Math.min(World.WIDTH - 1, me.x + 8);
        } else if (action == Canvas.UP) {
            me.y = Math.max(0, me.y - 8);
        } else if (action == Canvas.DOWN) {
            me.y = Math.min(World.HEIGHT - 1, me.y + 8);
        }
    }

    public final void paint(Graphics g) {
        Player me = GameMidlet.getPlayer();
        int width = Game.getWidth();
        int viewHeight = Game.getHeight() - TOP - 20 - Hud.getCommandHeight();
        // The camera centres on the player and is held inside the world. With width 240 and x 100,
        // 100 - 120 = -20 is clamped to 0. Subtracting TOP from camY draws the world below the
        // title bar.
        int camX = Math.max(0, Math.min(me.x - width / 2, World.WIDTH - width));
        int camY = Math.max(0, Math.min(me.y - viewHeight / 2, World.HEIGHT - viewHeight)) - TOP;
        Gfx.fillRect(0, TOP, width, viewHeight, 5938746, g);
        int cursor = plotAt(me.x, me.y);
        for (int i = 0; i < plots.size(); i++) {
            PlotState plot = (PlotState) plots.elementAt(i);
            int x = 24 + i % ROW * CELL - camX;
            int y = 212 + i / ROW * CELL - camY;
            // The plot under the cross is drawn in a lighter colour.
            Gfx.fillRect(x, y, 32, 32, i == cursor ? 11103040 : 9132587, g);
            if (plot.cropId != -1) {
                // The crop square grows by 4 pixels per stage from 8, reaching its cap of 28 at
                // stage 5.
                int size = Math.min(28, 8 + plot.stage * 4);
                // Crops with health above 50 are drawn in one colour, the rest in another.
                Gfx.fillRect(x + 16 - size / 2, y + 16 - size / 2, size, size, plot.health > 50 ? 3050327 : 9419919, g);
                if (plot.needsWater) {
                    Gfx.fillRect(x + 2, y + 2, 5, 5, 2003199, g);
                }
                if (plot.hasWeeds) {
                    Gfx.fillRect(x + 13, y + 2, 5, 5, 6908265, g);
                }
                if (plot.hasPests) {
                    Gfx.fillRect(x + 25, y + 2, 5, 5, 13382451, g);
                }
            }
        }
        // The left point is the trough of flags[2] and the right point the trough of flags[1], as
        // Actor.flags lays out.
        paintFood(g, Player2.getLeftPoint(), Actor.flags[2], camX, camY);
        paintFood(g, Player2.getRightPoint(), Actor.flags[1], camX, camY);
        paintFood(g, Companion.getBowl(), Actor.flags[3], camX, camY);
        Vector food = World.getObjects();
        for (int i = 0; i < food.size(); i++) {
            GameObject item = (GameObject) food.elementAt(i);
            Gfx.fillRect(item.x - 2 - camX, item.y - 2 - camY, 4, 4, 16766720, g);
        }
        Vector actors = World.getActors();
        // An animal whose areaId matches the sound playing gets a note, which takes precedence
        // over the hunger mark.
        int calling = SoundPlayer.getPlaying();
        for (int i = 0; i < actors.size(); i++) {
            Actor actor = (Actor) actors.elementAt(i);
            int x = actor.x - camX;
            int y = actor.y - camY;
            Gfx.fillRect(x - 6, y - 5, 12, 10, actor.kind == 50 ? 16777215 : actor.kind == 51 ? 9127187 : actor.kind == 52 ? 16776960 : 3355443, g);
            if (actor.hungry || actor.areaId == calling) {
                Game.getSmallFont().drawString(g, actor.areaId == calling ? "♪" : "!", x, y - 18, 2);
            }
        }
        // Two 13-pixel red lines form the cross at the player's position.
        Gfx.fillRect(me.x - camX - 6, me.y - camY, 13, 1, 16711680, g);
        Gfx.fillRect(me.x - camX, me.y - camY - 6, 1, 13, 16711680, g);
        Gfx.fillRect(0, 0, width, TOP, 2378578, g);
        // The title bar shows either the player's own farm or the owner's id.
        Game.getLabelFont().drawString(g, owner == me.id ? "Nông trại của bạn" : "Nông trại #" + owner, 4, 2, 0);
        Game.getLabelFont().drawString(g, Game.formatMoney(me.money) + "$  ♥" + hearts, width - 4, 2, 1);
        int bar = TOP + viewHeight;
        Gfx.fillRect(0, bar, width, 20, 2378578, g);
        for (int i = 0; i < tools.size(); i++) {
            ((MenuItem) tools.elementAt(i)).paint(g, 14 + i * 28, bar + 10);
            Game.getLabelFont().drawString(g, String.valueOf(i + 1), 26 + i * 28, bar + 2, 0);
        }
    }

    private static void paintFood(Graphics g, Point place, boolean full, int camX, int camY) {
        if (place != null) {
            // A food spot is one colour when full and another when empty.
            Gfx.fillRect(place.x - 12 - camX, place.y - 4 - camY, 24, 8, full ? 16766720 : 7031086, g);
        }
    }
}

/*
 * Shows the market as one screen: a grid of stall items followed by gift offers, with an info
 * panel for the selected cell, then trades, visitors and news. Only one panel exists at a time,
 * held in the static instance, and the static helpers do nothing while it is null. A single index,
 * selected, runs across the items and then the offers. keyPressed moves or fires that index and
 * then calls describe to refill the panel, and paint lays everything out from top to bottom.
 */
package app.net;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

import app.net.main.Game;
import app.net.main.GameMidlet;

/**
 * The market screen: a grid of the stall's items followed by the gift offers, the info panel of the
 * selected cell, the trade offers, the visitors and the last news.
 */
public final class HudPanel extends Hud {
    /**
     * Side of one grid cell in pixels, used both to draw the grid and to work out how many columns
     * fit.
     */
    private static final int CELL = 28;
    private static HudPanel instance;
    private final String title;
    private final Vector offers;
    private final Vector lines = new Vector();
    private int selected;

    /**
     * Private constructor: panels are only made through show, which also makes the new panel the
     * screen.
     */
    private HudPanel(String title, Vector offers, MenuItem left, MenuItem right) {
        this.title = title;
        this.offers = offers;
        this.left = left;
        this.right = right;
    }

    /**
     * The screen is set before describe runs, because describe does nothing unless this panel is
     * the current screen.
     */
    public static void show(String title, Vector offers, MenuItem left, MenuItem right) {
        instance = new HudPanel(title, offers, left, right);
        Game.setScreen(instance);
        describe();
    }

    /**
     * A panel that has been replaced by another screen stays in instance but no longer counts as
     * active.
     */
    public static boolean isActive() {
        return instance != null && Game.getScreen() == instance;
    }

    public static int getSelectedIndex() {
        return instance != null ? instance.selected : -1;
    }

    public static int getCellSize() {
        return CELL;
    }

    public static void clearInfo() {
        if (instance != null) {
            instance.lines.removeAllElements();
        }
    }

    public static void addLine(String line) {
        if (instance != null) {
            instance.lines.addElement(line);
        }
    }

    /**
     * With no panel, a new empty Vector is returned, so callers can still loop over the result.
     */
    public static Vector getLines() {
        return instance != null ? instance.lines : new Vector();
    }

    // fills the info panel for the selected cell: an item, or an offer that describes itself
    public static void describe() {
        if (!isActive()) {
            return;
        }
        Vector items = ItemManager.getInstance().items;
        int count = items.size() + instance.offers.size();
        // Clamps selected after the list has shrunk, e.g. 3 entries left and selected 4 gives 2.
        instance.selected = Math.max(0, Math.min(instance.selected, count - 1));
        clearInfo();
        // Indexes below the item count are stall items; the rest map to offers, e.g. with 3 items,
        // selected 4 is offer 1.
        if (instance.selected < items.size()) {
            ItemEntry entry = (ItemEntry) items.elementAt(instance.selected);
            addLine("Vật phẩm: #" + entry.id);
            addLine("Số lượng: " + entry.count);
        } else {
            ((MenuItem) instance.offers.elementAt(instance.selected - items.size())).checkCondition();
        }
    }

    private int getColumns() {
        // An 8-pixel margin on each side; a 176-pixel-wide screen gives 160 / 28 = 5 columns.
        return (Game.getWidth() - 16) / CELL;
    }

    public final void keyPressed(int keyCode, int action) {
        Vector items = ItemManager.getInstance().items;
        int count = items.size() + offers.size();
        if (action == Canvas.FIRE) {
            if (selected < items.size()) {
                // FIRE on an item sends its id through MessageSender.sendShort, which uses packet
                // -38.
                MessageSender.getInstance().sendShort(((ItemEntry) items.elementAt(selected)).id);
            } else {
                ((MenuItem) offers.elementAt(selected - items.size())).action.run();
            }
            return;
        }
        if (action == Canvas.LEFT) {
            // Adding count before subtracting keeps the result non-negative, so 0 wraps to the
            // last entry, e.g. 4 when count is 5.
            selected = (selected + count - 1) % count;
        } else if (action == Canvas.RIGHT) {
            selected = (selected + 1) % count;
        } else if (action == Canvas.UP && selected >= getColumns()) {
            selected -= getColumns();
        } else if (action == Canvas.DOWN && selected + getColumns() < count) {
            selected += getColumns();
        }
        describe();
    }

    public final void paint(Graphics g) {
        int width = Game.getWidth();
        GameFont font = Game.getSmallFont();
        GameFont label = Game.getLabelFont();
        int lineHeight = font.getHeight() + 2;
        Gfx.fillRect(0, 0, width, 20, 2378578, g);
        label.drawString(g, title, 4, 3, 0);
        label.drawString(g, Game.formatMoney(GameMidlet.getPlayer().money) + "$", width - 4, 3, 1);
        Vector items = ItemManager.getInstance().items;
        int columns = getColumns();
        int count = items.size() + offers.size();
        for (int i = 0; i < count; i++) {
            // Cell i sits at column i % columns and row i / columns; with 5 columns, i = 7 is
            // drawn at x 64, y 54.
            int x = 8 + i % columns * CELL;
            int y = 26 + i / columns * CELL;
            Gfx.fillRect(x + 1, y + 1, CELL - 2, CELL - 2, i == selected ? 16701696 : 6201499, g);
            if (i < items.size()) {
                font.drawString(g, String.valueOf(((ItemEntry) items.elementAt(i)).id), x + CELL / 2, y + 2, 2);
            } else {
                ((MenuItem) offers.elementAt(i - items.size())).paint(g, x, y);
            }
        }
        // The row count is rounded up, so 7 cells in 5 columns take 2 rows and the info box starts
        // at y 86.
        int y = 30 + (count + columns - 1) / columns * CELL;
        Game.getRenderer().drawRoundBox(g, 4, y, width - 8, lines.size() * lineHeight + 8, 6201499, 2378578, 0);
        for (int i = 0; i < lines.size(); i++) {
            font.drawString(g, (String) lines.elementAt(i), 10, y + 4 + i * lineHeight, 0);
        }
        // Moves below the info box, whose height grows with the number of lines.
        y += lines.size() * lineHeight + 12;
        Vector trades = MenuContext.getInstance().offers;
        if (trades.size() > 0) {
            label.drawString(g, "Giao dịch:", 6, y, 0);
            for (int i = 0; i < trades.size(); i++) {
                y += lineHeight;
                label.drawString(g, MenuContext.getInstance().describe((int[]) trades.elementAt(i)), 12, y, 0);
            }
            y += lineHeight + 4;
        }
        Vector visitors = GameController.getInstance().getVisitors();
        StringBuffer names = new StringBuffer("Khách:");
        for (int i = 0; i < visitors.size(); i++) {
            Player visitor = (Player) visitors.elementAt(i);
            // Inactive visitors are named with a marker after them.
            names.append(' ').append(visitor.name).append(visitor.active ? "" : " (vắng)");
        }
        label.drawString(g, names.toString(), 6, y, 0);
        label.drawString(g, GameController.getInstance().getNews(), 6, y + lineHeight, 0);
        // The effect is painted last so that it lies over the rest of the screen.
        GameController.getInstance().paintEffect(g);
    }
}

package app.net;

import java.util.Vector;

/**
 * What the server tells about farms in general: the open slots (51), the map (54), the crops (55),
 * the seeds, goods and shop (56); and whether the farm screen is open (state 1) or not yet (0).
 */
public final class FarmData {
    private static int state;
    public static short[] slots;
    public static int experience;
    public static int nextExperience;
    public static short mapId;
    public static short mapType;
    public static byte[] map;
    public static CropTemplate[] crops;
    public static ItemDef[] items;
    public static Goods[] goods;
    public static Vector shop = new Vector();

    public static int getState() {
        return state;
    }

    public static void setState(int value) {
        state = value;
    }

    public static void setFarmSlots(byte count, short[] slotIds, int exp, int nextExp) {
        slots = slotIds;
        experience = exp;
        nextExperience = nextExp;
    }

    public static void setFarmPlot(short id, short type, byte[] data) {
        mapId = id;
        mapType = type;
        map = data;
    }

    public static void setFarmCrops(CropTemplate[] byId) {
        crops = byId;
    }

    public static void setFarmAnimals(short count, ItemDef[] defs, Goods[] goodsList, Vector shopItems) {
        items = defs;
        goods = goodsList;
        shop = shopItems;
    }

    // a seed's name, or its number when the catalogue does not know it
    public static String getName(int id) {
        return items != null && id >= 0 && id < items.length ? items[id].name : "#" + id;
    }

    public static void reset() {
        state = 0;
        slots = null;
        experience = 0;
        nextExperience = 0;
        map = null;
        crops = null;
        items = null;
        goods = null;
        shop = new Vector();
    }
}

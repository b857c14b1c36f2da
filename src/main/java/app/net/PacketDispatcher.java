/*
 * Decodes farm server packets and passes the parsed values to FarmData, FarmController, Neighbors,
 * GameMidlet and Game. register builds the shared dispatcher on first use and installs it as the
 * Connection handler; after that, handle receives each Packet, switches on its type and reads
 * fields from packet.reader() strictly in wire order. Many type numbers match requests built by
 * ServerRequestSender, such as 54, 55, 56, 60, 61, 62 and 64. Unknown types are ignored, and any
 * exception while reading or applying a packet is printed and swallowed.
 */
package app.net;

import app.net.main.Game;
import app.net.main.GameMidlet;

import java.util.Vector;

public final class PacketDispatcher implements PacketHandler2 {

    /**
     * Shared dispatcher, created lazily by register; it stays null until then and again after
     * cleanup.
     */
    private static PacketDispatcher instance;

    public PacketDispatcher() {}

    /**
     * Reuses any existing instance but always reinstalls it as the handler, so calling it again
     * after LogoutAction or ResetGameAction set the handler to null makes dispatching resume.
     */
    public static void register() {
        if (instance == null) instance = new PacketDispatcher();
        Connection.getInstance().handler = instance;
    }

    /**
     * Each case reads its payload in the exact order and widths shown, because every reader call
     * consumes the next value; changing one read shifts every later field. Each case returns right
     * after its handoff.
     */
    public final void handle(Packet packet) {
        try {
            switch (packet.type) {
                // Farm slots: a signed byte count, then two shorts per entry of which only the
                // second is kept, then two ints passed on to FarmData.setFarmSlots.
                case 51: {
                    final byte activeCount;
                    // A negative count byte makes the array allocation throw
                    // NegativeArraySizeException, which ends up in the catch below.
                    final short[] ignoredValues = new short[activeCount = packet.reader().readByte()];
                    final short[] slotIndex = new short[activeCount];
                    for (int i = 0; i < activeCount; ++i) {
                        ignoredValues[i] = packet.reader().readShort();
                        slotIndex[i] = packet.reader().readShort();
                    }
                    // Java evaluates arguments left to right, so the first int on the wire becomes
                    // the third argument and the second int the fourth.
                    FarmData.setFarmSlots(activeCount, slotIndex, packet.reader().readInt(), packet.reader().readInt());
                    return;
                }
                // Farm plot: id and type shorts, then an unsigned-short length followed by that
                // many raw bytes.
                case 54: {
                    final short plotId = packet.reader().readShort();
                    final short plotType = packet.reader().readShort();
                    // readUnsignedShort yields 0 to 65535, so the array size can never be
                    // negative; a length of 0 passes an empty array.
                    final int length = packet.reader().readUnsignedShort();
                    final byte[] data = new byte[length];
                    for (int i = 0; i < length; ++i) {
                        data[i] = packet.reader().readByte();
                    }
                    FarmData.setFarmPlot(plotId, plotType, data);
                    // The shown number is the id plus one, so plot 0 is reported as plot 1.
                    Game.showMessage("Ô đất số " + (plotId + 1) + ": loại đất " + plotType + ".");
                    return;
                }
                // Crop templates: a short count, then fixed 8-byte records (two shorts, four
                // bytes), collected first and then placed into an array indexed by id.
                case 55: {
                    final short count = packet.reader().readShort();
                    final Vector templates = new Vector();
                    // maxId starts at 0, so an empty list still produces a one-slot array holding
                    // null.
                    short maxId = 0;
                    for (int i = 0; i < count; ++i) {
                        final CropTemplate template = new CropTemplate();
                        template.id = packet.reader().readShort();
                        if (template.id > maxId) {
                            maxId = template.id;
                        }
                        template.price = packet.reader().readShort();
                        template.minLevel = packet.reader().readByte();
                        template.kind = packet.reader().readByte();
                        template.width = packet.reader().readByte();
                        template.height = packet.reader().readByte();
                        templates.addElement(template);
                    }
                    // indexed by template id
                    final CropTemplate[] byId = new CropTemplate[maxId + 1];
                    // Example: ids 3 and 7 give an array of length 8 with only slots 3 and 7
                    // filled; a repeated id keeps the later record, and a negative id throws
                    // ArrayIndexOutOfBoundsException, caught below.
                    for (int i = 0; i < count; ++i) {
                        final CropTemplate template = (CropTemplate) templates.elementAt(i);
                        byId[template.id] = template;
                    }
                    FarmData.setFarmCrops(byId);
                    return;
                }
                // Animal and goods catalogue in passes: item records, goods records, then every
                // item's second price, then every goods entry's second price, then the shop list.
                case 56: {
                    final short itemCount;
                    final ItemDef[] items = new ItemDef[itemCount = packet.reader().readShort()];
                    for (int i = 0; i < itemCount; ++i) {
                        items[i] = new ItemDef();
                        items[i].kind = packet.reader().readByte();
                        items[i].name = packet.reader().readUTF();
                        // Lower-cased copy of the name, computed once here so later users need not
                        // lower-case it again.
                        items[i].lowerName = items[i].name.toLowerCase();
                        items[i].levels = new byte[2];
                        items[i].levels[0] = packet.reader().readByte();
                        items[i].levels[1] = packet.reader().readByte();
                        items[i].buyCost = packet.reader().readShort();
                        items[i].sellCost = packet.reader().readShort();
                        // prices is not allocated in this method, so it must already exist on a
                        // new ItemDef with room for index 1, which a later pass fills.
                        items[i].prices[0] = packet.reader().readShort();
                        items[i].duration = packet.reader().readShort();
                        items[i].experience = packet.reader().readShort();
                        // Eight stage shorts follow the other fields, adding 16 bytes to every
                        // item record.
                        items[i].stages = new short[8];
                        for (int j = 0; j < items[i].stages.length; ++j) {
                            items[i].stages[j] = packet.reader().readShort();
                        }
                    }
                    final short goodsCount;
                    final Goods[] goods = new Goods[goodsCount = packet.reader().readShort()];
                    for (int i = 0; i < goodsCount; ++i) {
                        goods[i] = new Goods();
                        goods[i].id = packet.reader().readByte();
                        goods[i].prices[0] = packet.reader().readShort();
                    }
                    // second prices follow after all entries
                    for (int i = 0; i < itemCount; ++i) {
                        items[i].prices[1] = packet.reader().readShort();
                    }
                    // Goods second prices come only after all item second prices, in the same
                    // order as the goods records.
                    for (int i = 0; i < goodsCount; ++i) {
                        goods[i].prices[1] = packet.reader().readShort();
                    }
                    // Shop entries keep the server order; the first price is an int while the
                    // second is only a short.
                    final short shopCount = packet.reader().readShort();
                    final Vector shopItems = new Vector();
                    for (int i = 0; i < shopCount; ++i) {
                        final ShopItem shopItem = new ShopItem();
                        shopItem.id = packet.reader().readByte();
                        shopItem.name = packet.reader().readUTF();
                        shopItem.description = packet.reader().readUTF();
                        shopItem.prices[0] = packet.reader().readInt();
                        shopItem.prices[1] = packet.reader().readShort();
                        shopItem.level = packet.reader().readShort();
                        shopItem.duration = packet.reader().readShort();
                        shopItems.addElement(shopItem);
                    }
                    // itemCount is passed alongside the array although it equals items.length.
                    FarmData.setFarmAnimals(itemCount, items, goods, shopItems);
                    return;
                }
                // Farm status: two goods lists and player counters, after which the farm screen
                // opens only when FarmData reports state 0.
                case 60: {
                    final byte count = packet.reader().readByte();
                    final Vector goods = new Vector();
                    final Vector specialGoods = new Vector();
                    for (int i = 0; i < count; ++i) {
                        final Goods item = new Goods();
                        item.id = packet.reader().readByte();
                        item.quantity = packet.reader().readShort();
                        // Ids above 100 go to specialGoods; because the id is a signed byte, only
                        // 101 to 127 can qualify.
                        if (item.id > 100) {
                            specialGoods.addElement(item);
                        } else {
                            goods.addElement(item);
                        }
                    }
                    final byte countB = packet.reader().readByte();
                    final Vector extraGoods = new Vector();
                    for (int i = 0; i < countB; ++i) {
                        final Goods item = new Goods();
                        item.id = packet.reader().readByte();
                        item.quantity = packet.reader().readShort();
                        extraGoods.addElement(item);
                    }
                    // Slot 1 of the GameMidlet counters, the same slot that case 75 writes with
                    // the second money value.
                    GameMidlet.getInstance().counters[1] = packet.reader().readInt();
                    GameMidlet.getInstance().mode = packet.reader().readByte();
                    GameMidlet.getInstance().subMode = packet.reader().readByte();
                    FarmController.getInstance();
                    FarmController.onFarmStatus(goods, extraGoods, specialGoods);
                    // The state is read after onFarmStatus has run; only state 0 shows screen 25
                    // and opens the farm, and any other state leaves the screen as it is.
                    if (FarmData.getState() == 0) {
                        Navigator.getInstance().show(25, 0);
                        FarmController.open();
                        return;
                    }
                    return;
                }
                // Farm slot view: an int index and, unless it is -1, plot states followed by
                // actors; an index of -1 reads nothing more and passes two empty lists to
                // onFarmSlot.
                case 61: {
                    final int clientIndex = packet.reader().readInt();
                    final Vector plots = new Vector();
                    final Vector actors = new Vector();
                    if (clientIndex != -1) {
                        final byte plotCount = packet.reader().readByte();
                        for (int i = 0; i < plotCount; ++i) {
                            final PlotState plot = new PlotState();
                            plot.cropId = packet.reader().readByte();
                            // An empty plot, with crop id -1, carries no further fields, so the
                            // remaining plot reads are skipped for it.
                            if (plot.cropId == -1) {
                                plots.addElement(plot);
                            } else {
                                plot.minutesLeft = packet.reader().readShort();
                                // The remaining time arrives in minutes and is kept in seconds as
                                // well, so 5 minutes becomes 300.
                                plot.secondsLeft = plot.minutesLeft * 60;
                                plot.stage = packet.reader().readByte();
                                plot.health = packet.reader().readByte();
                                plot.needsWater = packet.reader().readBoolean();
                                plot.hasWeeds = packet.reader().readBoolean();
                                plot.hasPests = packet.reader().readBoolean();
                                plots.addElement(plot);
                            }
                        }
                        final byte actorCount = packet.reader().readByte();
                        // On any screen other than 24, the actor counters and the controller's
                        // actor list are reset before the actors are rebuilt.
                        if (ScreenManager.getCurrentId() != 24) {
                            Player2.setRightHits((byte) 0);
                            Player2.setLeftHits((byte) 0);
                            Player2.setCounter(0);
                            Companion.setPetType((byte) 0);
                            Monster.setSpawnCount(0);
                            Monster.setLevelCount(0);
                            FarmController.getItemList().removeAllElements();
                        }
                        for (int i = 0; i < actorCount; ++i) {
                            final byte type = packet.reader().readByte();
                            final int size = FarmController.getItemList().size();
                            Actor actor;
                            // on screen 24 the existing actors are reused when the count matches
                            if (ScreenManager.getCurrentId() == 24 && size != 0 && size == actorCount) {
                                actor = (Actor) FarmController.getItemList().elementAt(i);
                            } else {
                                // Types 50 to 53 map to Monster, two Player2 variants and
                                // Companion; any other type, including -1, gets a plain Actor.
                                switch (type - 50) {
                                    case 0:
                                        Monster.setLevelId(i);
                                        actor = new Monster(i);
                                        break;
                                    case 1:
                                        actor = new Player2(i, (byte) 51);
                                        break;
                                    case 2:
                                        actor = new Player2(i, (byte) 52);
                                        break;
                                    case 3:
                                        actor = new Companion(i);
                                        break;
                                    default:
                                        actor = new Actor();
                                        break;
                                }
                            }
                            // Type -1 marks an actor entry with no further fields, so nothing more
                            // is read and it is left out of the actors list.
                            if (type != -1) {
                                actor.kind = type;
                                actor.time = packet.reader().readInt();
                                actor.level = packet.reader().readByte();
                                // This byte is read and discarded to stay aligned with the fields
                                // that follow.
                                packet.reader().readByte();
                                actor.state = packet.reader().readByte();
                                actor.hungry = packet.reader().readBoolean();
                                actor.flags[0] = packet.reader().readBoolean();
                                actor.flags[1] = packet.reader().readBoolean();
                                actors.addElement(actor);
                            }
                        }
                    }
                    FarmController.getInstance().onFarmSlot(clientIndex, plots, actors);
                    return;
                }
                // Seed purchase result for request 62: goods id and a byte quantity, an int value
                // and a currency byte; case 71 reports through the same onItemResult but without a
                // quantity.
                case 62: {
                    final Goods item = new Goods();
                    item.id = packet.reader().readByte();
                    item.quantity = packet.reader().readByte();
                    final int value = packet.reader().readInt();
                    final byte currency = packet.reader().readByte();
                    FarmController.getInstance();
                    FarmController.onItemResult(item, value, currency);
                    return;
                }
                case 63: {
                    final int hungryTime = packet.reader().readInt();
                    final int elapsed = packet.reader().readInt();
                    FarmController.getInstance();
                    FarmController.onFarmItem(hungryTime, elapsed);
                    return;
                }
                // The leading int, in the same position where sendFarmAction writes the farm id,
                // is discarded; slot and function bytes go to onFarmAction.
                case 64: {
                    packet.reader().readInt();
                    final byte slot = packet.reader().readByte();
                    final byte plantFunction = packet.reader().readByte();
                    FarmController.getInstance().onFarmAction(slot, plantFunction);
                    return;
                }
                // Harvest result: only actions 101 and 104 carry an extra byte, otherwise maxParam
                // stays -1.
                case 65: {
                    final byte index = packet.reader().readByte();
                    final byte harvestAction = packet.reader().readByte();
                    byte maxParam = -1;
                    if (harvestAction == 101 || harvestAction == 104) {
                        maxParam = packet.reader().readByte();
                    }
                    // Actions up to 103 go to onActionResult and higher ones to onActionResultAlt,
                    // so 104 reads the extra byte and takes the alternate handler.
                    if (harvestAction <= 103) {
                        FarmController.getInstance();
                        FarmController.onActionResult(index, harvestAction, maxParam);
                        return;
                    }
                    FarmController.getInstance();
                    FarmController.onActionResultAlt(index, harvestAction, maxParam);
                    return;
                }
                case 66: {
                    final byte slotIndex = packet.reader().readByte();
                    final short value = packet.reader().readShort();
                    FarmController.getInstance();
                    FarmController.onFertilised(slotIndex, value);
                    return;
                }
                // The int payload is read and discarded; the controller only refreshes.
                case 67: {
                    final FarmController controller = FarmController.getInstance();
                    packet.reader().readInt();
                    controller.refresh();
                    return;
                }
                case 69:
                    FarmController.getInstance().showMessage(packet.reader().readUTF());
                    return;
                case 70: {
                    final int farmId = packet.reader().readInt();
                    final int farmPlantSeed = packet.reader().readInt();
                    final byte result = packet.reader().readByte();
                    FarmController.getInstance();
                    FarmController.onPlanted(farmId, farmPlantSeed, result);
                    return;
                }
                case 71: {
                    final Goods item = new Goods();
                    item.id = packet.reader().readByte();
                    final int value = packet.reader().readInt();
                    final byte currency = packet.reader().readByte();
                    FarmController.getInstance();
                    FarmController.onItemResult(item, value, currency);
                    return;
                }
                case 72: {
                    final byte kind = packet.reader().readByte();
                    final String text = packet.reader().readUTF();
                    FarmController.getInstance().onFarmText(kind, text);
                    return;
                }
                // The leading int is discarded; the status byte and heart count go to
                // onHeartsGiven.
                case 73: {
                    packet.reader().readInt();
                    final byte heartStatus = packet.reader().readByte();
                    final int hearts = packet.reader().readInt();
                    FarmController.getInstance();
                    FarmController.onHeartsGiven(heartStatus, hearts);
                    return;
                }
                case 74: {
                    final byte goodsId = packet.reader().readByte();
                    final short amount = packet.reader().readShort();
                    FarmController.getInstance();
                    FarmController.onGoodsCount(goodsId, amount);
                    return;
                }
                // Money transfer result: sets the main money and counter slot 1, then confirms
                // with a message.
                case 75: {
                    final int money = packet.reader().readInt();
                    final int secondMoney = packet.reader().readInt();
                    GameMidlet.getInstance().setMoney(money);
                    GameMidlet.getInstance().counters[1] = secondMoney;
                    Game.showMessage("Đã chuyển tiền thành công.");
                    return;
                }
                case 76: {
                    final int playerId = packet.reader().readInt();
                    final short first = packet.reader().readShort();
                    final short second = packet.reader().readShort();
                    final byte kind = packet.reader().readByte();
                    Neighbors.getInstance();
                    Neighbors.onVisit(playerId, first, second, kind);
                    return;
                }
                case 77: {
                    final int id = packet.reader().readInt();
                    final String text = packet.reader().readUTF();
                    Neighbors.getInstance();
                    Neighbors.onNote(id, text);
                    return;
                }
                // Unknown types are ignored and their payload is not read.
                default:
                    return;
            }
        }
        catch (Exception e) {
            // Reads past the end and handler failures land here; the packet is dropped after the
            // trace is printed, and calls already made for it are not undone.
            e.printStackTrace();
        }
    }

    /**
     * Returns null before register has run or after cleanup.
     */
    public static final PacketDispatcher getInstance() {
        return PacketDispatcher.instance;
    }

    /**
     * Replaces the shared instance without touching the connection handler; register must run
     * before the new instance receives packets.
     */
    public static final void setInstance(final PacketDispatcher instance) {
        PacketDispatcher.instance = instance;
    }

    /**
     * Leaves Connection's handler pointing at the old dispatcher until something else replaces it.
     */
    public static void cleanup() {
        instance = null;
    }
}

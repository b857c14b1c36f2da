/*
 * Builds farm request messages on top of BaseSender. Each method starts a message with a type
 * byte, appends fields in a fixed order and sends it, and PacketDispatcher decodes many of the
 * replies under the same type numbers. IOExceptions or other exceptions from the message output
 * are caught and ignored, so the message is still sent with whatever was written. A few methods
 * also show a loading text or close the open dialog, and both purchase methods check
 * Game.canAfford first and send nothing when it returns false.
 */
package app.net;

import app.net.main.Game;

import java.io.IOException;

/**
 * Singleton sender that builds and sends the farm requests to the server.
 */
public final class ServerRequestSender extends BaseSender {

    /**
     * Created lazily by getShared; getInstance returns it as is, even when it is null.
     */
    private static ServerRequestSender instance;

    public ServerRequestSender() {}

    public static ServerRequestSender getShared() {
        if (instance == null) instance = new ServerRequestSender();
        return instance;
    }

    /**
     * The loading text appears after the send; the reply is decoded as packet type 54.
     */
    public final void requestFarmPlot(final short plotId) {
        startMessage((byte)54);
        putShort(plotId);
        sendMessage();
        Game.showLoading("Đang lấy dữ liệu nông trại...");
    }

    public final void requestFarmCrops() {
        startMessage((byte)55);
        sendMessage();
        Game.showLoading("Đang lấy dữ liệu nông trại...");
    }

    public final void requestFarmAnimals() {
        startMessage((byte)56);
        sendMessage();
        Game.showLoading("Đang lấy dữ liệu nông trại...");
    }

    public final void requestFarmStatus() {
        startMessage((byte)60);
        sendMessage();
    }

    public final void requestFarmSlot(final int farmId) {
        startMessage((byte)61);
        putInt(farmId);
        sendMessage();
    }

    /**
     * writeByte keeps only the low 8 bits, so an itemId of 300 goes out as 44; amount and currency
     * are also sent as one byte each.
     */
    public final void buySeeds(final short itemId, final byte amount, final int currency, final int price) {
        if (!Game.canAfford(currency, price)) {
            return;
        }
        startMessage((byte)62);
        try {
            message.getOutput().writeByte(itemId);
            message.getOutput().writeByte(amount);
            message.getOutput().writeByte(currency);
        } catch (IOException e) {}
        sendMessage();
        // The dialog closes only after a send; an unaffordable purchase returns earlier and leaves
        // it open.
        Game.closeDialog();
    }

    public final void requestFarmItem(final short itemId) {
        startMessage((byte)63);
        putShort(itemId);
        sendMessage();
    }

    /**
     * Layout shared with sendHarvest and sendFarmCount-style requests: an int first, then single
     * bytes, so slot and action values are truncated to their low 8 bits.
     */
    public final void sendFarmAction(final int farmId, final int slot, final int action) {
        startMessage((byte)64);
        try {
            message.getOutput().writeInt(farmId);
            message.getOutput().writeByte(slot);
            message.getOutput().writeByte(action);
        } catch (IOException e) {}
        sendMessage();
    }

    public final void sendHarvest(final int farmId, final int slot, final int action) {
        startMessage((byte)65);
        try {
            message.getOutput().writeInt(farmId);
            message.getOutput().writeByte(slot);
            message.getOutput().writeByte(action);
        } catch (IOException e) {}
        sendMessage();
    }

    public final void sendFertiliser(final int farmId, final int slot) {
        startMessage((byte)66);
        try {
            message.getOutput().writeInt(farmId);
            message.getOutput().writeByte(slot);
        } catch (IOException e) {}
        sendMessage();
    }

    public final void sendPlant(final int farmId, final int slot, final int value) {
        startMessage((byte)70);
        try {
            message.getOutput().writeInt(farmId);
            message.getOutput().writeByte(slot);
            message.getOutput().writeByte(value);
        } catch (Exception e) {}
        sendMessage();
    }

    public final void requestFarmSlotInfo(final int farmId) {
        startMessage((byte)69);
        putInt(farmId);
        sendMessage();
    }

    public final void sendFarmCount(final int itemId, final int count) {
        startMessage((byte)74);
        try {
            message.getOutput().writeInt(itemId);
            message.getOutput().writeByte(count);
        } catch (Exception e) {}
        sendMessage();
    }

    public final void sendFarmByte(final int farmId, final byte value) {
        startMessage((byte)73);
        try {
            message.getOutput().writeInt(farmId);
            message.getOutput().writeByte(value);
        } catch (Exception e) {}
        sendMessage();
    }

    /**
     * Unlike buySeeds, the dialog closes before the affordability check. Currency is 1-based: 1
     * picks prices[0] and 2 picks prices[1], while 0 reads index -1 and throws
     * ArrayIndexOutOfBoundsException.
     */
    public final void buyShopItem(final ShopItem shopItem, final int currency) {
        Game.closeDialog();
        if (!Game.canAfford(currency, shopItem.prices[currency - 1])) {
            return;
        }
        startMessage((byte)71);
        try {
            message.getOutput().writeByte(shopItem.id);
            message.getOutput().writeByte(currency);
        } catch (Exception e) {}
        sendMessage();
    }

    public final void sendFarmText(final int farmId, final int value) {
        startMessage((byte)72);
        try {
            message.getOutput().writeInt(farmId);
            message.getOutput().writeByte(value);
        } catch (Exception e) {}
        sendMessage();
    }

    public final void sendFarmId(final int farmId, final int amount) {
        startMessage((byte)75);
        try {
            message.getOutput().writeInt(farmId);
            message.getOutput().writeByte(amount);
        } catch (Exception e) {}
        sendMessage();
    }

    /**
     * Type 68 carries a request type byte before the int player id.
     */
    public final void showProfile(final int requestType, final int playerId) {
        startMessage((byte)68);
        writeByteValue(requestType);
        putInt(playerId);
        sendMessage();
    }

    public static final ServerRequestSender getInstance() {
        return instance;
    }

    /**
     * Replaces the shared sender; getShared will return this value, or create a new one if it is
     * null.
     */
    public static final void setInstance(final ServerRequestSender instance) {
        ServerRequestSender.instance = instance;
    }

    public static void cleanup() {
        instance = null;
    }
}

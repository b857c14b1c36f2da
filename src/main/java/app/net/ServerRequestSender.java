package app.net;

import app.net.main.Game;

import java.io.IOException;

/**
 * Singleton sender that builds and sends the farm requests to the server.
 */
public final class ServerRequestSender extends BaseSender {

    private static ServerRequestSender instance;

    public ServerRequestSender() {}

    public static ServerRequestSender requestFarmData() {
        if (instance == null) instance = new ServerRequestSender();
        return instance;
    }

    public final void requestFarmPlot(final short plotId) {
        begin((byte)54);
        putShort(plotId);
        send();
        Game.showLoading("Đang lấy dữ liệu nông trại...");
    }

    public final void requestFarmCrops() {
        begin((byte)55);
        send();
        Game.showLoading("Đang lấy dữ liệu nông trại...");
    }

    public final void requestFarmAnimals() {
        begin((byte)56);
        send();
        Game.showLoading("Đang lấy dữ liệu nông trại...");
    }

    public final void requestFarmStatus() {
        begin((byte)60);
        send();
    }

    public final void requestFarmSlot(final int clientIndex) {
        begin((byte)61);
        putInt(clientIndex);
        send();
    }

    public final void harvestFarmSlot(final short itemId, final byte amount, final int currency, final int price) {
        if (!Game.canAfford(currency, price)) {
            return;
        }
        begin((byte)62);
        try {
            message.writer().writeByte(itemId);
            message.writer().writeByte(amount);
            message.writer().writeByte(currency);
        } catch (IOException e) {}
        send();
        Game.closeDialog();
    }

    public final void requestFarmItem(final short itemId) {
        begin((byte)63);
        putShort(itemId);
        send();
    }

    public final void sendFarmAction(final int farmId, final int slot, final int action) {
        begin((byte)64);
        try {
            message.writer().writeInt(farmId);
            message.writer().writeByte(slot);
            message.writer().writeByte(action);
        } catch (IOException e) {}
        send();
    }

    public final void sendFarmActionAlt(final int farmId, final int slot, final int action) {
        begin((byte)65);
        try {
            message.writer().writeInt(farmId);
            message.writer().writeByte(slot);
            message.writer().writeByte(action);
        } catch (IOException e) {}
        send();
    }

    public final void sendFarmValue(final int farmId, final int value) {
        begin((byte)66);
        try {
            message.writer().writeInt(farmId);
            message.writer().writeByte(value);
        } catch (IOException e) {}
        send();
    }

    public final void sendFarmValueAlt(final int farmId, final int value) {
        begin((byte)70);
        try {
            message.writer().writeInt(farmId);
            message.writer().writeByte(value);
        } catch (Exception e) {}
        send();
    }

    public final void requestFarmSlotInfo(final int farmId) {
        begin((byte)69);
        putInt(farmId);
        send();
    }

    public final void sendFarmCount(final int farmId, final int count) {
        begin((byte)74);
        try {
            message.writer().writeInt(farmId);
            message.writer().writeByte(count);
        } catch (Exception e) {}
        send();
    }

    public final void sendFarmByte(final int farmId, final byte value) {
        begin((byte)73);
        try {
            message.writer().writeInt(farmId);
            message.writer().writeByte(value);
        } catch (Exception e) {}
        send();
    }

    public final void plantFarmSlot(final ShopItem shopItem, final int currency) {
        Game.closeDialog();
        if (!Game.canAfford(currency, shopItem.prices[currency - 1])) {
            return;
        }
        begin((byte)71);
        try {
            message.writer().writeByte(shopItem.id);
            message.writer().writeByte(currency);
        } catch (Exception e) {}
        send();
    }

    public final void sendFarmText(final int farmId, final int value) {
        begin((byte)72);
        try {
            message.writer().writeInt(farmId);
            message.writer().writeByte(value);
        } catch (Exception e) {}
        send();
    }

    public final void sendFarmId(final int farmId, final int value) {
        begin((byte)75);
        try {
            message.writer().writeInt(farmId);
            message.writer().writeByte(value);
        } catch (Exception e) {}
        send();
    }

    public static final ServerRequestSender getInstance() {
        return instance;
    }

    public static final void setInstance(final ServerRequestSender instance) {
        ServerRequestSender.instance = instance;
    }
}

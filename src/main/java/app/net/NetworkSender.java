/*
 * Builds client commands and sends them through one shared sender. Each send method follows the
 * same order: startMessage with that method's opcode, then its fields, then sendMessage. Fields
 * are written either with BaseSender helpers or directly on message.getOutput(). The data refresh
 * requests also show a loading notice after sending. getShared creates the static instance on
 * first use, setInstance replaces it, and cleanup drops it.
 */
package app.net;

import app.net.main.GameMidlet;
import app.net.main.Game;

import java.io.IOException;

public final class NetworkSender extends BaseSender
{

    /**
     * Null until getShared or setInstance assigns it, and null again after cleanup.
     */
    private static NetworkSender instance = null;

    public NetworkSender()
    {
    }

    /**
     * Creates the sender on the first call and returns that same one until cleanup or setInstance
     * changes it.
     */
    public static NetworkSender getShared()
    {
        if (instance == null) instance = new NetworkSender();
        return instance;
    }

    /**
     * This request and the next three send first and then show the same loading notice.
     */
    public final void sendUpdateWithShort(short id)
    {
        startMessage((byte) -14);
        putShort(id);
        sendMessage();
        Game.showLoading("Đang cập nhật dữ liệu..");
    }

    public final void sendReloadData()
    {
        startMessage((byte) -15);
        sendMessage();
        Game.showLoading("Đang cập nhật dữ liệu..");
    }

    public final void sendRefreshData()
    {
        startMessage((byte) -16);
        sendMessage();
        Game.showLoading("Đang cập nhật dữ liệu..");
    }

    public final void sendStatusRefresh()
    {
        startMessage((byte) -37);
        sendMessage();
        Game.showLoading("Đang cập nhật dữ liệu..");
    }

    public final void sendSkipTurn()
    {
        startMessage((byte) -40);
        sendMessage();
    }

    public final void sendPassTurn()
    {
        startMessage((byte) -41);
        sendMessage();
    }

    public final void sendValueCommand(int value)
    {
        // Runs only in game modes 9 and 11; in any other mode no message is started and nothing is
        // sent.
        if (GameMidlet.getGameMode() == 9 || GameMidlet.getGameMode() == 11)
        {
            startMessage((byte) 57);
            writeByteValue(value);
            sendMessage();
        }
    }

    public final void sendShortByteCommand(int slot, int byteVal)
    {
        startMessage((byte) -24);
        // An exception during these writes is caught, and the message is still sent with whatever
        // was written before it.
        try
        {
            message.getOutput().writeShort(slot);
            message.getOutput().writeByte(byteVal);
        }
        catch (Exception e)
        {
        }
        sendMessage();
    }

    public final void sendShortArrayCommand(short[] values, int shortVal)
    {
        startMessage((byte) -46);
        try
        {
            message.getOutput().writeShort(shortVal);
            // The count goes out as a short, then each value through writeByte, which keeps only
            // the low 8 bits, so 300 goes out as 44.
            message.getOutput().writeShort(values.length);
            for (int i = 0; i < values.length; i++)
            {
                message.getOutput().writeByte(values[i]);
            }
            // A zero short follows the values and ends the payload.
            message.getOutput().writeShort(0);
        }
        catch (Exception e)
        {
        }
        sendMessage();
    }

    public final void sendUnitState(Unit unit)
    {
        startMessage((byte) -74);
        try
        {
            message.getOutput().writeShort(unit.id);
            // Positions go out as 24-pixel cell indices by integer division, so x = 100 becomes
            // cell 4 and x = 23 becomes cell 0.
            message.getOutput().writeByte(unit.x / 24);
            message.getOutput().writeByte(unit.y / 24);
            message.getOutput().writeByte(unit.state);
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        sendMessage();
    }

    public final void sendIndexCommand(int playerId)
    {
        // The selection reset runs before the message is started, so it happens whatever sending
        // then does.
        Constants.resetSelection();
        startMessage((byte) -65);
        putInt(playerId);
        sendMessage();
    }

    public final void sendUnitPlacement(Unit unit)
    {
        startMessage((byte) -66);
        try
        {
            message.getOutput().writeShort(unit.id);
            message.getOutput().writeByte(unit.x / 24);
            message.getOutput().writeByte(unit.y / 24);
            // Uses the same cell conversion as sendUnitState but sends the unit's slot where that
            // method sends its state.
            message.getOutput().writeByte(unit.slot);
        }
        catch (Exception e)
        {
        }
        sendMessage();
    }

    public final void sendCountCommand(int count)
    {
        startMessage((byte) -67);
        writeByteValue(count);
        sendMessage();
    }

    public final void sendTargetCommand(int target)
    {
        startMessage((byte) -69);
        putInt(target);
        sendMessage();
    }

    public final void sendSlotCommand(int slot)
    {
        startMessage((byte) -70);
        putInt(slot);
        sendMessage();
    }

    public final void sendRectCommand(int shortVal, int b1, int b2, int b3, int b4, int b5)
    {
        startMessage((byte) -71);
        try
        {
            message.getOutput().writeShort(shortVal);
            message.getOutput().writeByte(b1);
            message.getOutput().writeByte(b2);
            message.getOutput().writeByte(b3);
            message.getOutput().writeByte(b4);
            message.getOutput().writeByte(b5);
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        sendMessage();
    }

    public final void sendChatCommand(String msg, int playerID, int type)
    {
        startMessage((byte) -75);
        try
        {
            message.getOutput().writeByte(type);
            message.getOutput().writeUTF(msg);
            // Only type 1 carries the player id; any other type sends just the type byte and the
            // UTF text.
            if (type == 1) message.getOutput().writeInt(playerID);
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        sendMessage();
    }

    public final void sendShortCommand(short id)
    {
        startMessage((byte) -80);
        putShort(id);
        sendMessage();
    }


    /**
     * Returns the current sender without creating one, so it is null before the first getShared
     * and after cleanup.
     */
    public static final NetworkSender getInstance() {
        return instance;
    }


    public static final void setInstance(NetworkSender _instance) {
        instance = _instance;
    }

    // Drops the shared instance so the next getShared() creates a new one.
    public static void cleanup() {
        instance = null;
    }
}

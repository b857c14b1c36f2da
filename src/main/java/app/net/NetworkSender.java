package app.net;

import app.net.main.GameMidlet;
import app.net.main.Game;

import java.io.IOException;

public final class NetworkSender extends BaseSender
{

    private static NetworkSender instance = null;

    public NetworkSender()
    {
    }

    public static NetworkSender getShared()
    {
        if (instance == null) instance = new NetworkSender();
        return instance;
    }

    public final void sendUpdateWithShort(short id)
    {
        startCommand((byte) -14);
        writeShortValue(id);
        endCommand();
        Game.showStatus("Đang cập nhật dữ liệu..");
    }

    public final void sendReloadData()
    {
        startCommand((byte) -15);
        endCommand();
        Game.showStatus("Đang cập nhật dữ liệu..");
    }

    public final void sendRefreshData()
    {
        startCommand((byte) -16);
        endCommand();
        Game.showStatus("Đang cập nhật dữ liệu..");
    }

    public final void sendStatusRefresh()
    {
        startCommand((byte) -37);
        endCommand();
        Game.showStatus("Đang cập nhật dữ liệu..");
    }

    public final void sendSkipTurn()
    {
        startCommand((byte) -40);
        endCommand();
    }

    public final void sendPassTurn()
    {
        startCommand((byte) -41);
        endCommand();
    }

    public final void sendValueCommand(int value)
    {
        if (GameMidlet.getGameMode() == 9 || GameMidlet.getGameMode() == 11)
        {
            startCommand((byte) 57);
            writeByteValue(value);
            endCommand();
        }
    }

    public final void sendShortByteCommand(int shortVal, int byteVal)
    {
        startCommand((byte) -24);
        try
        {
            message.getStream().writeShort(shortVal);
            message.getStream().writeByte(byteVal);
        }
        catch (Exception e)
        {
        }
        endCommand();
    }

    public final void sendShortArrayCommand(short[] values, int shortVal)
    {
        startCommand((byte) -46);
        try
        {
            message.getStream().writeShort(shortVal);
            message.getStream().writeShort(values.length);
            for (int i = 0; i < values.length; i++)
            {
                message.getStream().writeByte(values[i]);
            }
            message.getStream().writeShort(0);
        }
        catch (Exception e)
        {
        }
        endCommand();
    }

    public final void sendUnitState(Unit unit)
    {
        startCommand((byte) -74);
        try
        {
            message.getStream().writeShort(unit.id);
            message.getStream().writeByte(unit.x / 24);
            message.getStream().writeByte(unit.y / 24);
            message.getStream().writeByte(unit.state);
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        endCommand();
    }

    public final void sendIndexCommand(int index)
    {
        Game.resetSelection();
        startCommand((byte) -65);
        writeInt(index);
        endCommand();
    }

    public final void sendUnitPlacement(Unit unit)
    {
        startCommand((byte) -66);
        try
        {
            message.getStream().writeShort(unit.id);
            message.getStream().writeByte(unit.x / 24);
            message.getStream().writeByte(unit.y / 24);
            message.getStream().writeByte(unit.slot);
        }
        catch (Exception e)
        {
        }
        endCommand();
    }

    public final void sendCountCommand(int count)
    {
        startCommand((byte) -67);
        writeByteValue(count);
        endCommand();
    }

    public final void sendTargetCommand(int target)
    {
        startCommand((byte) -69);
        writeInt(target);
        endCommand();
    }

    public final void sendSlotCommand(int slot)
    {
        startCommand((byte) -70);
        writeInt(slot);
        endCommand();
    }

    public final void sendRectCommand(int shortVal, int b1, int b2, int b3, int b4, int b5)
    {
        startCommand((byte) -71);
        try
        {
            message.getStream().writeShort(shortVal);
            message.getStream().writeByte(b1);
            message.getStream().writeByte(b2);
            message.getStream().writeByte(b3);
            message.getStream().writeByte(b4);
            message.getStream().writeByte(b5);
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        endCommand();
    }

    public final void sendChatCommand(String msg, int playerID, int type)
    {
        startCommand((byte) -75);
        try
        {
            message.getStream().writeByte(type);
            message.getStream().writeUTF(msg);
            if (type == 1) message.getStream().writeInt(playerID);
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        endCommand();
    }

    public final void sendShortCommand(short id)
    {
        startCommand((byte) -80);
        writeShortValue(id);
        endCommand();
    }


    public static final NetworkSender getInstance() {
        return instance;
    }


    public static final void setInstance(NetworkSender _instance) {
        instance = _instance;
    }

    // Drops the shared instance so the next getShared() creates a new one.
    public static void clearStatics() {
        instance = null;
    }
}

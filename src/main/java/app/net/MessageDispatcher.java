package app.net;

import java.util.Vector;

public class MessageDispatcher {
    private static MessageDispatcher instance;
    public static MessageDispatcher instance() {
        if (instance == null) instance = new MessageDispatcher();
        return instance;
    }
    public static Vector readList(Packet a0) {
        return null;
    }
    public PacketHandler2 handler;
}

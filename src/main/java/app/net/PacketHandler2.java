/*
 * Contract for the packet decoders installed as the connection's handler.
 */
package app.net;

public interface PacketHandler2 {
	void handle(Packet p);
}

/*
 * Holds only an empty static cleanup hook, which does nothing.
 */
package app.net;

public class Message {
    public static void cleanup() {
    }
}

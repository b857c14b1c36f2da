/*
 * Holds only an empty static cleanup hook, which does nothing.
 */
package app.net;

public class MessageBox {
    public static void cleanup() {
    }
}

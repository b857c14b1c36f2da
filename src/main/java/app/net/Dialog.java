/*
 * Provides a single static cleanup hook with an empty body.
 */
package app.net;

public class Dialog {
    public static void cleanup() {
    }
}

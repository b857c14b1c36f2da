/*
 * Provides a single static cleanup hook with an empty body.
 */
package app.net;

public class Overlay {
    public static void cleanup() {
    }
}

/*
 * An empty cleanup hook; the class holds no state to reset.
 */
package app.net;

public class Buffer {
    public static void cleanup() {
    }
}

/*
 * Holds just a static cleanup method, and calling it changes nothing.
 */
package app.net;

public class Frame {
    public static void cleanup() {
    }
}

/*
 * Holds just a static cleanup method, and calling it changes nothing.
 */
package app.net;

public class Keypad {
    public static void cleanup() {
    }
}

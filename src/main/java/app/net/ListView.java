/*
 * Holds just a static cleanup method, and calling it changes nothing.
 */
package app.net;

public class ListView {
    public static void cleanup() {
    }
}

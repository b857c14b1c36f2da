/*
 * An empty cleanup hook; the class holds no state to reset.
 */
package app.net;

public class Animation {
    public static void cleanup() {
    }
}

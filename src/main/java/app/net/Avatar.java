/*
 * An empty cleanup hook; the class holds no state to reset.
 */
package app.net;

public class Avatar {
    public static void cleanup() {
    }
}

/*
 * An empty cleanup hook; the class holds no state to reset.
 */
package app.net;

public class Button {
    public static void cleanup() {
    }
}

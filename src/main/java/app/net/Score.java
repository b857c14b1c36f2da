/*
 * Holds only a static cleanup method, and its body is empty.
 */
package app.net;

public class Score {
    public static void cleanup() {
    }
}

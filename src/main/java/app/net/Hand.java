/*
 * Declares only a static cleanup method whose body does nothing.
 */
package app.net;

public class Hand {
    public static void cleanup() {
    }
}

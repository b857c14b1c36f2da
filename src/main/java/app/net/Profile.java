/*
 * Holds only a static cleanup method, and its body is empty.
 */
package app.net;

public class Profile {
    public static void cleanup() {
    }
}

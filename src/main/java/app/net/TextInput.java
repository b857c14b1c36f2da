/*
 * Holds only a static cleanup method, and its body is empty.
 */
package app.net;

public class TextInput {
    public static void cleanup() {
    }
}

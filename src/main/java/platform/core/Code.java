/*
 * Holds only a static cleanup method, and its body is empty.
 */
package platform.core;

public class Code {
    public static void cleanup() {
    }
}

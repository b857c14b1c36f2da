/*
 * Holds only a static cleanup method, and its body is empty.
 */
package platform.core;

public class Browser {
    public static void cleanup() {
    }
}

/*
 * Declares only a static cleanup method whose body does nothing.
 */
package app.net;

public class NameList {
    public static void cleanup() {
    }
}

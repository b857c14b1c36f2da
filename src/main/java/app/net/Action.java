/*
 * Callback contract whose run method fires the action; the static cleanup does nothing.
 */
package app.net;

public interface Action {
    void run();

    static void cleanup() {
    }
}

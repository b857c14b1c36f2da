/*
 * Offers one static cleanup hook that performs no work at all.
 */
package app.net;

public class Notice {
    public static void cleanup() {
    }
}

/*
 * Single-method callback that receives one String value.
 */
package app.net;

public interface StringCallback {
    void accept(String value);
}

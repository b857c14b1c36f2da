/*
 * Base widget whose update and paint do nothing unless a subclass overrides them.
 */
package app.net;

import javax.microedition.lcdui.Graphics;

public class Widget2 {
    
    public void update() {
    }

    public void paint(Graphics g, int x, int y) {
    }
}

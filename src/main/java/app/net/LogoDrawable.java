/*
 * A menu item whose paint ignores its label. It draws SoundPlayer's shared logo image centred on
 * the given point.
 */
package app.net;

import javax.microedition.lcdui.Graphics;

public final class LogoDrawable extends MenuItem {
   
   LogoDrawable(SoundPlayer owner, String label, Action action) {
      super(label, action);
   }
   
   public final void paint(Graphics graphics, int x, int y) {
      graphics.drawImage(SoundPlayer.getLogo(), x, y, Graphics.HCENTER | Graphics.VCENTER);
   }
}

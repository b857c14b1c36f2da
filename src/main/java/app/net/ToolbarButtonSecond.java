/*
 * A menu item whose paint ignores its label. It draws toolbar button 10 from SoundPlayer's
 * toolbar, centred on the given point.
 */
package app.net;

import javax.microedition.lcdui.Graphics;

public final class ToolbarButtonSecond extends MenuItem {
   
   ToolbarButtonSecond(SoundPlayer owner, String label, Action action) {
      super(label, action);
   }
   
   public final void paint(Graphics graphics, int x, int y) {
      SoundPlayer.getToolbar().drawButton(10, x, y, 0, Graphics.HCENTER | Graphics.VCENTER, graphics);
   }
}

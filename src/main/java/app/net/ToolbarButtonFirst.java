/*
 * A menu item whose paint ignores its label. It draws toolbar button 11 from SoundPlayer's
 * toolbar, centred on the given point.
 */
package app.net;

import javax.microedition.lcdui.Graphics;

public final class ToolbarButtonFirst extends MenuItem {
   
   ToolbarButtonFirst(SoundPlayer owner, String label, Action action) {
      super(label, action);
   }
   
   public final void paint(Graphics graphics, int x, int y) {
      SoundPlayer.getToolbar().drawButton(11, x, y, 0, Graphics.HCENTER | Graphics.VCENTER, graphics);
   }
}

/*
 * Draws the widgets the screens share: text boxes, rounded boxes, tab strips, soft-key labels, the
 * counter and playing cards. It also lays out the command slots and dialogs that Game and Hud read
 * back. The tab sprite, round sprite and colour table it draws with are loaded once by
 * ensureInitialized, which the constructor and the round-sprite accessors call. Card images are
 * loaded separately by loadCardImages and must be in place before any card is drawn.
 * layoutCommands fills Game's slot and offset arrays, which drawCommands, drawSelectCommands and
 * getPressedCommand then use; cleanup returns the class to its uninitialised state.
 */
package app.net;

import app.ClassLoaderHelper;
import app.net.main.Game;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class TableRenderer {
   /**
    * Corner and tab pieces in 8×8 frames, loaded by staticInit. drawRoundBox picks a group of four
    * frames by style, and drawTabs draws frames from 4 on.
    */
   private static Sprite roundSprite;
   // 0 = not initialised, 1 = initialising, 2 = ready, 3 = failed
   public static int initState;
   /**
    * The thread running staticInit while initState is 1; a nested call from that same thread
    * returns at once instead of waiting for itself.
    */
   public static Thread initThread;

   /**
    * Loading here means every drawing method below finds roundSprite, the tab sprite and the
    * colour table already set.
    */
   public TableRenderer() {
      ensureInitialized();
   }

   /**
    * Active boxes use tab frames 2 and 3 for the ends and bands width-8 wide; inactive boxes use
    * frames 0 and 1 and bands width-9 wide. field supplies the text, hint, scroll offset and caret
    * state.
    */
   public final void drawTextBox(Graphics graphics, int x, int y, int width, int height, Widget field, boolean active) {
      if(active) {
         if(active) {
            Widget.getTabSprite().draw(2, x + 1, y + 1, 0, graphics);
            Widget.getTabSprite().draw(3, x + width - 5, y + 1, 0, graphics);
            Gfx.fillRect(x + 4, y + 1, width - 8, 2, 2716523, graphics);
            // graphics.fillRect draws in the colour current on graphics, so this lower band takes
            // whatever colour the call above left set.
            graphics.fillRect(x + 4, y + 18, width - 8, 2);
            Gfx.fillRect(x + 4, y + 3, width - 8, 1, 2704964, graphics);
            Gfx.fillRect(x + 4, y + 4, width - 8, 1, 5014141, graphics);
            Gfx.fillRect(x + 4, y + 5, width - 8, 13, 6201499, graphics);
            // the input mode label stays visible for two seconds after a change
            if(((int)(System.currentTimeMillis() / 1000L) - Widget.getModeChangeTime()) < 2) {
               int labelWidth = Game.getFont().stringWidth(Widget.getModeNames()[Widget.getModeIndex()]);
               // The clip is widened so the label can be drawn past any clip the caller set; it is
               // narrowed to the text area again below.
               graphics.setClip(0, 0, Game.getWidth(), Game.getHeight());
               // The label box is right-aligned inside the text box, 4 pixels from its right end
               // and one pixel wider than the label.
               Gfx.fillRect(x + width - labelWidth - 4, y + 4, labelWidth + 1, height - 7, 8969676, graphics);
               Gfx.fillRect(x + width - labelWidth - 4, y + 4, labelWidth + 1, 1, 5614233, graphics);
               Game.getFont().drawString(graphics, Widget.getModeNames()[Widget.getModeIndex()], x + width - 3, y + 3, 1);
            }
         }
      } else {
         Widget.getTabSprite().draw(0, x + 1, y + 1, 0, graphics);
         Widget.getTabSprite().draw(1, x + width - 5, y + 1, 0, graphics);
         Gfx.fillRect(x + 4, y + 2, width - 9, 1, 11074288, graphics);
         graphics.fillRect(x + 4, y + 18, width - 9, 1);
         Gfx.fillRect(x + 4, y + 3, width - 9, 1, 2704964, graphics);
         Gfx.fillRect(x + 4, y + 4, width - 9, 1, 5014141, graphics);
         Gfx.fillRect(x + 4, y + 5, width - 9, 13, 6201499, graphics);
      }

      // Text is clipped to the inside of the box, so the part of long text that scrollX moves out
      // of view is hidden.
      graphics.setClip(x + 3, y + 1, width - 8, height - 2);
      graphics.setColor(0);
      // An empty field shows its hint instead of its text; both are centred vertically using the
      // small font's height.
      if(field.text.equals("")) {
         Game.getFont().drawString(graphics, field.hint, 5 + field.scrollX + x, y + (height - Game.getSmallFont().getHeight()) / 2, 0);
      } else {
         Game.getSmallFont().drawString(graphics, field.text, 5 + field.scrollX + x, y + (height - Game.getSmallFont().getHeight()) / 2 + 1, 0);
      }

      // blinking caret
      if(field.isFocused() && field.inputMode == 0 && (field.caretHold > 0 || field.blinkTick / 5 % 2 == 0)) {
         graphics.setColor(16777215);
         // The caret x is the text origin plus the width of the text before caretPos, so caretPos
         // must lie between 0 and the text length. The caret's height shrinks by 5 pixels for each
         // step of the scale.
         graphics.fillRect(5 + field.scrollX + x + Game.getSmallFont().stringWidth(field.text.substring(0, field.caretPos)) - 1 + 1, y + (height - Widget.getLineHeight()) / 2 + 2, 1, height - 5 * Config.getScale());
      }

   }

   /**
    * Draws four 8×8 corners from frames style*4 to style*4+3, fills the top band, bottom band and
    * middle with fillColor, then draws a one-pixel border between the corners. width and height
    * must be at least 16 for the straight edges to show.
    */
   public final void drawRoundBox(Graphics graphics, int x, int y, int width, int height, int fillColor, int borderColor, int style) {
      roundSprite.draw(0 + (style << 2), x, y, 0, graphics);
      roundSprite.draw(1 + (style << 2), x + width - 8, y, 0, graphics);
      roundSprite.draw(2 + (style << 2), x, y + height - 8, 0, graphics);
      roundSprite.draw(3 + (style << 2), x + width - 8, y + height - 8, 0, graphics);
      Gfx.fillRect(x + 8, y, width - 16, 8, fillColor, graphics);
      // Like the other graphics.fillRect calls here, these use the colour current on graphics
      // after the preceding call.
      graphics.fillRect(x + 8, y + height - 8, width - 16, 7);
      graphics.fillRect(x, y + 8, width, height - 16);
      Gfx.fillRect(x + 8, y, width - 16, 1, borderColor, graphics);
      graphics.fillRect(x + 8, y + height - 1, width - 16, 1);
      graphics.fillRect(x, y + 8, 1, height - 16);
      graphics.fillRect(x + width - 1, y + 8, 1, height - 16);
   }

   /**
    * Draws a tab strip over a panel. Tabs from first onward sit tabStep apart, and the selected
    * tab is drawn last so it overlaps its neighbours; its title is centred on it. ticks and styles
    * are indexed by tab number and must cover every visible tab. Each ticks entry advances once
    * per call and wraps after 20.
    */
   public final void drawTabs(Graphics graphics, int x, int y, int height, int width, int selected, int first, int tabStep, int tabWidth, int tabHeight, int tabCount, int visibleCount, int[] ticks, int[] styles, String title) {
      Game.resetClip(graphics);
      Game.getPanel().draw(graphics, x, y, width, height, Gfx.getColors()[0], Gfx.getColors()[1], 0);

      // tabs left of the selected one
      for(int tab = first; tab < selected; ++tab) {
         // The counter cycles through 21 values, so a styled tab's look repeats every 21 calls.
         ++ticks[tab];
         if(ticks[tab] > 20) {
            ticks[tab] = 0;
         }

         int style = styles[tab];
         if(Gfx.getInstance().tabTicks[tab] > 5) {
            style = 0;
         }

         // column is the tab's position among the visible tabs; tab first sits at x+3.
         int column = tab - first;
         roundSprite.draw(style + 4, x + 3 + column * tabStep, y + 3, 0, graphics);
         Gfx.fillRect(x + 11 + column * tabStep, y + 3, tabWidth - 16, tabHeight - 2, Gfx.getColors()[2 + style / 2], graphics);
         graphics.fillRect(x + 3 + column * tabStep, y + 11, tabWidth - 1, tabHeight);
         Gfx.fillRect(x + 11 + column * tabStep, y + 3, tabWidth - 16, 1, Gfx.getColors()[3 + style / 2], graphics);
         graphics.fillRect(x + 3 + column * tabStep, y + 11, 1, y + tabHeight + 1);
         graphics.fillRect(x + 2 + tabWidth + column * tabStep, y + 11, 1, y + tabHeight + 1);
      }

      // last is one past the final visible tab. With tabCount 8, visibleCount 4 and first 2, tabs
      // 2 to 5 are shown. With fewer tabs than visibleCount, every tab up to tabCount is shown.
      int last = tabCount;
      if(tabCount >= visibleCount) {
         last = visibleCount + first;
      }

      // remaining visible tabs, drawn right to left down to the selected one
      for(int tab = last - 1; tab >= selected; --tab) {
         ++ticks[tab];
         if(ticks[tab] > 20) {
            ticks[tab] = 0;
         }

         int style = styles[tab];
         // A non-zero style shows only while the tick is between 0 and 5, that is 6 of every 21
         // calls. The rest of the time the tab falls back to style 0, so a styled tab blinks.
         if(ticks[tab] > 5) {
            style = 0;
         }

         int column = tab - first;
         // Only the selected tab gets a left corner in this loop; the tabs to its right show only
         // their right corner.
         if(tab == selected) {
            roundSprite.draw(style + 4, x + 3 + column * tabStep, y + 3, 0, graphics);
         }

         roundSprite.draw(style + 5, x + 3 + tabWidth - 8 + column * tabStep, y + 3, 0, graphics);
         Gfx.fillRect(x + 11 + column * tabStep, y + 3, tabWidth - 16, 8, Gfx.getColors()[2 + style / 2], graphics);
         graphics.fillRect(x + 3 + column * tabStep, y + 11, tabWidth - 1, 15);
         Gfx.fillRect(x + 11 + column * tabStep, y + 3, tabWidth - 16, 1, Gfx.getColors()[3 + style / 2], graphics);
         graphics.fillRect(x + 3 + column * tabStep, y + 11, 1, 20);
         graphics.fillRect(x + 2 + tabWidth + column * tabStep, y + 11, 1, 15);
      }

      // The content panel starts tabHeight below y. The fill that follows paints colour entry 2,
      // the panel's fill colour, over the seam between the selected tab and the panel.
      Game.getPanel().draw(graphics, x + 3, y + tabHeight, width - 6, height - tabHeight - 3, Gfx.getColors()[2], Gfx.getColors()[3], 1);
      Gfx.fillRect(x + 4 + (selected - first) * tabStep, y + tabHeight / 2, tabWidth - 2, tabHeight, Gfx.getColors()[2], graphics);
      Game.getFont().drawString(graphics, title, x + 3 + tabWidth / 2 + (selected - first) * tabStep, y + tabHeight / 2 - Game.getFont().getHeight() / 2, 2);
   }

   /**
    * Draws up to three soft-key labels at the slots set by layoutCommands; a null item leaves its
    * slot empty. In the tall layout every label sits at screen height minus 17, whatever the
    * slot's y. In the wide layout each label uses its slot's y plus its offset.
    */
   public final void drawCommands(Graphics graphics, MenuItem left, MenuItem center, MenuItem right) {
      if(left != null) {
         Game.getLabelFont().drawString(graphics, left.label, Game.getSlots()[0].x + Game.getSlotOffsetX()[0], Game.isWide()?Game.getSlots()[0].y + Game.getSlotOffsetY()[0]:Game.getHeight() - 17, Game.getSlots()[0].anchor);
      }

      if(center != null) {
         Game.getLabelFont().drawString(graphics, center.label, Game.getSlots()[1].x + Game.getSlotOffsetX()[1], Game.isWide()?Game.getSlots()[1].y + Game.getSlotOffsetY()[1]:Game.getHeight() - 17, Game.getSlots()[1].anchor);
      }

      if(right != null) {
         Game.getLabelFont().drawString(graphics, right.label, Game.getSlots()[2].x + Game.getSlotOffsetX()[2], Game.isWide()?Game.getSlots()[2].y + Game.getSlotOffsetY()[2]:Game.getHeight() - 17, Game.getSlots()[2].anchor);
      }

   }

   /**
    * Labels for the choice dialog: 'Không' always sits at the right slot. 'Chọn' is centred at the
    * bottom on tall screens and placed at the left slot on wide ones.
    */
   public final void drawSelectCommands(Graphics graphics) {
      Game.resetClip(graphics);
      Game.getLabelFont().drawString(graphics, "Không", Game.getSlots()[2].x + Game.getSlotOffsetX()[2], Game.isWide()?Game.getSlots()[2].y + Game.getSlotOffsetY()[2]:Game.getHeight() - 17, Game.getSlots()[2].anchor);
      if(Game.isCentered()) {
         Game.getLabelFont().drawString(graphics, "Chọn", Game.getCenterX(), Game.getHeight() - 16, 2);
      } else {
         Game.getLabelFont().drawString(graphics, "Chọn", Game.getSlots()[0].x + Game.getSlotOffsetX()[0], Game.isWide()?Game.getSlots()[0].y + Game.getSlotOffsetY()[0]:Game.getHeight() - 17, Game.getSlots()[0].anchor);
      }

   }

   /**
    * Draws the counter image and its number to the left of it, both placed from counterPos; the
    * wide layout shifts both 8 pixels right per scale step.
    */
   public final void drawCounter(Graphics graphics) {
      graphics.drawImage(Hud.getCounterImage(), Game.getCounterPos().x - 8 * Config.getScale() + (Game.isWide()?8 * Config.getScale():0), Game.getCounterPos().y + Game.getSmallFont().getHeight(), Graphics.TOP | Graphics.HCENTER);
      Game.getLabelFont().drawString(graphics, "" + Hud.getCounterValue(), Game.getCounterPos().x - 16 * Config.getScale() - 2 + (Game.isWide()?8 * Config.getScale():0), Game.getCounterPos().y + Game.getSmallFont().getHeight() - 2, 1);
   }

   /**
    * Sizes the touch targets and command slots from the screen height and fills Game's slot and
    * offset arrays. It must run before drawCommands or getPressedCommand, as Game.start ensures.
    * On a 240×320 canvas the touch size is 26 and the command height is 17, raised to 18. The
    * command width is 60, and the slots sit at x 0, 90 and 180 with y 304.
    */
   public final void layoutCommands() {
      int touchSize = Game.getHeight() / 12;
      Hud.setTouchSize(touchSize);
      // Without a canvas or pointer support the touch size drops to the 20 minimum; in every case
      // it ends between 20 and 50.
      if(touchSize < 20 || Game.getCanvas() == null || !((Canvas)Game.getCanvas()).hasPointerEvents()) {
         Hud.setTouchSize(20);
      }

      if(Hud.getTouchSize() > 50) {
         Hud.setTouchSize(50);
      }

      // Command height is held between 18 and 45 before the wide layout adds its 15.
      int commandHeight = Game.getHeight() / 18;
      Hud.setCommandHeight(commandHeight);
      if(commandHeight < 18) {
         Hud.setCommandHeight(18);
      }

      if(Hud.getCommandHeight() > 45) {
         Hud.setCommandHeight(45);
      }

      Hud.setCommandWidth(Game.getWidth() / 4);
      if(!Game.isWide()) {
         // commands along the bottom edge
         Game.getSlots()[0] = new Point(0, Game.getHeight() - Hud.getCommandHeight() + 2, 0);
         Game.getSlots()[1] = new Point(Game.getCenterX() - Hud.getCommandWidth() / 2, Game.getHeight() - Hud.getCommandHeight() + 2, 2);
         Game.getSlots()[2] = new Point(Game.getWidth() - Hud.getCommandWidth(), Game.getHeight() - Hud.getCommandHeight() + 2, 1);
         Game.getSlotOffsetX()[0] = 4;
         Game.getSlotOffsetX()[1] = Hud.getCommandWidth() / 2;
         Game.getSlotOffsetX()[2] = Hud.getCommandWidth() - 4;
         Game.getSlotOffsetY()[0] = 0;
         Game.getSlotOffsetY()[1] = 0;
         Game.getSlotOffsetY()[2] = 0;
         Game.setCounterPos(new Point(Game.getWidth() - 2, 1, 1));
      } else {
         // commands stacked along the right edge
         Hud.setCommandHeight(Hud.getCommandHeight() + 15);
         // In the wide layout the three slots share one column at the right edge. The label
         // offsets put the bottom slot's label at its lower edge, the middle one halfway down and
         // the top one at its top. On 320×240 the command height is 18+15 = 33 and the width 80;
         // the slots sit at x 240 with y 207 and 104, and the top slot at x 242, y 2.
         Game.getSlotOffsetX()[0] = Hud.getCommandWidth() - 3;
         Game.getSlotOffsetX()[1] = Hud.getCommandWidth() - 3;
         Game.getSlotOffsetX()[2] = Hud.getCommandWidth() - 3;
         Game.getSlotOffsetY()[0] = Hud.getCommandHeight() - Game.getLabelFont().getHeight();
         Game.getSlotOffsetY()[1] = Game.getSlotOffsetY()[0] / 2;
         Game.getSlotOffsetY()[2] = 0;
         Game.getSlots()[0] = new Point(Game.getWidth() - Hud.getCommandWidth(), Game.getHeight() - Hud.getCommandHeight(), 1);
         Game.getSlots()[1] = new Point(Game.getWidth() - Hud.getCommandWidth(), Game.getCenterY() - Hud.getCommandHeight() / 2, 1);
         Game.getSlots()[2] = new Point(Game.getWidth() - Hud.getCommandWidth() + 2, 2, 1);
         Game.setCounterPos(new Point(Game.getCenterX(), 0, 2));
      }

   }

   /**
    * Returns the slot, 0 to 2, whose area holds the last pointer position, or -1 if none does.
    * Each area reaches 15 pixels above the slot's y, so in the tall 240×320 layout slot 0 answers
    * x 0 to 59 and y 289 to 321. Slots are checked in order, so an overlap goes to the lower slot
    * number.
    */
   public final int getPressedCommand() {
      for(int slot = 0; slot < 3; ++slot) {
         if(Game.isInside(Game.getSlots()[slot].x, Game.getSlots()[slot].y - 15, Hud.getCommandWidth(), Hud.getCommandHeight() + 15)) {
            return slot;
         }
      }

      return -1;
   }

   /**
    * Centres a 176×140 dialog, or a full-width dialog 100 tall on screens narrower than 176, and
    * stacks its three fields at steps of width/7. fieldX and fieldWidth are read, not set, so they
    * must be set before this call. At width 176 the fields sit 25, 60 and 95 pixels below the top,
    * and optionY is 90 below it.
    */
   public final void layoutDialog(Activity dialog) {
      dialog.width = 176;
      dialog.height = 140;
      if(dialog.width > Game.getWidth()) {
         dialog.width = Game.getWidth();
         dialog.height = 100;
      }

      dialog.x = Game.getCenterX() - dialog.width / 2;
      dialog.y = Game.getCenterY() - dialog.height / 2 + 5;
      dialog.topField.y = dialog.y + dialog.width / 7;
      dialog.topField.x = dialog.fieldX;
      dialog.topField.width = dialog.fieldWidth;
      dialog.middleField.y = dialog.y + (dialog.width / 7 << 1) + 10;
      dialog.middleField.x = dialog.fieldX;
      dialog.middleField.width = dialog.fieldWidth;
      dialog.bottomField.y = dialog.y + dialog.width / 7 * 3 + 20;
      dialog.bottomField.x = dialog.fieldX;
      dialog.bottomField.width = dialog.fieldWidth;
      dialog.optionX = dialog.middleField.x - 40;
      dialog.optionY = dialog.y + (dialog.height / 7 << 2) + 10;
   }

   /**
    * Draws over the first alternative back image. card.x and card.y lie 27 right of and 36 below
    * the image's top-left corner. A value of -1 draws face 12 alone.
    */
   public final void drawCardHighlighted(Graphics graphics, Card card) {
      if(card.value == -1) {
         graphics.drawImage(Card.getCardFaces()[12], card.x - 27, card.y - 36, 0);
      } else {
         graphics.drawImage(Card.getBackImage1(), card.x - 27, card.y - 36, 0);

         // The body runs once, for index 0, so only the first triple of the rank's sequence is
         // drawn.
         for(int index = 0; index < 2; index += 2) {
            // Each sequence row holds triples of face index, x offset and y offset. Faces 0 and 4
            // are per suit: the suit is added, so suit 2 turns face 4 into face 6.
            int face = Card.getSequences()[card.ranks[card.rankIndex]][index];
            if(face == 0 || face == 4) {
               face += card.suit;
            }

            // For suit 0 at rank 11, face 0 is swapped for face 11.
            if(card.suit == 0 && card.ranks[card.rankIndex] == 11 && face == 0) {
               face = 11;
            }

            byte offsetX = Card.getSequences()[card.ranks[card.rankIndex]][index + 1];
            byte offsetY = Card.getSequences()[card.ranks[card.rankIndex]][index + 2];
            graphics.drawImage(Card.getCardFaces()[face], card.x - 27 + offsetX, card.y - 36 + offsetY, Graphics.HCENTER | Graphics.VCENTER);
         }

         // The corner image comes from the colour row and rank column of the table filled by
         // loadCardImages.
         graphics.drawImage(Card.getSuitImages()[card.color][card.ranks[card.rankIndex]], card.x - 27 + 5, card.y - 36 + 7, Graphics.HCENTER | Graphics.VCENTER);
      }

   }

   /**
    * Draws on the plain back image, with the same first pip and corner image as
    * drawCardHighlighted.
    */
   public final void drawCard(Graphics graphics, Card card) {
      if(card.value == -1) {
         graphics.drawImage(Card.getCardFaces()[12], card.x - 27, card.y - 36, 0);
      } else {
         graphics.drawImage(Card.getBackImage(), card.x - 27, card.y - 36, 0);

         for(int index = 0; index < 2; index += 2) {
            int face = Card.getSequences()[card.ranks[card.rankIndex]][index];
            if(face == 0 || face == 4) {
               face += card.suit;
            }

            if(card.suit == 0 && card.ranks[card.rankIndex] == 11 && face == 0) {
               face = 11;
            }

            byte offsetX = Card.getSequences()[card.ranks[card.rankIndex]][index + 1];
            byte offsetY = Card.getSequences()[card.ranks[card.rankIndex]][index + 2];
            graphics.drawImage(Card.getCardFaces()[face], card.x - 27 + offsetX, card.y - 36 + offsetY, Graphics.HCENTER | Graphics.VCENTER);
         }

         graphics.drawImage(Card.getSuitImages()[card.color][card.ranks[card.rankIndex]], card.x - 27 + 5, card.y - 36 + 7, Graphics.HCENTER | Graphics.VCENTER);
      }

   }

   /**
    * Reads every triple of the rank's sequence in turn as face, x and y, so its length must be a
    * multiple of 3. Upper pips and the corner image are repeated, rotated through the card's
    * centre: a pip at offset (10, 12) is echoed at (44, 60) from the top-left.
    */
   public final void drawCardFull(Graphics graphics, Card card) {
      if(card.value == -1) {
         graphics.drawImage(Card.getCardFaces()[12], card.x - 27, card.y - 36, 0);
      } else {
         graphics.drawImage(Card.getBackImage(), card.x - 27, card.y - 36, 0);
         int index = 0;

         while(index < Card.getSequences()[card.ranks[card.rankIndex]].length) {
            int face;
            if((face = Card.getSequences()[card.ranks[card.rankIndex]][index++]) == 0 || face == 4) {
               face += card.suit;
            }

            if(card.suit == 0 && card.ranks[card.rankIndex] == 11 && face == 0) {
               face = 11;
            }

            byte offsetX = Card.getSequences()[card.ranks[card.rankIndex]][index++];
            byte offsetY = Card.getSequences()[card.ranks[card.rankIndex]][index++];
            graphics.drawImage(Card.getCardFaces()[face], card.x - 27 + offsetX, card.y - 36 + offsetY, Graphics.HCENTER | Graphics.VCENTER);
            // pips in the upper part are repeated upside down in the lower half
            if(offsetY < 30) {
               // Transform 1 is Sprite.TRANS_MIRROR_ROT180, which flips the image vertically;
               // transform 3, used for the corner below, is TRANS_ROT180.
               graphics.drawRegion(Card.getCardFaces()[face], 0, 0, Card.getCardFaces()[face].getWidth(), Card.getCardFaces()[face].getHeight(), 1, card.x + 27 - offsetX, card.y + 36 - offsetY, Graphics.HCENTER | Graphics.VCENTER);
            }
         }

         graphics.drawImage(Card.getSuitImages()[card.color][card.ranks[card.rankIndex]], card.x - 27 + 5, card.y - 36 + 7, Graphics.HCENTER | Graphics.VCENTER);
         graphics.drawRegion(Card.getSuitImages()[card.color][card.ranks[card.rankIndex]], 0, 0, Card.getSuitImages()[card.color][card.ranks[card.rankIndex]].getWidth(), Card.getSuitImages()[card.color][card.ranks[card.rankIndex]].getHeight(), 3, card.x + 27 - 5, card.y + 36 - 7, Graphics.HCENTER | Graphics.VCENTER);
      }

   }

   /**
    * A compact card: back image 2, the corner image and two per-suit faces, suit+4 and suit,
    * placed side by side 11 pixels apart.
    */
   public final void drawCardSmall(Graphics graphics, Card card) {
      if(card.value == -1) {
         graphics.drawImage(Card.getCardFaces()[12], card.x - 27, card.y - 36, 0);
      } else {
         graphics.drawImage(Card.getBackImage2(), card.x - 27, card.y - 36, 0);
         graphics.drawImage(Card.getSuitImages()[card.color][card.ranks[card.rankIndex]], card.x - 27 + 6, card.y - 36 + 7, Graphics.HCENTER | Graphics.VCENTER);
         graphics.drawImage(Card.getCardFaces()[card.suit + 4], card.x - 27 + 6, card.y - 36 + 17, Graphics.HCENTER | Graphics.VCENTER);
         graphics.drawImage(Card.getCardFaces()[card.suit], card.x - 27 + 17, card.y - 36 + 17, Graphics.HCENTER | Graphics.VCENTER);
      }

   }

   public final void resetStep() {
      Config.setStep(5);
   }

   public final void drawFrame(Graphics graphics, int x, int y, int width, int height) {
      Gfx.drawFrame(graphics, x, y, width, height);
   }

   /**
    * Loads the card images from /card.av. A non-null back image marks them as loaded, so they load
    * again only after it is cleared. Faces c0 to c13 fill 14 entries, and the f and g images fill
    * the two 13-entry colour rows.
    */
   public final void loadCardImages() {
      if(Card.getBackImage() == null) {
         ResourceLoader.openArchive("/card.av");
         Card.setCardFaces(new Image[14]);
         Card.setSuitImages(new Image[2][13]);

         int index;
         for(index = 0; index < 14; ++index) {
            Card.getCardFaces()[index] = ResourceLoader.getImage("c" + index);
         }

         for(index = 0; index < 13; ++index) {
            Card.getSuitImages()[0][index] = ResourceLoader.getImage("f" + index);
            Card.getSuitImages()[1][index] = ResourceLoader.getImage("g" + index);
         }

         Card.setBackImage(ResourceLoader.getImage("cb"));
         Card.setBackImage1(ResourceLoader.getImage("cb1"));
         Card.setBackImage2(ResourceLoader.getImage("cb2"));
         // The archive stays open until every image has been read, since the images are taken from
         // the open archive.
         ResourceLoader.closeArchive();
      }
   }

   /**
    * Both accessors initialise first, so a sprite set through setRoundSprite is not replaced later
    * by staticInit's own load.
    */
   public static final Sprite getRoundSprite() {
      ensureInitialized();
      return roundSprite;
   }

   public static final void setRoundSprite(Sprite sprite) {
      ensureInitialized();
      roundSprite = sprite;
   }

   /**
    * Loads the tab sprite (4×19 frames) and the round sprite (8×8) from /effect.av and sets the
    * six-entry colour table. drawTabs reads entries 2+style/2 and 3+style/2, so styles up to 5
    * stay in range. A failure here makes ensureInitialized set state 3.
    */
   public static void staticInit() {
      Widget.setKeyRepeat(0);
      ResourceLoader.openArchive("/effect.av");
      Widget.setTabSprite(Sprite.load("tb", 4, 19));
      roundSprite = Sprite.load("round", 8, 8);
      ResourceLoader.closeArchive();
      Gfx.setColors(new int[]{6201499, 2378578, 8705740, 2716523, 16701696, 7042560});
   }

   // runs staticInit once; other threads wait until it has finished
   public static synchronized void ensureInitialized() {
      try {
         if(initState != 2) {
            // A nested call from the thread already inside staticInit returns at once instead of
            // waiting for itself.
            if(initThread != Thread.currentThread()) {
               // The monitor of the class object returned by ClassLoaderHelper is the lock that
               // other threads wait on while initState is 1.
               Class lock = ClassLoaderHelper.loadClass("app.net.TableRenderer", 102, 0);
               synchronized(lock) {
                  // The state is checked again after every wake-up, so a spurious wake-up does not
                  // let a thread through early.
                  while(initState == 1) {
                     try {
                        lock.wait();
                     } catch (InterruptedException interrupted) {
                        // keep waiting for the initialising thread
                     }
                  }
               }

               // After the wait, state 2 means another thread finished. State 3 means it failed,
               // and every later call then fails too until cleanup resets the state.
               if(initState != 2) {
                  if(initState == 3) {
                     // The plain Exception is caught below and rethrown unchanged by sneakyThrow.
                     throw new Exception();
                  } else {
                     // Claiming the work before staticInit runs makes other threads wait in the
                     // loop above.
                     initState = 1;
                     initThread = Thread.currentThread();

                     try {
                        staticInit();
                     } catch (Exception failure) {
                        initState = 3;
                        failure.printStackTrace();
                     }

                     // On failure the waiting threads are woken and initThread is cleared, then
                     // this caller gets a RuntimeException; the woken threads see state 3 and
                     // throw as well.
                     if(initState == 3) {
                        synchronized(lock) {
                           initThread = null;
                           lock.notifyAll();
                        }

                        throw new RuntimeException();
                     } else {
                        // State 2 is set inside the lock before notifyAll, so woken threads see it
                        // when they check again.
                        synchronized(lock) {
                           initState = 2;
                           lock.notifyAll();
                        }

                        ClassLoaderHelper.markInitialized(48, 102, 0);
                        initThread = null;
                     }
                  }
               }
            }
         }
      } catch (Throwable thrown) {
         // sneakyThrow never returns normally; writing throw here only ends the method on every
         // path.
         throw sneakyThrow(thrown);
      }
   }

   /**
    * Back to state 0, so the next ensureInitialized loads the sprites and colours again.
    */
   public static void cleanup() {
      roundSprite = null;
      initState = 0;
      initThread = null;
   }

   /**
    * The cast to T is erased at run time, so any Throwable, checked or not, leaves here exactly as
    * it was thrown. The RuntimeException return type lets callers write throw sneakyThrow(...).
    */
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}

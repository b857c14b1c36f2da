/*
 * Builds a form where the user types a phone number to invite a friend, then makes it the current
 * screen. The form has an OK command and a back command, and both go to one InviteCommandListener.
 */
package app.net;

import app.DisplayHelper;
import app.net.main.GameMidlet;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.TextField;

public final class FriendInviteCommand implements Action {
   
   FriendInviteCommand(FriendMenu menu) {}
   
   public final void run() {
      Form form = new Form("Gui cho ban be");
      // The PHONENUMBER constraint limits the entry to phone-number characters, up to 50 of them.
      TextField field = new TextField("So dien thoai", "", 50, TextField.PHONENUMBER);
      form.append(field);
      form.append("Ban co the chon so dien thoai tu Menu / Danh ba");
      Command okCommand = new Command("OK", Command.OK, 1);
      form.addCommand(okCommand);
      form.addCommand(new Command("Đóng", Command.BACK, 1));
      // The listener gets the same OK instance that was added above, plus the field, because every
      // command on the form reaches this one listener.
      form.setCommandListener(new InviteCommandListener(this, okCommand, field));
      DisplayHelper.getDisplay(GameMidlet.getInstance()).setCurrent(form);
   }
}

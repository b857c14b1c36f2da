package app.net;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextField;

public class InviteCommandListener implements CommandListener {
    public void commandAction(Command a0, Displayable a1) {
    }
    public InviteCommandListener(FriendInviteCommand a0, Command a1, TextField a2) {
    }
    public InviteCommandListener() {
    }
}

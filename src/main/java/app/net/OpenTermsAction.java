/*
 * Action that asks GameMidlet to open the fixed terms page address when run.
 */
package app.net;

import app.net.main.GameMidlet;

public final class OpenTermsAction implements Action {
    OpenTermsAction(final Activity activity) {
    }

    public final void run() {
        GameMidlet.openUrl("http://studio.example/dieukhoan.htm");
    }
}

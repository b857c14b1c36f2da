/*
 * Sends request type 3 with no payload through the client manager singleton.
 */
package app.net;

public final class SendRequestCommand implements Action {
   
   SendRequestCommand(FriendMenu menu) {}
   
   public final void run() {
      ClientManager.getInstance().sendRequest((byte)3, null);
   }
}

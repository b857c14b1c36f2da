package app.net;

public final class NoOpCommand implements Action {
   
   NoOpCommand(Room room) {}
   
    // [ANNO] do nothing Action
   public final void run() {
   }
}

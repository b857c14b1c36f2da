/*
 * Clears room data by calling Room.reset; the room passed to the constructor is ignored.
 */
package app.net;

public final class ClearDataCommand implements Action {
   
   ClearDataCommand(Room room) {}
   
   public final void run() {
      Room.reset();
   }
}

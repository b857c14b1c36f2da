/*
 * Builds and sends four table-game commands, and keeps one shared instance behind a guarded
 * one-time static setup. Each send method opens a message with a command byte through
 * startMessage, writes its bytes to message's output in a fixed order, then calls sendMessage. A
 * failed write is swallowed, so sendMessage still runs with whatever bytes were written. initState
 * goes from 0 to 1 while setup runs and to 2 once it is done; 3 marks a failed setup. cleanup puts
 * it back to 0, so the next access runs the setup again.
 */
package app.net;

import app.ClassLoaderHelper;

public final class CommandSender extends BaseSender {
   private static CommandSender instance;
   public static int initState;
   public static Thread initThread;

   /**
    * Command 21 carries four bytes: table, seat, then the two coordinates.
    */
   public final void sendFourBytes(byte tableId, byte seatId, byte x, byte y) {
      this.startMessage((byte)21);

      try {
         message.getOutput().writeByte(tableId);
         message.getOutput().writeByte(seatId);
         message.getOutput().writeByte(x);
         message.getOutput().writeByte(y);
      } catch (Exception e) {
      }

      this.sendMessage();
   }

   /**
    * Command 27 carries only the table and seat ids.
    */
   public final void sendTwoBytes(byte tableId, byte seatId) {
      this.startMessage((byte)27);

      try {
         message.getOutput().writeByte(tableId);
         message.getOutput().writeByte(seatId);
      } catch (Exception e) {
      }

      this.sendMessage();
   }

   // The move and the card count are written right after the table and seat ids, before the four cards.
   public final void sendByteAndInts(byte tableId, byte seatId, int card1, int card2, int card3, int card4, int move, int cardCount) {
      this.startMessage((byte)22);

      try {
         message.getOutput().writeByte(tableId);
         message.getOutput().writeByte(seatId);
         message.getOutput().writeByte(move);
         message.getOutput().writeByte(cardCount);
         message.getOutput().writeByte(card1);
         message.getOutput().writeByte(card2);
         message.getOutput().writeByte(card3);
         message.getOutput().writeByte(card4);
      } catch (Exception e) {
      }

      this.sendMessage();
   }

   /**
    * Command 24 carries table, seat and one boolean byte.
    */
   public final void sendByteAndFlag(byte tableId, byte seatId, boolean flag) {
      this.startMessage((byte)24);

      try {
         message.getOutput().writeByte(tableId);
         message.getOutput().writeByte(seatId);
         message.getOutput().writeBoolean(flag);
      } catch (Exception e) {
      }

      this.sendMessage();
   }

   /**
    * Unlike getInstance, this never creates the instance, so it returns null until one has been
    * made or set.
    */
   public static final CommandSender getInstanceRef() {
      initClass();
      return instance;
   }

   public static final void setInstanceRef(CommandSender instance) {
      initClass();
      CommandSender.instance = instance;
   }

   public CommandSender(){
      initClass();
   }

   public static CommandSender getInstance() {
      initClass();
      if ( instance == null) {
         instance = new CommandSender();
      }

      return  instance;
   }

   // Runs the deferred static setup once; other threads wait until it has finished.
   public static synchronized void initClass() {
      try {
         // Once setup is done, calls return here without taking the class lock.
         if (initState == 2) {
            return;
         }
         // The thread that is running the setup can come back here through the accessors it calls;
         // returning stops it from waiting on itself.
         if (initThread == Thread.currentThread()) {
            return;
         }
         Class cls = ClassLoaderHelper.loadClass("app.net.CommandSender", 102, 0);
         // loadClass resolves this same class, so the wait here is released by the notifyAll calls
         // that follow a finished or failed setup.
         synchronized (cls) {
            while (initState == 1) {
               try {
                  cls.wait();
               } catch (InterruptedException e) {
               }
            }
         }
         if (initState == 2) {
            return;
         }
         // A failed setup stays failed until cleanup resets initState; the checked Exception
         // leaves through rethrow without being declared.
         if (initState == 3) {
            throw new Exception();
         }
         initState = 1;
         initThread = Thread.currentThread();
         if (initState == 3) {
            synchronized (cls) {
               initThread = null;
               cls.notifyAll();
            }
            throw new RuntimeException();
         }
         synchronized (cls) {
            initState = 2;
            cls.notifyAll();
         }
         // Records index 2 with group 0 in the registry that ClassLoaderHelper.resetAll walks.
         ClassLoaderHelper.markInitialized(2, 102, 0);
         initThread = null;
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   public static void cleanup() {
      instance = null;
      initState = 0;
      initThread = null;
   }

   /**
    * The cast to the type parameter makes the throw unchecked, so any Throwable leaves initClass
    * as it is. The return type lets the caller write "throw rethrow(...)".
    */
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}

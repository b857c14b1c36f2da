/*
 * Builds and sends the client's outgoing packets, one per method. Each send method starts a
 * message with its type byte, writes its fields in a fixed order and then calls sendMessage. Most
 * of them ignore an IOException raised while writing and still send the message, and a few print
 * the exception instead. Every entry point first calls initClass, which runs the static setup once
 * per cleanup cycle. The shared instance is created lazily by getInstance.
 */
package app.net;

import app.ClassLoaderHelper;
import app.net.main.Game;
import app.net.main.GameMidlet;

import java.io.IOException;

public final class MessageSender extends BaseSender {
   private static MessageSender instance;
   public static int initState;
   public static Thread initThread;

   public MessageSender(){
      initClass();
   }

   public static MessageSender getInstance() {
      initClass();
      if(instance == null) {
         instance = new MessageSender();
      }

      return instance;
   }

   /**
    * Packet 50: two bytes, then the player's current x and y as shorts; a waiting indicator is
    * shown before sending.
    */
   public final void sendActionAt(int first, int second) {
      Game.showWaiting();
      this.startMessage((byte)50);

      try {
         message.getOutput().writeByte(first);
         message.getOutput().writeByte(second);
         message.getOutput().writeShort(GameMidlet.getPlayer().x);
         message.getOutput().writeShort(GameMidlet.getPlayer().y);
      } catch (IOException e) {
      }

      this.sendMessage();
   }

   /**
    * Packet 54: two shorts and a byte, in the order of the parameters.
    */
   public final void sendShortPair(int first, int second, int third) {
      this.startMessage((byte)54);

      try {
         message.getOutput().writeShort(first);
         message.getOutput().writeShort(second);
         message.getOutput().writeByte(third);
      } catch (IOException e) {
      }

      this.sendMessage();
   }

   /**
    * The chat goes out as packet 77 in game mode 10 and as 55 in every other mode.
    */
   public final void sendChat(String text) {
      if(GameMidlet.getGameMode() == 10) {
         this.startMessage((byte)77);
      } else {
         this.startMessage((byte)55);
      }

      this.putString(text);
      this.sendMessage();
   }

   public final void sendInt(int offerId) {
      this.startMessage((byte)-21);
      this.putInt(offerId);
      this.sendMessage();
   }

   /**
    * Packet -19: the offer id followed by whether it was accepted.
    */
   public final void sendIntFlag(int offerId, boolean accepted) {
      this.startMessage((byte)-19);

      try {
         message.getOutput().writeInt(offerId);
         message.getOutput().writeBoolean(accepted);
      } catch (IOException e) {
      }

      this.sendMessage();
   }

   public final void sendIntShortByte(int first, int second, int third) {
      this.startMessage((byte)58);

      try {
         message.getOutput().writeInt(first);
         message.getOutput().writeShort(second);
         message.getOutput().writeByte(third);
      } catch (IOException e) {
      }

      this.sendMessage();
   }

   public final void sendIntShort(int first, int second) {
      this.startMessage((byte)59);

      try {
         message.getOutput().writeInt(first);
         message.getOutput().writeShort(second);
      } catch (IOException e) {
      }

      this.sendMessage();
   }

   public final void sendId(int id) {
      this.startMessage((byte)-22);
      this.putInt(id);
      this.sendMessage();
   }

   public final void sendByte(byte avatar) {
      this.startMessage((byte)60);
      this.writeByteValue(avatar);
      this.sendMessage();
   }

   public final void sendShort(short itemId) {
      this.startMessage((byte)-38);
      this.putShort(itemId);
      this.sendMessage();
   }

   public final void sendBoolean(boolean value) {
      this.startMessage((byte)84);
      this.putBoolean(value);
      this.sendMessage();
   }

   public final void sendSimple() {
      this.startMessage((byte)85);
      this.sendMessage();
   }

   /**
    * Here and in the next two methods, a failure while writing is printed rather than ignored, and
    * the message is sent anyway.
    */
   public final void sendByteInt(int first, int second) {
      this.startMessage((byte)-68);

      try {
         message.getOutput().writeByte(first);
         message.getOutput().writeInt(second);
      } catch (Exception e) {
         e.printStackTrace();
      }

      this.sendMessage();
   }

   public final void sendIntBytes(int connectId, int master, int playerIndex) {
      this.startMessage((byte)-77);

      try {
         message.getOutput().writeInt(connectId);
         message.getOutput().writeByte(master);
         message.getOutput().writeByte(playerIndex);
      } catch (Exception e) {
         e.printStackTrace();
      }

      this.sendMessage();
   }

   public final void sendIntByteShort(int connectId, int master, int stageId) {
      this.startMessage((byte)-78);

      try {
         message.getOutput().writeInt(connectId);
         message.getOutput().writeByte(master);
         message.getOutput().writeShort(stageId);
      } catch (Exception e) {
         e.printStackTrace();
      }

      this.sendMessage();
   }

   /**
    * Unlike getInstance, this returns null when no instance has been made yet.
    */
   public static final MessageSender getInstanceRef() {
      initClass();
      return instance;
   }

   public static final void setInstanceRef(MessageSender value) {
      initClass();
      MessageSender.instance = value;
   }

   // Runs the deferred static setup once; other threads wait until it has finished.
   public static synchronized void initClass() {
      try {
         if (initState == 2) {
            return;
         }
         if (initThread == Thread.currentThread()) {
            return;
         }
         Class cls = ClassLoaderHelper.loadClass("app.net.MessageSender", 102, 0);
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
            // The state is set and waiters are woken under the class object's lock, so a waiting
            // thread sees 2 when it wakes.
            initState = 2;
            cls.notifyAll();
         }
         ClassLoaderHelper.markInitialized(6, 102, 0);
         initThread = null;
      } catch (Throwable thrown) {
         // Any throwable is passed on unchanged, checked ones included.
         throw rethrow(thrown);
      }
   }

   public static void cleanup() {
      instance = null;
      // Resetting to 0 makes the next initClass run the setup again.
      initState = 0;
      initThread = null;
   }

   /**
    * Relies on generic type erasure so that a checked exception can be thrown without declaring
    * it; the return type lets callers write throw rethrow(...).
    */
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}

package app.net;

import app.ClassLoaderHelper;
import bzra.a.main.Game;
import bzra.a.main.GameMidlet;

import java.io.IOException;

public final class cg extends BaseSender {
   private static cg instance;
   public static int initState;
   public static Thread initThread;

   public cg(){
      initClass();
   }

   public static cg getInstance() {
      initClass();
      if(instance == null) {
         instance = new cg();
      }

      return instance;
   }

   public final void sendActionAt(int first, int second) {
      Game.showWaiting();
      this.startMessage((byte)50);

      try {
         connection.getOutput().writeByte(first);
         connection.getOutput().writeByte(second);
         connection.getOutput().writeShort(GameMidlet.getH().x);
         connection.getOutput().writeShort(GameMidlet.getH().y);
      } catch (IOException e) {
      }

      this.sendMessage();
   }

   public final void sendShortPair(int first, int second, int third) {
      this.startMessage((byte)54);

      try {
         connection.getOutput().writeShort(first);
         connection.getOutput().writeShort(second);
         connection.getOutput().writeByte(third);
      } catch (IOException e) {
      }

      this.sendMessage();
   }

   public final void sendChat(String text) {
      if(GameMidlet.getD() == 10) {
         this.startMessage((byte)77);
      } else {
         this.startMessage((byte)55);
      }

      this.putString(text);
      this.sendMessage();
   }

   public final void sendInt(int value) {
      this.startMessage((byte)-21);
      this.putInt(value);
      this.sendMessage();
   }

   public final void sendIntFlag(int value, boolean flag) {
      this.startMessage((byte)-19);

      try {
         connection.getOutput().writeInt(value);
         connection.getOutput().writeBoolean(flag);
      } catch (IOException e) {
      }

      this.sendMessage();
   }

   public final void sendIntShortByte(int first, int second, int third) {
      this.startMessage((byte)58);

      try {
         connection.getOutput().writeInt(first);
         connection.getOutput().writeShort(second);
         connection.getOutput().writeByte(third);
      } catch (IOException e) {
      }

      this.sendMessage();
   }

   public final void sendIntShort(int first, int second) {
      this.startMessage((byte)59);

      try {
         connection.getOutput().writeInt(first);
         connection.getOutput().writeShort(second);
      } catch (IOException e) {
      }

      this.sendMessage();
   }

   public final void sendId(int id) {
      this.startMessage((byte)-22);
      this.putInt(id);
      this.sendMessage();
   }

   public final void sendByte(byte value) {
      this.startMessage((byte)60);
      this.putByte(value);
      this.sendMessage();
   }

   public final void sendShort(short value) {
      this.startMessage((byte)-38);
      this.putShort(value);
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

   public final void sendByteInt(int first, int second) {
      this.startMessage((byte)-68);

      try {
         connection.getOutput().writeByte(first);
         connection.getOutput().writeInt(second);
      } catch (Exception e) {
         e.printStackTrace();
      }

      this.sendMessage();
   }

   public final void sendIntBytes(int first, int second, int third) {
      this.startMessage((byte)-77);

      try {
         connection.getOutput().writeInt(first);
         connection.getOutput().writeByte(second);
         connection.getOutput().writeByte(third);
      } catch (Exception e) {
         e.printStackTrace();
      }

      this.sendMessage();
   }

   public final void sendIntByteShort(int first, int second, int third) {
      this.startMessage((byte)-78);

      try {
         connection.getOutput().writeInt(first);
         connection.getOutput().writeByte(second);
         connection.getOutput().writeShort(third);
      } catch (Exception e) {
         e.printStackTrace();
      }

      this.sendMessage();
   }

   public static final cg getInstanceRef() {
      initClass();
      return instance;
   }

   public static final void setInstanceRef(cg value) {
      initClass();
      cg.instance = value;
   }

   // Runs the deferred static setup once; other threads wait until it has finished.
   public static void initClass() {
      try {
         if (initState == 2) {
            return;
         }
         if (initThread == Thread.currentThread()) {
            return;
         }
         Class cls = ClassLoaderHelper.findClass("bzra.a.cg", 102, 0);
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
            initState = 2;
            cls.notifyAll();
         }
         ClassLoaderHelper.classReady(6, 102, 0);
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

   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}

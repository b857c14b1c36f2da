package app.net;

import app.ClassLoaderHelper;

public final class aq extends BaseSender {
   private static aq instance;
   public static int initState;
   public static Thread initThread;

   public final void sendFourBytes(byte first, byte second, byte third, byte fourth) {
      this.startMessage((byte)21);

      try {
         connection.getOutput().writeByte(first);
         connection.getOutput().writeByte(second);
         connection.getOutput().writeByte(third);
         connection.getOutput().writeByte(fourth);
      } catch (Exception e) {
      }

      this.sendMessage();
   }

   public final void sendTwoBytes(byte first, byte second) {
      this.startMessage((byte)27);

      try {
         connection.getOutput().writeByte(first);
         connection.getOutput().writeByte(second);
      } catch (Exception e) {
      }

      this.sendMessage();
   }

   // The seventh and eighth values are written right after the two leading bytes.
   public final void sendByteAndInts(byte first, byte second, int third, int fourth, int fifth, int sixth, int seventh, int eighth) {
      this.startMessage((byte)22);

      try {
         connection.getOutput().writeByte(first);
         connection.getOutput().writeByte(second);
         connection.getOutput().writeByte(seventh);
         connection.getOutput().writeByte(eighth);
         connection.getOutput().writeByte(third);
         connection.getOutput().writeByte(fourth);
         connection.getOutput().writeByte(fifth);
         connection.getOutput().writeByte(sixth);
      } catch (Exception e) {
      }

      this.sendMessage();
   }

   public final void sendByteAndFlag(byte first, byte second, boolean flag) {
      this.startMessage((byte)24);

      try {
         connection.getOutput().writeByte(first);
         connection.getOutput().writeByte(second);
         connection.getOutput().writeBoolean(flag);
      } catch (Exception e) {
      }

      this.sendMessage();
   }

   public static final aq getInstanceRef() {
      initClass();
      return instance;
   }

   public static final void setInstanceRef(aq instance) {
      initClass();
      aq.instance = instance;
   }

   public aq(){
      initClass();
   }

   public static aq getInstance() {
      initClass();
      if ( instance == null) {
         instance = new aq();
      }

      return  instance;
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
         Class cls = ClassLoaderHelper.findClass("bzra.a.aq", 102, 0);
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
         ClassLoaderHelper.classReady(2, 102, 0);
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

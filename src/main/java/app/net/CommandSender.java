package app.net;

import app.ClassLoaderHelper;

public final class CommandSender extends BaseSender {
   private static CommandSender instance;
   public static int initState;
   public static Thread initThread;

   public final void sendFourBytes(byte first, byte second, byte third, byte fourth) {
      this.startMessage((byte)21);

      try {
         message.getOutput().writeByte(first);
         message.getOutput().writeByte(second);
         message.getOutput().writeByte(third);
         message.getOutput().writeByte(fourth);
      } catch (Exception e) {
      }

      this.sendMessage();
   }

   public final void sendTwoBytes(byte first, byte second) {
      this.startMessage((byte)27);

      try {
         message.getOutput().writeByte(first);
         message.getOutput().writeByte(second);
      } catch (Exception e) {
      }

      this.sendMessage();
   }

   // The seventh and eighth values are written right after the two leading bytes.
   public final void sendByteAndInts(byte first, byte second, int third, int fourth, int fifth, int sixth, int seventh, int eighth) {
      this.startMessage((byte)22);

      try {
         message.getOutput().writeByte(first);
         message.getOutput().writeByte(second);
         message.getOutput().writeByte(seventh);
         message.getOutput().writeByte(eighth);
         message.getOutput().writeByte(third);
         message.getOutput().writeByte(fourth);
         message.getOutput().writeByte(fifth);
         message.getOutput().writeByte(sixth);
      } catch (Exception e) {
      }

      this.sendMessage();
   }

   public final void sendByteAndFlag(byte first, byte second, boolean flag) {
      this.startMessage((byte)24);

      try {
         message.getOutput().writeByte(first);
         message.getOutput().writeByte(second);
         message.getOutput().writeBoolean(flag);
      } catch (Exception e) {
      }

      this.sendMessage();
   }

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
         if (initState == 2) {
            return;
         }
         if (initThread == Thread.currentThread()) {
            return;
         }
         Class cls = ClassLoaderHelper.loadClass("app.net.CommandSender", 102, 0);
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

   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}

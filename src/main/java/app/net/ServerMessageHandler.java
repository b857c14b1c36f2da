/*
 * Routes in-game server packets to the current GameRound and owns a lazily built singleton,
 * guarded by a hand-written initialization state machine. startSession sets the mode, state,
 * screen image and current round, then registers the singleton as the connection's handler so that
 * handle gets later packets. handle lets the room list screen consume a packet first, then checks
 * the table and seat header, then switches on packet type to deal, play cards, set readiness,
 * reset or set cards, update scores, reveal a winner or show chat. Each static accessor calls
 * ensureInitialized before it touches instance, and cleanup returns everything to the
 * uninitialized state.
 */
package app.net;

import app.ClassLoaderHelper;
import app.net.main.Game;

import java.util.Vector;

public final class ServerMessageHandler implements PacketHandler2 {
   
   private static ServerMessageHandler instance;
   /**
    * 0 means not started, 1 means in progress on initThread, 2 means done and 3 means failed. Only
    * ensureInitialized and cleanup change it.
    */
   public static int initState;
   /**
    * The thread now running initialize. Nested ensureInitialized calls made on it return at once
    * instead of waiting on themselves.
    */
   public static Thread initThread;
   
   public ServerMessageHandler() {
      // During initialize this call comes from initThread and returns at once, so building the
      // instance does not recurse.
      ensureInitialized();
   }
   
   public static void startSession() {
      ensureInitialized();
      Constants.setMode(4);
      GameState.setState((byte)1);
      Screen.setImage(Assets.getImages()[0]);
      GameManager.setCurrent(GameRound.getInstance());
      // Registering the handler is the last step, so handle is wired in only after the round set
      // above is current.
      Connection.getInstance().handler = instance;
   }
   
    // Xử lý bản tin trong game
   public final void handle(Packet packet) {
      try {
         // A true result means the room list screen consumed the packet, and nothing more is read.
         if(RoomListScreen.read(packet)) {
            return;
         }
         byte tableId = packet.reader().readByte();
         byte seatId = packet.reader().readByte();
         // Packets whose table and seat fail Constants.isValid are dropped before any
         // type-specific data is read.
         if(!Constants.isValid(tableId, seatId)) {
            return;
         }
         
         switch(packet.type) {
         case 20:
            // The payload is a seat byte, exactly 13 card bytes, then the first player's id.
            byte seat = packet.reader().readByte();
            Vector cards = new Vector();
            
            for(int i = 0; i < 13; ++i) {
               cards.addElement(new Card(packet.reader().readByte()));
            }
            
            int firstPlayerId = packet.reader().readInt();
            Game.clearScreen();
            Constants.startGame();
            
            GameRound.getInstance().dealHand(firstPlayerId, seat, cards);
            // Checks the freshly dealt hand, and if HandRules flags it, sends a move for this
            // table and seat right away.
            if(HandRules.isSpecialHand(cards, GameRound.getInstance().firstRound)) {
               GamePacketSender.obtain().sendMove(tableId, seatId);
            }
            break;
         case 21:
            int playerId = packet.reader().readInt();
            byte cardTotal = packet.reader().readByte();
            // A negative count throws here and is caught below. For example, a count of 3 reads
            // three card bytes before the next player's id.
            byte[] played = new byte[cardTotal];
            
            for(int i = 0; i < cardTotal; ++i) {
               played[i] = packet.reader().readByte();
            }
            
            int nextPlayerId = packet.reader().readInt();
            // Busy is set before the played cards are applied, and endMatch runs after them.
            Constants.setBusy(true);
            GameRound.getInstance().playCards(playerId, played, nextPlayerId);
            Constants.endMatch();
            break;
         case 49: // 49
            int readyPlayerId = packet.reader().readInt();
            int readySeat = packet.reader().readInt();
            boolean ready = packet.reader().readBoolean();
            GameRound.getInstance().setReady(readyPlayerId, readySeat, ready);
            break;
            
         case 50: // 50
            // Every later deal passes false to the special-hand check in case 20.
            GameRound.getInstance().firstRound = false;
            GameRound.getInstance().resetRound();
            // A packet with only the header just resets the round; otherwise it carries an owner
            // id followed by that owner's cards.
            if(packet.reader().available() <= 0) {
               return;
            }
            
            int ownerId = packet.reader().readInt();
            byte length = packet.reader().readByte();
            byte[] playerCards = new byte[length];
            
            for(int i = 0; i < length; ++i) {
               playerCards[i] = packet.reader().readByte();
            }
            
            GameRound.getInstance().setCards(ownerId, playerCards);
            break;
         case 51: // 51
            int scorePlayerId = packet.reader().readInt();
            byte updateType = packet.reader().readByte();
            int score = packet.reader().readInt();
            int money = packet.reader().readInt();
            
            GameRound.getInstance().updateScore(scorePlayerId, updateType, score, money);
            break;
         case 53:
            int winnerId = packet.reader().readInt();
            byte[] winnerCards = new byte[13];
            
            try {
               // A short packet makes a read fail, and the cards are dropped. This inner catch
               // stops the outer one from firing, so the reset and the message below still run.
               for(int i = 0; i < 13; ++i) {
                  winnerCards[i] = packet.reader().readByte();
               }
            } catch (Exception e) {
               winnerCards = null;
            }
            
            Game.clearScreen();
            GameRound.getInstance().resetRound();
            if(winnerCards != null) {
               GameRound.getInstance().setCards(winnerId, winnerCards);
            }
            
            Constants.showMessage(winnerId, "Tới trắng");
            break;
         case 54: // 54
            String text = packet.reader().readUTF();
            GameRound.getInstance().showChat(text);
         }
      } catch (Exception e) {
         // Any read or handler failure ends work on this packet, but changes already made stay
         // applied.
         e.printStackTrace();
      }
   }
   
   public static final ServerMessageHandler getInstance() {
      ensureInitialized();
      return instance;
   }
   
   /**
    * Initializing first stops a later lazy initialize from replacing the handler set here.
    */
   public static final void setInstance(ServerMessageHandler handler) {
      ensureInitialized();
      instance = handler;
   }
   
   public static void initialize(){
      instance = new ServerMessageHandler();
   }
   
   public static synchronized void ensureInitialized() {
      try {
         // Fast path once initialization has succeeded.
         if(initState == 2) {
            return;
         }

         if(initThread == Thread.currentThread()) {
            return;
         }

         // The Class object returned by ClassLoaderHelper is the monitor for waiting and
         // notifying.
         Class lock = ClassLoaderHelper.loadClass("app.net.ServerMessageHandler", 102, 0);
         synchronized(lock) {
            while(true) {
               // Waits while another thread is initializing; interruptions are swallowed, so the
               // wait goes on.
               if(initState != 1) {
                  break;
               }
               
               try {
                  lock.wait();
               } catch (InterruptedException e) {
                  // keep waiting until initialization has finished
               }
            }
         }

         if(initState == 2) {
            return;
         }

         // A failure stays in place until cleanup runs; the outer catch rethrows this exception.
         if(initState == 3) {
            throw new Exception();
         }

         initState = 1;
         initThread = Thread.currentThread();

         try {
            // initialize calls the constructor, whose own ensureInitialized returns early because
            // initThread is this thread.
            initialize();
         } catch (Exception e) {
            initState = 3;
            e.printStackTrace();
         }

         // On failure, waiting threads are woken so they can see state 3 and throw as well.
         if(initState == 3) {
            synchronized(lock) {
               initThread = null;
               lock.notifyAll();
            }

            throw new RuntimeException();
         }

         synchronized(lock) {
            // State 2 is set under the lock before the waiting threads are woken.
            initState = 2;
            lock.notifyAll();
         }

         ClassLoaderHelper.markInitialized(61, 102, 0);
         initThread = null;
      } catch (Throwable thrown) {
         // Rethrows checked and unchecked throwables unchanged, without declaring them.
         throw rethrow(thrown);
      }
   }
   
   public static void cleanup() {
      // After cleanup, the next accessor call builds a fresh instance.
      instance = null;
      initState = 0;
      initThread = null;
   }

   // rethrows any throwable unchecked
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      // T is erased, so the cast does nothing at runtime and the original throwable propagates.
      // The RuntimeException return type exists only so callers can write throw rethrow(...).
      throw (T) thrown;
   }
}

package app.net;

import app.ClassLoaderHelper;
import app.net.main.Game;

import java.util.Vector;

public final class ServerMessageHandler implements PacketHandler2 {
   
   private static ServerMessageHandler instance;
   public static int initState;
   public static Thread initThread;
   
   public ServerMessageHandler() {
      ensureInitialized();
   }
   
   public static void startSession() {
      ensureInitialized();
      Constants.setPhase(4);
      GameState.setStatus((byte)1);
      Screen.setCurrentMenu(Assets.getMenus()[0]);
      GameManager.setRound(GameRound.getInstance());
      GameManager.getInstance().messageHandler = instance;
   }
   
    // [ANNO] Xử lý bản tin trong game
   public final void handle(Packet packet) {
      try {
         byte firstId = packet.getInput().readByte();
         byte secondId = packet.getInput().readByte();
         if(!Constants.isValidPosition(firstId, secondId)) {
            return;
         }
         
         switch(packet.type) {
         case 20:
            byte cardView = packet.getInput().readByte();
            Vector cards = new Vector();
            
            for(int i = 0; i < 13; ++i) {
               cards.addElement(new Card(packet.getInput().readByte()));
            }
            
            int countThree = packet.getInput().readInt();
            Game.clearScreen();
            Constants.startGame();
            
            GameRound.getInstance().dealHand(countThree, cardView, cards);
            if(HandRules.isSpecialHand(cards, GameRound.getInstance().waiting)) {
               GamePacketSender.obtain().sendMove(firstId, secondId);
            }
            break;
         case 21:
            int point = packet.getInput().readInt();
            byte cardTotal = packet.getInput().readByte();
            byte[] card = new byte[cardTotal];
            
            for(int i = 0; i < cardTotal; ++i) {
               card[i] = packet.getInput().readByte();
            }
            
            int cardCount = packet.getInput().readInt();
            Constants.setBusy(true);
            GameRound.getInstance().playCards(point, card, cardCount);
            Constants.finishGame();
            break;
         case 49: // 49
            int firstValue = packet.getInput().readInt();
            int secondValue = packet.getInput().readInt();
            boolean ready = packet.getInput().readBoolean();
            GameRound.getInstance().setReady(firstValue, secondValue, ready);
            break;
            
         case 50: // 50
            GameRound.getInstance().waiting = false;
            GameRound.getInstance().resetRound();
            if(packet.getInput().available() <= 0) {
               return;
            }
            
            int playerValue = packet.getInput().readInt();
            byte length = packet.getInput().readByte();
            byte[] playerCards = new byte[length];
            
            for(int i = 0; i < length; ++i) {
               playerCards[i] = packet.getInput().readByte();
            }
            
            GameRound.getInstance().setCards(playerValue, playerCards);
            break;
         case 51: // 51
            int updateId = packet.getInput().readInt();
            byte updateType = packet.getInput().readByte();
            int firstScore = packet.getInput().readInt();
            int secondScore = packet.getInput().readInt();
            
            GameRound.getInstance().updateScore(updateId, updateType, firstScore, secondScore);
            break;
         case 53:
            int score = packet.getInput().readInt();
            byte[] alPlayerCard = new byte[13];
            
            try {
               for(int i = 0; i < 13; ++i) {
                  alPlayerCard[i] = packet.getInput().readByte();
               }
            } catch (Exception e) {
               alPlayerCard = null;
            }
            
            Game.clearScreen();
            GameRound.getInstance().resetRound();
            if(alPlayerCard != null) {
               GameRound.getInstance().setCards(score, alPlayerCard);
            }
            
            Constants.showMessage(score, "Tới trắng");
            break;
         case 54: // 54
            String m = packet.getInput().readUTF();
            GameRound.getInstance().showChat(m);
         }
      } catch (Exception e) {
         Exception error = e;
         e.printStackTrace();
      }
   }
   
   public static final ServerMessageHandler getInstance() {
      ensureInitialized();
      return instance;
   }
   
   public static final void setInstance(ServerMessageHandler handler) {
      ensureInitialized();
      instance = handler;
   }
   
   public static void initialize(){
      instance = new ServerMessageHandler();
   }
   
   public static void ensureInitialized() {
      try {
         if(initState == 2) {
            return;
         }

         if(initThread == Thread.currentThread()) {
            return;
         }

         Class lock = ClassLoaderHelper.loadClass("bzra.a.iw", 102, 0);
         synchronized(lock) {
            while(true) {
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

         if(initState == 3) {
            throw new Exception();
         }

         initState = 1;
         initThread = Thread.currentThread();

         try {
            initialize();
         } catch (Exception e) {
            initState = 3;
            e.printStackTrace();
         }

         if(initState == 3) {
            synchronized(lock) {
               initThread = null;
               lock.notifyAll();
            }

            throw new RuntimeException();
         }

         synchronized(lock) {
            initState = 2;
            lock.notifyAll();
         }

         ClassLoaderHelper.finish(61, 102, 0);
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

   // rethrows any throwable unchecked
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}

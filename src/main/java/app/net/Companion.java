/*
 * A farm dog: an Actor of kind 53 that strolls its part of the yard, walks to the shared bowl when
 * hungry and food is there, and chases the player while guarding. It guards while active is set
 * and SoundPlayer's farm owner differs from the player's areaId. The statics active, warned, bowl
 * and petType are shared by every dog and set by FarmController. Each accessor goes through
 * initClass, which first runs Actor.initClass so Actor.flags exists before checkState reads it.
 * Each tick, checkState runs before movement, wander picks the next destination, and onArrive
 * handles eating and resting.
 */
package app.net;

import app.ClassLoaderHelper;
import app.net.main.Game;
import app.net.main.GameMidlet;

public final class Companion extends Actor {
   public static boolean active;
   public static boolean warned;
   public static Point bowl;
   public static byte petType;
   public static int initState;
   public static Thread initThread;

   public Companion() {
      initClass();
   }

   public Companion(int area) {
      // The start spot is a random point on a 4-pixel grid. petType counts the dogs made since
      // initStatics or cleanup last zeroed it.
      super(288 + (GameUtil.nextInt(126) << 2), 48 + (GameUtil.nextInt(30) << 2), area, (byte)53);
      initClass();
      ++petType;
   }

   /**
    * Each new target starts from a fresh destination object, then wander decides where it lies.
    */
   public final void findTarget() {
      this.destination = new Point();
      this.wander();
   }

   public final void checkState() {
      if(active && SoundPlayer.getFarmOwner() != GameMidlet.getPlayer().areaId) {
         // A dog that is not yet chasing (mode below 3) stops where it is, so its next move calls
         // findTarget and wander turns it toward the player.
         if(this.mode < 3) {
            this.onArrive();
         }

         // Being within 24 pixels on both axes counts as a bite. warned limits this to one bite,
         // costing 20 through applyDamage, until FarmController.onFarmSlot clears warned on a
         // change of farm.
         if(!warned && GameUtil.abs(GameMidlet.getPlayer().x - this.x) <= 24 && GameUtil.abs(GameMidlet.getPlayer().y - this.y) <= 24) {
            warned = true;
            Game.showMessage("B\u1ea1n b\u1ecb ch\u00f3 c\u1eafn", new ReturnHomeAction(this));
            GameMidlet.getPlayer().applyDamage(20);
         }
      }

      // seeking follows flags[3]. An empty bowl ends any trip to it, and a hungry dog starts a
      // trip only when food has been put out.
      if(!Actor.flags[3]) {
         this.seeking = false;
      } else if(this.hungry && !this.seeking) {
         this.seeking = true;
      }

   }

   public final void wander() {
      if(!active || SoundPlayer.getFarmOwner() == GameMidlet.getPlayer().areaId) {
         if(this.seeking) {
            // Mode 2 means the dog is on its way to the bowl.
            this.mode = 2;
            this.moveTo(bowl);
         } else {
            this.moveTo(new Point(288 + (GameUtil.nextInt(126) << 2), 24 + (GameUtil.nextInt(36) << 2)));
         }
      } else {
         // Mode 8 doubles the step in Actor.move and costs one energy per tick, so at speed 100
         // the dog runs 4 pixels a tick instead of 2. Only a dog with energy above 20 that is not
         // hungry runs; otherwise it follows in mode 6.
         if(this.energy > 20 && !this.hungry) {
            this.mode = 8;
         } else {
            this.mode = 6;
         }

         // While guarding, the target is the player's position when the target is picked. A moving
         // player is caught again through Actor.move's idle limit or the next arrival.
         this.moveTo(new Point(GameMidlet.getPlayer().x, GameMidlet.getPlayer().y));
      }
   }

   public final void onArrive() {
      // When a plain stroll ends, the dog rests 200 ticks if randomMod(2) gives 0.
      if(!this.seeking && GameUtil.randomMod(2) == 0) {
         this.waitTime = 200;
      }

      // Ending up within 18 pixels of the bowl counts as eating: hunger ends and the dog rests 200
      // ticks. SoundPlayer is passed kind - 50, which is 3 for this kind, the same index as the
      // bowl's entry in Actor.flags.
      if(this.seeking && GameUtil.distance(bowl.x, bowl.y, this.x, this.y) < 18) {
         this.seeking = false;
         this.hungry = false;
         this.waitTime = 200;
         SoundPlayer.refresh();
         SoundPlayer.notifyTaken(this.kind - 50, this.areaId);
      }

      super.onArrive();
      // While guarding, any rest set above is cancelled, so the chase goes on at once.
      if(active && SoundPlayer.getFarmOwner() != GameMidlet.getPlayer().areaId) {
         this.waitTime = 0;
      }

   }

   public static final boolean getActive() {
      initClass();
      return active;
   }

   public static final void setActive(boolean value) {
      initClass();
      Companion.active = value;
   }

   public static final boolean getWarned() {
      initClass();
      return warned;
   }

   public static final void setWarned(boolean value) {
      initClass();
      Companion.warned = value;
   }

   public static final Point getBowl() {
      initClass();
      return bowl;
   }

   public static final void setBowl(Point value) {
      initClass();
      Companion.bowl = value;
   }

   public static final byte getPetType() {
      initClass();
      return petType;
   }

   public static final void setPetType(byte value) {
      initClass();
      Companion.petType = value;
   }

   /**
    * bowl is left as it is here; only cleanup clears it.
    */
   public static void initStatics() {
      active = false;
      warned = false;
      petType = 0;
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
         Class cls = ClassLoaderHelper.loadClass("app.net.Companion", 102, 0);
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
         // Actor.initClass runs first so that Actor.flags exists before checkState indexes it. Any
         // exception marks the setup failed, and every later call throws until cleanup.
         try {
            Actor.initClass();
            initStatics();
         } catch (Exception e) {
            initState = 3;
            e.printStackTrace();
         }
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
         // Records index 4 with group 0 for ClassLoaderHelper.resetAll.
         ClassLoaderHelper.markInitialized(4, 102, 0);
         initThread = null;
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   public static void cleanup() {
      active = false;
      warned = false;
      bowl = null;
      petType = 0;
      initState = 0;
      initThread = null;
   }

   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}

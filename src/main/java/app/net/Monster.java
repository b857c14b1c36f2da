/*
 * Monster is a game actor that starts either at a random spot on a 4-pixel grid, when its area
 * equals the shared levelId, or near a monster already in that area, and while seeking it walks to
 * a random food item and eats it on arrival. The static fields are shared by every instance, and
 * every static accessor first runs initClass. initClass runs Actor's setup and then initStatics
 * once, using initState to track progress: 1 while running, 2 when done, 3 after a failure.
 */
package app.net;

import app.ClassLoaderHelper;

public final class Monster extends Actor {
   public static int levelId;
   public static int levelCount;
   public static int spawnCount;
   public static Point spawnPoint;
   /**
    * Holds 0 before setup (cleanup sets it back), 1 while setup runs, 2 when done and 3 after a
    * failure.
    */
   public static int initState;
   /**
    * Lets re-entrant calls from the thread doing the setup return at once instead of waiting on
    * themselves.
    */
   public static Thread initThread;

   public Monster() {
      initClass();
   }

   public Monster(int area) {
      super(0, 0, area, (byte)50);
      initClass();
      // Counts every monster built with an area.
      ++spawnCount;
      this.destination = new Point();
      if(levelId == area) {
         // Position, home and destination get the same value, so the monster starts standing on
         // its target; with nextInt returning 10, x = 312 + 40 = 352.
         this.destination.x = this.x = this.homeX = 312 + (GameUtil.nextInt(126) << 2);
         this.destination.y = this.y = this.homeY = 72 + (GameUtil.nextInt(24) << 2);
      } else {
         // findTarget picks the destination, and the position is then copied from it so the
         // monster does not walk there.
         this.findTarget();
         if(!World.isInArea(this.x, this.y)) {
            this.moveTo(new Point(24 + (GameUtil.nextInt(126) << 2), 48 + (GameUtil.nextInt(24) << 2)));
         }

         this.x = this.homeX = this.destination.x;
         this.y = this.homeY = this.destination.y;
      }

   }

   public final void update() {
      super.update();
   }

   public final void move() {
      super.move();
      // Caps the idle time of a non-seeking monster in the level area at 150.
      if(!this.seeking && this.areaId == levelId && this.idleTime > 150) {
         this.idleTime = 150;
      }
   }

   public final void findTarget() {
      if(this.seeking || levelId != this.areaId) {
         Point point = new Point();
         int itemCount = SoundPlayer.getFood().size();
         if(this.seeking && itemCount > 0) {
            // A random food item becomes the target, and mode 2 is set; returning here skips the
            // search for a monster.
            GameObject item = (Item)SoundPlayer.getFood().elementAt(GameUtil.nextInt(itemCount));
            point.x = item.x;
            point.y = item.y;
            this.mode = 2;
            this.moveTo(point);
            return;
         }

         int actorCount = World.getActors().size();
         // The first Monster found in the levelId area is the anchor; with none, point stays at
         // its default.
         for(int i = 0; i < actorCount; ++i) {
            PlayerInfo actor = (PlayerInfo)World.getActors().elementAt(i);
            if(actor instanceof Monster && actor.areaId == levelId) {
               point = new Point(actor.x, actor.y);
               break;
            }
         }

         if(!World.isInArea(this.x, this.y)) {
            this.wander();
            return;
         }

         // The target is a 4-pixel step offset from the anchor; with nextInt returning 5, x =
         // point.x - 48 + 20 = point.x - 28.
         this.moveTo(new Point(point.x - 48 + (GameUtil.nextInt(24) << 2), point.y - 48 + (GameUtil.nextInt(24) << 2)));
      } else {
         this.wander();
      }

   }

   public final void onArrive() {
      int itemCount = SoundPlayer.getFood().size();
      int i;
      if(this.hungry && this.seeking && itemCount > 0) {
         for(i = 0; i < itemCount; ++i) {
            GameObject item = (Item)SoundPlayer.getFood().elementAt(i);
            // An item within 2 units on both axes counts as reached; the break means each arrival
            // eats at most one item.
            if(GameUtil.abs(item.x - this.x) <= 2 && GameUtil.abs(item.y - this.y) <= 2) {
               SoundPlayer.getFood().removeElement(item);
               // The item is dropped from both lists, so it is neither targeted nor kept among the
               // world's objects.
               World.getObjects().removeElement(item);
               this.hungry = false;
               this.seeking = false;
               this.mode = 1;
               SoundPlayer.refresh();
               SoundPlayer.notifyTaken(this.kind - 50, this.areaId);
               break;
            }
         }
      }

      super.onArrive();
      // Set after super.onArrive, so this value is the one that stays.
      this.waitTime = 100;
   }

   public final void checkState() {
      if(SoundPlayer.getFood().size() == 0) {
         this.seeking = false;
      } else if(this.hungry && !this.seeking) {
         this.seeking = true;
      }

   }

   public static final int getLevelId() {
      initClass();
      return levelId;
   }

   public static final void setLevelId(int id) {
      initClass();
      Monster.levelId = id;
   }

   public static final int getLevelCount() {
      initClass();
      return levelCount;
   }

   public static final void setLevelCount(int count) {
      initClass();
      Monster.levelCount = count;
   }

   public static final int getSpawnCount() {
      initClass();
      return spawnCount;
   }

   public static final void setSpawnCount(int count) {
      initClass();
      Monster.spawnCount = count;
   }

   public static final Point getSpawnPoint() {
      initClass();
      return spawnPoint;
   }

   public static final void setSpawnPoint(Point point) {
      initClass();
      Monster.spawnPoint = point;
   }

   /**
    * spawnPoint is not reset here, unlike in cleanup.
    */
   public static void initStatics() {
      levelId = 0;
      levelCount = 0;
      spawnCount = 0;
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
         Class cls = ClassLoaderHelper.loadClass("app.net.Monster", 102, 0);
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
         // After one failure, every later call throws.
         if (initState == 3) {
            throw new Exception();
         }
         initState = 1;
         initThread = Thread.currentThread();
         try {
            // Actor's static setup runs before Monster's own.
            Actor.initClass();
            initStatics();
         } catch (Exception e) {
            initState = 3;
            e.printStackTrace();
         }
         // Waiting threads are woken and then see state 3, so they throw as well.
         if (initState == 3) {
            synchronized (cls) {
               initThread = null;
               cls.notifyAll();
            }
            throw new RuntimeException();
         }
         // The state is changed inside the monitor, so woken waiters see 2 and return.
         synchronized (cls) {
            initState = 2;
            cls.notifyAll();
         }
         ClassLoaderHelper.markInitialized(3, 102, 0);
         initThread = null;
      } catch (Throwable thrown) {
         throw rethrow(thrown);
      }
   }

   /**
    * Resetting initState to 0 makes the next initClass call run the setup again.
    */
   public static void cleanup() {
      levelId = 0;
      levelCount = 0;
      spawnCount = 0;
      spawnPoint = null;
      initState = 0;
      initThread = null;
   }

   /**
    * The unchecked cast to T throws any Throwable unchanged and unwrapped, and the return type
    * lets callers write throw.
    */
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}

package app.net;

import app.ClassLoaderHelper;

/**
 * An animal on the farm. Each tick update() checks its state and hunger, rests while waitTime lasts,
 * then walks toward destination by speed/50 pixels along the angle GameUtil gives; on reaching it
 * onArrive() runs and the next move asks findTarget() for a new one. Subclasses override the hooks.
 */
public class Actor extends PlayerInfo {
    // food put out: [1] and [2] in the troughs of kinds 51 and 52, [3] in the dog's bowl; [0] the dog keeps guard
    public static boolean[] flags;
    public int kind;
    public int side;
    public int soundId;
    public byte state;
    public int time;
    public boolean hungry;
    public boolean seeking;
    public boolean active;
    public boolean ready;
    public int mode;
    public int speed = 100;
    public int energy = 100;
    public int waitTime;
    public int idleTime;
    public int homeX;
    public int homeY;
    public Point destination;
    public Point target;

    public Actor() {
        initClass();
    }

    public Actor(int x, int y, int areaId, byte kind) {
        initClass();
        this.x = homeX = x;
        this.y = homeY = y;
        this.areaId = areaId;
        this.kind = side = kind;
        soundId = areaId;
    }

    /**
     * flags is built once, together with the trig tables if they are missing. cleanup() sets flags
     * back to null, so the next call rebuilds it.
     */
    public static void initClass() {
        if (flags == null) {
            flags = new boolean[4];
            if (GameUtil.getCosTable() == null) {
                GameUtil.initTables();
            }
            ClassLoaderHelper.markInitialized(21, 102, 0);
        }
    }

    public void update() {
        checkState();
        updateState();
        // While resting, the animal also regains one energy per tick up to 100, and does not move.
        if (waitTime > 0) {
            waitTime--;
            if (energy < 100) {
                energy++;
            }
            return;
        }
        move();
    }

    // hunger: time counts the ticks until the animal is hungry again
    public void updateState() {
        if (time > 0) {
            time--;
        } else if (!hungry) {
            hungry = true;
            ready = true;
        }
    }

    public void checkState() {
        boolean wasActive = active;
        checkActivation();
        // The animal gets a new target only on the tick when active turns from false to true.
        if (active && !wasActive) {
            findTarget();
        }
    }

    public void checkActivation() {
    }

    public void move() {
        // With no destination, or once the animal stands on it, this tick only picks a new target.
        if (destination == null || destination.x == x && destination.y == y) {
            findTarget();
            return;
        }
        // Step per tick is speed/50, doubled in mode 8. The default speed of 100 gives 2 px, or 4
        // px in mode 8. A speed below 50 gives a step of 0, so the animal stands still until the
        // 200-tick limit picks a new target.
        int step = speed * (mode == 8 ? 2 : 1) / 50;
        if (mode == 8 && energy > 0) {
            energy--;
        }
        // Within one step of the target it snaps onto it, so it never overshoots and swings back
        // and forth.
        if (GameUtil.distance(x, y, destination.x, destination.y) <= step) {
            x = destination.x;
            y = destination.y;
            onArrive();
            return;
        }
        int angle = GameUtil.angle(destination.x - x, destination.y - y);
        // The multiplication comes before the division by 1024, so a small step is not cut to zero
        // before it is scaled.
        x += GameUtil.cos(angle) * step / 1024;
        y += GameUtil.sin(angle) * step / 1024;
        // a walk that takes too long (a moving leader, a blocked way) is given up for a new target
        if (++idleTime > 200) {
            findTarget();
        }
    }

    public void moveTo(Point point) {
        if (point == null) {
            return;
        }
        // The point's coordinates are copied, so later changes to the passed point are not
        // followed.
        if (destination == null) {
            destination = new Point();
        }
        destination.x = point.x;
        destination.y = point.y;
        // Resetting idleTime makes the 200-tick limit count from each new destination.
        idleTime = 0;
    }

    // stops where it is; the next move looks for a new target
    public void onArrive() {
        if (destination != null) {
            destination.x = x;
            destination.y = y;
        }
        idleTime = 0;
    }

    public void findTarget() {
        moveToStart();
    }

    public void moveToStart() {
        wander();
    }

    // a stroll around home
    public void wander() {
        mode = 1;
        // For nextInt(24) values 0 to 23, the offset is a multiple of 4 from -48 to +44 around
        // home.
        moveTo(new Point(homeX - 48 + (GameUtil.nextInt(24) << 2), homeY - 48 + (GameUtil.nextInt(24) << 2)));
    }

    public static void cleanup() {
        flags = null;
    }
}

/*
 * Moving actor whose constructor adds to one of two static side tallies. While active it heads for
 * a shared per-side point, and while inactive it wanders near a static origin. checkActivation
 * makes a ready actor active once the global flag for its side is set. updateState turns it off
 * again and plays a sound when it reaches its point. All instances share the static points, which
 * must be set before active actors move.
 */
package app.net;

public final class Player2 extends Actor {


    public Player2() {
    }

    public Player2(int areaId, byte kind) {
        // Each random draw is shifted left by 2 so offsets are multiples of 4; a draw of 10 on x
        // gives origin.x + 40. origin must be non-null, so call initStatics after cleanup.
        super(origin.x + (GameUtil.nextInt(42) << 2), origin.y + (GameUtil.nextInt(6) << 2), areaId, kind);
        // Kind 51 counts toward rightHits and every other kind toward leftHits.
        if (kind == 51) rightHits++;
        else leftHits++;
    }

    public final void moveToStart() {
        target = new Point();
        if (!active) {
            // Inactive actors pick a point in a larger box than the spawn box. Active ones head
            // for leftPoint when side is 52 and rightPoint otherwise, which must be set.
            moveTo(new Point(origin.x + (GameUtil.nextInt(60) << 2), origin.y + (GameUtil.nextInt(12) << 2)));

        } else {
            if (side == 52) {
                this.moveTo(leftPoint);
            } else {
                this.moveTo(rightPoint);
            }
        }
    }

    public final void checkActivation() {
        if (ready && !active) {
            // Side 52 waits on flags[2] and side 51 on flags[1].
            if (side == 52 && Actor.flags[2] || side == 51 && Actor.flags[1]) {
                active = true;
            }
        }

    }

    public final void updateState() {
        super.updateState();
        // Arrival means within 20 horizontally and 15 vertically of the side's point. The sound
        // slot is side - 50, so side 52 plays 2 and side 51 plays 1.
        if (active && (side == 52 && GameUtil.abs(leftPoint.x - x) < 20 && GameUtil.abs(leftPoint.y - y) < 15 || side == 51 && GameUtil.abs(rightPoint.x - x) < 20 && GameUtil.abs(rightPoint.y - y) < 15)) {
            active = false;
            ready = false;
            SoundPlayer.stop();
            SoundPlayer.play(side - 50, soundId);
        }
        // Speed is recomputed on every update: side 51 gives 150 and side 52 gives 200.
        speed = 100 + 50 * (side - 50);
    }


    public static final int getCounter() {
        return counter;
    }


    public static final void setCounter(int _counter) {
        counter = _counter;
    }


    public static final Point getOrigin() {
        return origin;
    }


    public static final void setOrigin(Point _origin) {
        origin = _origin;
    }


    public static final Point getLeftPoint() {
        return leftPoint;
    }


    public static final void setLeftPoint(Point _leftPoint) {
        leftPoint = _leftPoint;
    }


    public static final Point getRightPoint() {
        return rightPoint;
    }


    public static final void setRightPoint(Point _rightPoint) {
        rightPoint = _rightPoint;
    }


    public static final Point getHomePoint() {
        return homePoint;
    }


    public static final void setHomePoint(Point _homePoint) {
        homePoint = _homePoint;
    }


    public static final byte getLeftHits() {
        return leftHits;
    }


    public static final void setLeftHits(byte _leftHits) {
        leftHits = _leftHits;
    }


    public static final byte getRightHits() {
        return rightHits;
    }


    public static final void setRightHits(byte _rightHits) {
        rightHits = _rightHits;
    }

    public static int counter = 0;
    private static Point origin = new Point(48, 144);
    public static Point leftPoint = null;
    public static Point rightPoint = null;
    public static Point homePoint = null;
    public static byte leftHits = 0;
    public static byte rightHits = 0;

    /**
     * Resets the counter, origin and tallies but leaves the three points unchanged.
     */
    public static void initStatics() {
        counter = 0;
        origin = new Point(48, 144);
        leftHits = 0;
        rightHits = 0;
    }

    // Resets every static field to its empty state.
    public static void cleanup() {
        counter = 0;
        origin = null;
        leftPoint = null;
        rightPoint = null;
        homePoint = null;
        leftHits = 0;
        rightHits = 0;
    }

}

package app.net;

public class Actor extends PlayerInfo {
    public static boolean[] flags;
    public static void cleanup() {
    }
    public static void initClass() {
    }
    public boolean active;
    public Point destination;
    public int energy;
    public int homeX;
    public int homeY;
    public boolean hungry;
    public int idleTime;
    public int kind;
    public int mode;
    public boolean ready;
    public boolean seeking;
    public int side;
    public int soundId;
    public int speed;
    public byte state;
    public Point target;
    public int time;
    public int waitTime;
    public void move() {
    }
    public void moveTo(Point a0) {
    }
    public void onArrive() {
    }
    public void update() {
    }
    public void updateState() {
    }
    public void wander() {
    }
    public Actor(int a0, int a1, int a2, byte a3) {
    }
    public Actor() {
    }
}

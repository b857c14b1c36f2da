/*
 * Dispatches table packets and installs the screens that receive them. One shared instance is
 * created lazily by ensureInitialized, which records progress in initState and initThread;
 * getInstance, setInstance, openScreen and the constructor all call it first. openScreen puts a
 * menu or lobby screen in place and makes that instance the connection's handler, so the
 * connection can pass packets to handle. handle forwards each recognized type to the current
 * screen, Constants or ResultBoard.
 */
package app.net;

import app.ClassLoaderHelper;
import app.net.main.Game;
import app.net.main.GameMidlet;

import java.util.Vector;

public final class PacketHandler implements PacketHandler2 {
    /**
     * Shared handler, assigned by staticInit or setInstance and given to the connection by
     * openScreen.
     */
    private static PacketHandler instance;
    /**
     * Initialization progress: 0 not started, 1 running, 2 done, 3 failed.
     */
    public static int initState;
    /**
     * Thread currently running staticInit, or null.
     */
    public static Thread initThread;

    /**
     * Also runs inside staticInit, where ensureInitialized returns early for the initializing
     * thread.
     */
    public PacketHandler() {
        ensureInitialized();
    }

    public static void openScreen(int screenType) {
        ensureInitialized();
        Constants.setMode(2);
        GameState.setState((byte) 0);
        Constants screen = null;
        // Type 0 shows the menu screen over image 2; any other value reuses the stored Lobby, or
        // creates and stores one, over image 3.
        if (screenType == 0) {
            Screen.setImage(Assets.getImages()[2]);
            screen = MenuScreen.get();
        } else {
            Screen.setImage(Assets.getImages()[3]);
            if (Lobby.get() == null) {
                screen = new Lobby();
                Lobby.setCurrent((Lobby) screen);
            } else {
                screen = Lobby.get();
            }
        }

        GameManager.setCurrent(screen);
        // Routes the connection's packets to the shared instance, not to the screen just
        // installed.
        Connection.getInstance().handler = instance;
    }

    public final void handle(Packet packet) {
        try {
            // RoomListScreen gets the first look at the packet; when it reports it handled,
            // nothing here reads it.
            if (RoomListScreen.read(packet)) {
                return;
            }
            byte tableId = -1;
            byte seat = -1;
            // Every packet except type 37 begins with a table byte and a seat byte.
            if (packet.type != 37) {
                tableId = packet.reader().readByte();
                seat = packet.reader().readByte();
            }

            // Type 37 bypasses this check because no table and seat were read for it.
            if (!Constants.isValid(tableId, seat) && packet.type != 37) {
                return;
            }

            switch (packet.type) {
                // Round start carries a round-type byte followed by the starting player's id.
                case 20:
                    byte roundType = packet.reader().readByte();
                    int starterId = packet.reader().readInt();
                    Game.clearScreen();
                    GameManager.getCurrent().startRound(starterId, roundType);
                    GameManager.getCurrent().refresh();
                    break;
                case 21:
                    int playerId = packet.reader().readInt();
                    byte moveKind = packet.reader().readByte();
                    byte moveValue = packet.reader().readByte();
                    int nextPlayerId = packet.reader().readInt();
                    GameManager.getCurrent().applyMove(playerId, moveKind, moveValue, nextPlayerId);
                    break;
                case 22:
                    playerId = packet.reader().readInt();
                    moveKind = packet.reader().readByte();
                    moveValue = packet.reader().readByte();
                    // A move that ends the game has no next player, so -1 is passed before the
                    // winner's name is shown and the match ended.
                    GameManager.getCurrent().applyMove(playerId, moveKind, moveValue, -1);
                    PlayerInfo winner = Constants.findPlayer(playerId);
                    GameManager.getCurrent()
                            .showResult((new StringBuffer(String.valueOf(winner.name))).append(" đã chiến thắng").toString());
                    Constants.endMatch();
                    break;
                case 23:
                    int loserId;
                    String message;
                    // The int is compared with the local player's id to choose which of two
                    // messages to show.
                    if ((loserId = packet.reader().readInt()) == GameMidlet.getPlayer().id) {
                        message = "Bạn thua do hết giờ mà ko đánh";
                    } else {
                        message = "Bạn thắng do đối phương hết giờ mà ko đánh.";
                    }

                    GameManager.getCurrent().showResult(message);
                    Constants.endMatch();
                    break;
                case 24:
                    Vector choices = new Vector();
                    // Offers the local player two choices, handled by CancelAction and
                    // ConfirmAction built with this handler.
                    choices.addElement(new MenuItem("Không", new CancelAction(this)));
                    choices.addElement(new MenuItem("OK", new ConfirmAction(this)));
                    Game.showChoices("Đối thủ muốn xin hòa. bạn đồng ý hòa không?", choices);
                    break;
                case 25:
                    GameManager.getCurrent().showResult("Ván hòa.");
                    Constants.endMatch();
                    break;
                case 26:
                    Constants.showMessage("Đối thủ không đồng ý", 65, -1);
                    break;
                case 27:
                    if ((loserId = packet.reader().readInt()) == GameMidlet.getPlayer().id) {
                        message = "Bạn thua";
                    } else {
                        message = "Bạn thắng";
                    }

                    GameManager.getCurrent().showResult(message);
                    Constants.endMatch();
                    break;
                case 37:
                    Vector lines = new Vector();

                    // Records of one outcome byte plus three ints (13 bytes) repeat until
                    // available() reports no bytes left.
                    while (packet.reader().available() > 0) {
                        byte outcome = packet.reader().readByte();
                        int resultPlayerId = packet.reader().readInt();
                        int scoreChange = packet.reader().readInt();
                        int coinChange = packet.reader().readInt();
                        Player player = Constants.findPlayer(resultPlayerId);
                        int newScore = player.score + scoreChange;
                        player.setScore(newScore);
                        // Integer division equals scoreChange / total truncated toward zero, e.g.
                        // a change of 300 with total 2 gives 30000 / 200 = 150; a total of 0
                        // throws ArithmeticException, caught below, so no lines are stored.
                        int levelPercent = scoreChange * 100 / (player.total * 100);
                        String line = player.name;
                        // Outcomes 0, -1 and 1 append a suffix; any other value leaves the bare
                        // name.
                        if (outcome == 0) {
                            line = (new StringBuffer(String.valueOf(line))).append(": Hòa").toString();
                        } else if (outcome == -1) {
                            line = (new StringBuffer(String.valueOf(line))).append(": Thua").toString();
                        } else if (outcome == 1) {
                            line = (new StringBuffer(String.valueOf(line))).append(": Thắng").toString();
                        }

                        lines.addElement(line);
                        String detail = null;
                        // The second line per player is fixed text when both changes are zero,
                        // otherwise e.g. levelPercent 150 and coins -20 give "Cấp:+150%   Tiền:
                        // -20xu.".
                        if (scoreChange == 0 && coinChange == 0) {
                            detail = "Tiền, cấp không đổi";
                        } else {
                            String text = "Cấp:";
                            if (levelPercent >= 0) {
                                text = (new StringBuffer(String.valueOf(text))).append("+").append(levelPercent)
                                        .toString();
                            } else {
                                text = (new StringBuffer(String.valueOf(text))).append(levelPercent).toString();
                            }

                            text = (new StringBuffer(String.valueOf(text))).append("%   Tiền: ")
                                    .toString();
                            if (coinChange >= 0) {
                                text = (new StringBuffer(String.valueOf(text))).append("+").append(coinChange)
                                        .toString();
                            } else {
                                text = (new StringBuffer(String.valueOf(text))).append(coinChange).toString();
                            }

                            detail = (new StringBuffer(String.valueOf(text))).append("xu.").toString();
                        }

                        lines.addElement(detail);
                    }

                    // Replaces the board's lines wholesale, two entries per record.
                    ResultBoard.get().lines = lines;
                    break;
            }

            return;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static final PacketHandler getInstance() {
        ensureInitialized();
        return instance;
    }

    public static final void setInstance(PacketHandler handler) {
        ensureInitialized();
        instance = handler;
    }

    public static void staticInit() {
        instance = new PacketHandler();
    }

    // Runs staticInit once on first use; other threads wait while it is running.
    public static synchronized void ensureInitialized() {
        try {
            // State 2 means staticInit already succeeded, so the usual path returns at once.
            if (initState == 2) {
                return;
            }
            // The thread running staticInit reaches here again through the constructor; returning
            // avoids recursing into staticInit.
            if (initThread == Thread.currentThread()) {
                return;
            }
            // Waiting and notifying use the Class object returned by ClassLoaderHelper.loadClass
            // as the monitor.
            Class lock = ClassLoaderHelper.loadClass("app.net.PacketHandler", 102, 0);
            synchronized (lock) {
                while (initState == 1) {
                    try {
                        lock.wait();
                    } catch (InterruptedException e) {}
                }
            }
            if (initState == 2) {
                return;
            }
            // A failed attempt is reported to every later caller instead of being retried; only
            // cleanup resets the state.
            if (initState == 3) {
                throw new Exception();
            }
            initState = 1;
            initThread = Thread.currentThread();
            try {
                staticInit();
            } catch (Exception e) {
                initState = 3;
                e.printStackTrace();
            }
            // On failure, waiting threads are woken, find state 3 and throw too.
            if (initState == 3) {
                synchronized (lock) {
                    initThread = null;
                    lock.notifyAll();
                }
                throw new RuntimeException();
            }
            // State 2 is set under the monitor before waking waiters so they leave the wait loop.
            synchronized (lock) {
                initState = 2;
                lock.notifyAll();
            }
            ClassLoaderHelper.markInitialized(68, 102, 0);
            initThread = null;
        } catch (Throwable undeclared) {
            // Checked exceptions, including the bare Exception for state 3, escape undeclared
            // through rethrow.
            throw rethrow(undeclared);
        }
    }

    /**
     * Returns to state 0, so the next ensureInitialized call runs staticInit again and creates a
     * fresh instance.
     */
    public static void cleanup() {
        instance = null;
        initState = 0;
        initThread = null;
    }

    /**
     * The unchecked cast lets a checked Throwable be thrown without a throws clause; the return
     * type only lets callers write throw rethrow(x).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}

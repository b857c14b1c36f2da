/*
 * Holds in statics the table the player sits at and its shared state, and as the base table screen
 * plays caro on a 15 x 15 board. setTable keeps the ids that incoming table packets must match
 * through isValid. findPlayer builds the player list as ids appear, and clearTable or cleanup
 * empties it. startRound clears the board and shows the current game screen. FIRE sends a move and
 * sets busy, which blocks further moves until applyMove or endMatch clears it. tick ages the
 * notice and lends the right soft key to the result board while one is shown.
 */
package app.net;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

import app.ClassLoaderHelper;
import app.net.main.Game;
import app.net.main.GameMidlet;

/**
 * Base of the table screens. The statics hold the table in use: its two ids (the first two bytes of
 * every table packet), the players met there, the seat count, the busy flag and a short notice.
 * The instance plays the board game (caro on a 15 x 15 board) and offers the table menu.
 */
public class Constants extends Hud {
	private static final int SIZE = 15;
	private static byte tableId = -1;
	private static byte seatId = -1;
	static int seats;
	/**
	 * Set when a move is sent. applyMove, endMatch, startGame and clearTable clear it, and while
	 * it is set FIRE sends nothing.
	 */
	static boolean busy;
	static boolean playing;
	private static String notice;
	private static int noticeTicks;
	private static int noticeColor;
	// the screen's own right soft key, given way to the result board's "Đóng"
	protected MenuItem command;
	protected int turnId;
	private boolean paused;
	private final byte[] board = new byte[SIZE * SIZE];
	/**
	 * Cells are numbered row * 15 + column. The start value 112 is the centre cell, column 7 and
	 * row 7.
	 */
	private int cursor = SIZE * SIZE / 2;
	/**
	 * Stones of the round's starter are stored as 1 and drawn as crosses; every other player's are
	 * stored as 2 and drawn as circles.
	 */
	private int starterId;

	static {
		ClassLoaderHelper.markInitialized(63, 102, 0);
	}

	public Constants() {
		left = new MenuItem("Menu", new ShowMenuAction(this));
	}

	public static Constants getInstance() {
		// The instance is whichever table screen GameManager holds as current, not one kept in
		// this class.
		return GameManager.getCurrent();
	}

	public static byte getTableId() {
		return tableId;
	}

	public static byte getSeatId() {
		return seatId;
	}

	public static void setTable(byte table, byte seat) {
		tableId = table;
		seatId = seat;
	}

	public static boolean isValid(byte table, byte seat) {
		// Packets for another table or seat fail this check, and both ids stay -1 until setTable
		// is called.
		return table == tableId && seat == seatId;
	}

	public static void setMode(int seatCount) {
		seats = seatCount;
	}

	static int myId() {
		return GameMidlet.getPlayer().id;
	}

	// the player of that id met at this table; the first mention adds them
	public static Player findPlayer(int id) {
		Vector players = PlayerList.getPlayers();
		for (int i = 0; i < players.size(); i++) {
			Player player = (Player) players.elementAt(i);
			if (player.id == id) {
				return player;
			}
		}
		// Our own id gets the player from GameMidlet and any other id gets a new Player. A missing
		// name becomes "Bạn" or "Người chơi " plus the id, so id 7 gives "Người chơi 7".
		Player player = id == myId() ? GameMidlet.getPlayer() : new Player();
		player.id = id;
		if (player.name == null) {
			player.name = id == myId() ? "Bạn" : "Người chơi " + id;
		}
		players.addElement(player);
		return player;
	}

	public static void clearTable() {
		PlayerList.getPlayers().removeAllElements();
		busy = false;
		playing = false;
		notice = null;
		ResultBoard.setCurrent(null);
	}

	public static void setBusy(boolean value) {
		busy = value;
	}

	// the move in progress is over: the keys act again
	public static void endMatch() {
		busy = false;
	}

	public static void startGame() {
		playing = true;
		busy = false;
		Game.setScreen(GameManager.getCurrent());
	}

	public static void resetSelection() {
		if (GameManager.getCurrent() != null) {
			GameManager.getCurrent().clearSelection();
		}
	}

	public static void exit() {
		// The exit packet is sent before the game returns to the menu.
		GamePacketSender.obtain().sendExit();
		Game.goToMenu();
	}

	public static void shutdown() {
		GameMidlet.getInstance().notifyDestroyed();
	}

	public static void showMessage(int playerId, String text) {
		Game.showMessage(findPlayer(playerId).name + ": " + text);
	}

	// a notice over the table for some ticks; color -1 draws it in the label font
	public static void showMessage(String text, int ticks, int color) {
		notice = text;
		noticeTicks = ticks;
		noticeColor = color;
	}

	/**
	 * Subclasses override this; the board version puts the cursor back on the centre cell.
	 */
	protected void clearSelection() {
		cursor = SIZE * SIZE / 2;
	}

	public void startRound(int starter, byte roundType) {
		for (int i = 0; i < board.length; i++) {
			board[i] = 0;
		}
		starterId = starter;
		turnId = starter;
		clearSelection();
		startGame();
	}

	public void applyMove(int playerId, byte x, byte y, int nextPlayerId) {
		// x and y are the column and row, so a move at (3, 2) sets cell 2 * 15 + 3 = 33. It also
		// clears busy, so the keys act again.
		board[y * SIZE + x] = (byte) (playerId == starterId ? 1 : 2);
		turnId = nextPlayerId;
		busy = false;
	}

	public void refresh() {
		Game.refreshScreen();
	}

	public void showResult(String text) {
		playing = false;
		Game.showMessage(text);
	}

	public void pause() {
		paused = true;
	}

	public void resume() {
		paused = false;
	}

	/**
	 * Saves the raw 225 cell bytes under "banco".
	 */
	public void save() {
		GameUtil.saveRecord("banco", board);
		Game.showMessage("Đã lưu ván cờ.");
	}

	public void showMenu() {
		Vector items = new Vector();
		items.addElement(new MenuItem("Đặt cược", ask("Số tiền cược:", new StakeAction(this))));
		items.addElement(new MenuItem("Xin thua", new SurrenderAction(this)));
		items.addElement(new MenuItem("Đặt mật khẩu", ask("Mật khẩu bàn:", new TablePasswordAction(this))));
		items.addElement(paused ? new MenuItem("Tiếp tục", new ResumeAction(this)) : new MenuItem("Tạm dừng", new PauseGameAction(this)));
		// Saving is offered only while the game state is 0.
		if (GameState.getState() == 0) {
			items.addElement(new MenuItem("Lưu ván", new SaveGameAction(this)));
		}
		items.addElement(new MenuItem("Rời bàn", new ExitAction(this)));
		items.addElement(new MenuItem("Thoát game", new ShutdownAction(this)));
		items.addElement(new MenuItem("Đóng", new NoOpAction4(this)));
		Game.getMenu().show(items, 0);
	}

	// opens the input box; its OK runs the action, which reads the typed text from the menu
	private static Action ask(final String title, final Action then) {
		return new Action() {
			public void run() {
				Game.getMenu().prompt(title, new StringCallback() {
					public void accept(String value) {
						then.run();
					}
				}, 2);
				Game.setCurrentMenu(Game.getMenu());
			}
		};
	}

	protected final boolean isPaused() {
		return paused;
	}

	public void tick() {
		// A notice given 0 or fewer ticks stays until it is replaced. Otherwise it clears on the
		// tick that counts down to 0, so 3 ticks clear it on the third tick.
		if (noticeTicks > 0 && --noticeTicks == 0) {
			notice = null;
		}
		ResultBoard shown = ResultBoard.getShown();
		// Rechecked on every tick, so the screen's own command comes back as soon as the result
		// board closes.
		right = shown != null ? shown.close : command;
	}

	public void keyPressed(int keyCode, int action) {
		// The arrows wrap at the edges: LEFT from column 0 goes to column 14, and UP from row 0
		// goes to row 14.
		int x = cursor % SIZE;
		int y = cursor / SIZE;
		if (action == Canvas.LEFT) {
			x = (x + SIZE - 1) % SIZE;
		} else if (action == Canvas.RIGHT) {
			x = (x + 1) % SIZE;
		} else if (action == Canvas.UP) {
			y = (y + SIZE - 1) % SIZE;
		} else if (action == Canvas.DOWN) {
			y = (y + 1) % SIZE;
		} else if (action == Canvas.FIRE && playing && !busy && !paused && turnId == myId() && board[cursor] == 0) {
			busy = true;
			// The board is not marked here; the stone appears when the move comes back through
			// applyMove.
			CommandSender.getInstance().sendFourBytes(tableId, seatId, (byte) x, (byte) y);
		}
		cursor = y * SIZE + x;
	}

	public void paint(Graphics g) {
		Screen.paintBackground(g);
		paintTable(g);
		if (notice != null) {
			if (noticeColor < 0) {
				Game.getLabelFont().drawString(g, notice, Game.getCenterX(), 2, 2);
			} else {
				g.setColor(noticeColor);
				g.drawString(notice, Game.getCenterX(), 2, Graphics.HCENTER | Graphics.TOP);
			}
		}
		ResultBoard shown = ResultBoard.getShown();
		if (shown != null) {
			shown.paint(g);
		}
	}

	protected void paintTable(Graphics g) {
		// The cell size fits the board into the width and into the height less 60. A 176 x 208
		// screen gives min(176, 148) / 15 = 9, so the board is 135 pixels wide and centred at x0 =
		// 20.
		int cell = Math.min(Game.getWidth(), Game.getHeight() - 60) / SIZE;
		int x0 = (Game.getWidth() - cell * SIZE) / 2;
		int top = 20;
		Gfx.fillRect(x0, top, cell * SIZE, cell * SIZE, 15784352, g);
		g.setColor(8413248);
		// 16 lines in each direction bound the 15 cells.
		for (int i = 0; i <= SIZE; i++) {
			g.drawLine(x0 + i * cell, top, x0 + i * cell, top + SIZE * cell);
			g.drawLine(x0, top + i * cell, x0 + SIZE * cell, top + i * cell);
		}
		for (int i = 0; i < board.length; i++) {
			// Marks are inset 2 pixels and are 4 pixels smaller than the cell.
			int x = x0 + i % SIZE * cell + 2;
			int y = top + i / SIZE * cell + 2;
			if (board[i] == 1) {
				g.setColor(13107200);
				g.drawLine(x, y, x + cell - 4, y + cell - 4);
				g.drawLine(x + cell - 4, y, x, y + cell - 4);
			} else if (board[i] == 2) {
				g.setColor(200);
				g.drawArc(x, y, cell - 4, cell - 4, 0, 360);
			}
		}
		g.setColor(16701696);
		g.drawRect(x0 + cursor % SIZE * cell, top + cursor / SIZE * cell, cell, cell);
		// The paused status wins over every other one, then a stopped round, then whose turn it
		// is.
		String status = paused ? "Tạm dừng" : !playing ? "Chờ ván mới" : turnId == myId() ? "Lượt của bạn" : "Lượt đối thủ";
		Game.getLabelFont().drawString(g, status, Game.getCenterX(), top + SIZE * cell + 4, 2);
	}

	/**
	 * Unlike clearTable, this also forgets the table ids, the seat count and the notice ticks, but
	 * it leaves the result board alone.
	 */
	public static void cleanup() {
		tableId = -1;
		seatId = -1;
		PlayerList.getPlayers().removeAllElements();
		seats = 0;
		busy = false;
		playing = false;
		notice = null;
		noticeTicks = 0;
	}
}

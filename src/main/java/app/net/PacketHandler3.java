/*
 * Decodes incoming packets by type code and passes the decoded values to Context, WorldState,
 * Transfer or the game menu; any other type goes on to DataPacketHandler. The order of read calls
 * in each case defines the field layout expected for that type. Lazy initialisation creates one
 * instance, and registerInstance installs it on Connection. Any exception raised while decoding is
 * printed, and the rest of the packet is dropped.
 */
package app.net;

import java.util.Vector;

import app.ClassLoaderHelper;
import app.net.main.Game;

public final class PacketHandler3 implements PacketHandler2
{
	private static PacketHandler3 instance;
	public static int initState = 0;
	public static Thread initThread;

	public PacketHandler3()
	{
		ensureInit();
	}

	/**
	 * The handler installed on Connection is the instance that initStatics created during the
	 * ensureInit call here.
	 */
	public static void registerInstance()
	{
		ensureInit();
		Connection.getInstance().handler = instance;
	}

	public final void handle(Packet packet)
	{
		try
		{
			switch (packet.type)
			{
				// The whole packet goes to WorldState, which does its own reading.
				case 51:
				{
					WorldState.handle(packet);
					break;
				}
				case -46:
				{
					short id = packet.reader().readShort();
					String text = packet.reader().readUTF();
					Context.instance().applyMessage(id, text);
					break;
				}
				// Reads an int index, adds a menu item labelled in Vietnamese "set password" whose
				// action gets this handler and the index, then makes that menu current.
				case -75:
				{
					int idx = packet.reader().readInt();
					Menu menu = Game.getMenu();
					menu.addItem("Đặt mật khẩu", new SetPasswordAction(this, idx), 0);
					Game.setCurrentMenu(Game.getMenu());
					break;
				}
				case -45:
				{
					// A result of -1 means failure: only the Vietnamese "transaction failed"
					// message is shown, and nothing further is read.
					byte result = packet.reader().readByte();
					if (result == -1)
					{
						Game.showMessage("Giao dịch không thành công.");
						break;
					}
					short amount = packet.reader().readShort();
					short[] values = new short[amount];
					// Each value is one signed byte widened to short, so values range from -128 to
					// 127; a negative count throws, and the catch below drops the packet.
					for (int y = 0; y < amount; y++)
						values[y] = ((short) packet.reader().readByte());
					byte count = packet.reader().readByte();
					Context.instance().applyResult(result, values, count);
					break;
				}
				case -65:
				{
					byte state = packet.reader().readByte();
					int roomId = packet.reader().readInt();
					short amount = packet.reader().readShort();
					short[] values = new short[amount];
					for (int j = 0; j < amount; j++)
					{
						values[j] = ((short) packet.reader().readByte());
					}
					byte turn = packet.reader().readByte();
					Vector units = new Vector();
					short unitCount = packet.reader().readShort();
					for (int k = 0; k < unitCount; k++)
					{
						Unit unit;
						(unit = new Unit()).id = packet.reader().readShort();
						unit.x = packet.reader().readByte();
						unit.y = packet.reader().readByte();
						// Byte coordinates are scaled by 24, so 3 becomes 72; case -74 does the
						// same, while -66 passes them raw.
						unit.x *= 24;
						unit.y *= 24;
						unit.kind = packet.reader().readByte();
						units.addElement(unit);
					}
					Vector messages = MessageDispatcher.readList(packet);
					// World state is cleared only after the whole packet has been read, just
					// before the new state is applied.
					WorldState.reset();
					Context.instance().applyState(state, roomId, values, turn, units, messages);
					break;
				}
				case -66:
				{
					Unit unit;
					(unit = new Unit()).id = packet.reader().readShort();
					unit.x = packet.reader().readByte();
					unit.y = packet.reader().readByte();
					Context.instance().updateUnit(unit);
					break;
				}
				case -43:
				{
					short roomCount = packet.reader().readShort();
					RoomInfo[] rooms = new RoomInfo[roomCount];
					for (int m = 0; m < roomCount; m++)
					{
						rooms[m] = new RoomInfo();
						rooms[m].name = packet.reader().readUTF();
						rooms[m].count = packet.reader().readInt();
						rooms[m].limit = packet.reader().readInt();
					}
					Context.instance().applyRooms(rooms);
					break;
				}
				case 54:
				{
					// Types 54 and 76 decode identically, as do 55 and 77; Transfer.init is called
					// before each begin or receive.
					int id = packet.reader().readInt();
					short checksum = packet.reader().readShort();
					short size = packet.reader().readShort();
					byte kind = packet.reader().readByte();
					Transfer.init();
					Transfer.begin(id, checksum, size, kind);
					break;
				}
				case 55:
				{
					int i = packet.reader().readInt();
					String text = packet.reader().readUTF();
					Transfer.init();
					Transfer.receive(i, text);
					break;
				}
				case 76:
				{
					int id = packet.reader().readInt();
					short checksum = packet.reader().readShort();
					short size = packet.reader().readShort();
					byte kind = packet.reader().readByte();
					Transfer.init();
					Transfer.begin(id, checksum, size, kind);
					break;
				}
				case 77:
				{
					int i = packet.reader().readInt();
					String text = packet.reader().readUTF();
					Transfer.init();
					Transfer.receive(i, text);
					break;
				}
				case -74:
				{
					Unit unit;
					(unit = new Unit()).id = packet.reader().readShort();
					unit.x = 24 * packet.reader().readByte();
					unit.y = 24 * packet.reader().readByte();
					Context.instance().addUnit(unit);
					break;
				}
				case -73:
				{
					short key = packet.reader().readShort();
					int length = packet.reader().readInt();
					// A negative length, or one larger than the bytes still available, skips the
					// payload instead of allocating or over-reading.
					if (length < 0 || length > packet.reader().available())
						break;
					byte[] data = new byte[length];
					packet.reader().read(data);
					Context.instance().applyData(data, key);
					break;
				}
				case -67:
				{
					byte mode = packet.reader().readByte();
					byte flag = -1;
					short id = 0;
					Vector entries = null;
					// Mode 0 carries one short id and a byte flag. Any other mode carries a
					// counted list of int id and byte flag entries, leaving id at 0 and flag at
					// -1.
					if (mode != 0)
					{
						entries = new Vector();
						short count = packet.reader().readShort();
						for (int n = 0; n < count; n++)
						{
							IdEntry entry;
							(entry = new IdEntry()).id = packet.reader().readInt();
							entry.flag = packet.reader().readByte();
							entries.addElement(entry);
						}
					}
					else
					{
						id = packet.reader().readShort();
						flag = packet.reader().readByte();
					}
					Context.instance().applyList(mode, flag, id, entries);
					break;
				}
				default:
				{
					// Unknown types go on to the next handler.
					DataPacketHandler.getInstance().handle(packet);
					break;
				}
			}
			return;
		}
		catch (Exception ex)
		{
			// A truncated or malformed packet ends up here; anything already applied before the
			// failure stays applied.
			ex.printStackTrace();
		}
	}

	public final static PacketHandler3 getInstance()
	{
		ensureInit();
		return instance;
	}

	public final static void setInstance(PacketHandler3 handler)
	{
		ensureInit();
		instance = handler;
	}

	/**
	 * The constructor's own ensureInit call returns early through the same-thread check, so this
	 * does not recurse.
	 */
	public static void initStatics()
	{
		instance = new PacketHandler3();
	}

	/**
	 * One-time lazy initialisation with state 0 not started, 1 running, 2 done, 3 failed. Other
	 * threads wait on the lock until it finishes, and a failure makes every later call throw.
	 */
	public static synchronized void ensureInit()
	{
		try
		{
			if (initState == 2)
				return;
			Thread currentThread = Thread.currentThread();
			if (initThread == currentThread)
				return;
			Class lock = ClassLoaderHelper.loadClass("app.net.PacketHandler3", 102, 0);
			synchronized (lock)
			{
				while (initState == 1)
				{
					try
					{
						lock.wait();
					}
					catch (InterruptedException ignored)
					{
						;
					}
				}
			}
			if (initState == 2)
				return;
			if (initState == 3)
				throw new Exception();
			initState = 1;
			initThread = currentThread;
			try
			{
				initStatics();
			}
			catch (Exception ex)
			{
				initState = 3;
				ex.printStackTrace();
			}
			if (initState == 3)
			{
				synchronized (lock)
				{
					initThread = null;
					lock.notifyAll();
				}
				throw new RuntimeException();
			}
			synchronized (lock)
			{
				initState = 2;
				lock.notifyAll();
			}
			ClassLoaderHelper.markInitialized(36, 102, 0);
			initThread = null;
		}
		catch (Throwable thrown)
		{
			throw rethrow(thrown);
		}
	}

	/**
	 * Clears the singleton and resets to state 0, so the next ensureInit builds a new instance
	 * that must be registered again.
	 */
	public static void cleanup()
	{
		instance = null;
		initState = 0;
		initThread = null;
	}

	/**
	 * Rethrows any Throwable unwrapped through an unchecked generic cast.
	 */
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
	{
		throw (T) thrown;
	}
}

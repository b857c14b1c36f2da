/*
 * Static helpers for whole-degree fixed-point trigonometry, random numbers, integer distance,
 * single-record storage and image building. Most methods first call ensureInit, which runs
 * initStatics once to create the Random and the 91-entry sine table. initTables must then run to
 * derive the cosine and tangent tables, which cos and angle read. saveRecord and loadRecord keep
 * one record per store, flipping every bit on the way in and again on the way out. cleanup returns
 * the class to its uninitialised state.
 */
package app.net;

import java.util.Random;

import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;

import app.ClassLoaderHelper;

public final class GameUtil
{
	/**
	 * Shared generator for randomMod, nextInt and pickRandom; initStatics creates it, and
	 * setRandom can replace it.
	 */
	public static Random random;
	private static short[] sinTable;
	/**
	 * cosTable and tanTable stay null until initTables derives them from sinTable; tanTable uses
	 * the same 1024 scale, with Integer.MAX_VALUE at 90 degrees.
	 */
	private static short[] cosTable;
	private static int[] tanTable;
	/**
	 * Lazy-init state read by ensureInit; initThread holds the thread currently running
	 * initStatics, so that thread can re-enter without waiting on itself.
	 */
	public static int initState = 0;
	public static Thread initThread;

	public GameUtil()
	{
		ensureInit();
	}

	/**
	 * Builds cosTable as the mirrored sine table and tanTable as sin * 1024 / cos. It must run
	 * after sinTable exists and before cos or angle are used. Example i = 60: cos = sinTable[30] =
	 * 512, tan = (887 << 10) / 512 = 1774.
	 */
	public static void initTables()
	{
		ensureInit();
		cosTable = new short[91];
		tanTable = new int[91];
		int i = 0;
		while (true)
		{
			if (i > 90) return;
			cosTable[i] = sinTable[90 - i];
			if (cosTable[i] == 0)
			{
				// Only i = 90 reaches this, since sinTable[0] is the sole zero entry; MAX_VALUE
				// guarantees the angle search stops by index 90.
				tanTable[i] = Integer.MAX_VALUE;
			}
			else
			{
				tanTable[i] = (sinTable[i] << 10) / cosTable[i];
			}
			i++;
		}
	}

	/**
	 * Folds each quadrant back onto the 0..90 table and applies the sign. Example sin(210): j =
	 * 210, third branch, -sinTable[30] = -512. sin(-30) normalises to 330 and also gives -512.
	 */
	public static final int sin(int angle)
	{
		ensureInit();
		int arrayIdx;
		int j;
		if (((j = normalizeAngle(angle)) >= 0) && (j < 90))
		{
			arrayIdx = sinTable[j];
		}
		else if ((j >= 90) && (j < 180))
		{
			arrayIdx = sinTable[(180 - j)];
		}
		else if ((j >= 180) && (j < 270))
		{
			arrayIdx = -sinTable[(j - 180)];
		}
		else
		{
			arrayIdx = -sinTable[(360 - j)];
		}
		{
			return arrayIdx;
		}
	}

	/**
	 * Uses the same folding as sin but on cosTable, negative in the second and third quadrants;
	 * cos(120) gives -cosTable[60] = -sinTable[30] = -512.
	 */
	public static final int cos(int angle)
	{
		ensureInit();
		int arrayIdx;
		int j;
		if (((j = normalizeAngle(angle)) >= 0) && (j < 90))
		{
			arrayIdx = cosTable[j];
		}
		else if ((j >= 90) && (j < 180))
		{
			arrayIdx = -cosTable[(180 - j)];
		}
		else if ((j >= 180) && (j < 270))
		{
			arrayIdx = -cosTable[(j - 180)];
		}
		else
		{
			arrayIdx = cosTable[(360 - j)];
		}
		{
			return arrayIdx;
		}
	}

	/**
	 * Angle in degrees (0..359) of the vector (x, y), looked up in the tangent table.
	 */
	public static final int angle(int x, int y)
	{
		ensureInit();
		int k;
		// The search takes the first tangent entry at least |y * 1024 / x|, which gives an angle
		// in 0..90; the sign checks below move it into its quadrant. Example (1, 1): ratio 1024,
		// tanTable[44] = 987 is too small, tanTable[45] = 1024 matches, giving 45. (-1, 1) gives
		// 135 and (-1, -1) gives 225.
		if (x != 0)
		{
			int ratio = Math.abs((y << 10) / x);
			int i2 = 0;
			while (true)
			{
				if (i2 > 90)
				{
					k = 0;
					break;
				}
				if (tanTable[i2] >= ratio)
				{
					k = i2;
					break;
				}
				i2++;
			}
			if ((y >= 0) && (x < 0))
				k = 180 - k;
			if ((y < 0) && (x < 0))
				k += 180;
			if ((y < 0) && (x >= 0))
				k = 360 - k;
		}
		else
		{
			// Vertical vector: a positive y gives 90, and anything else, including (0, 0), gives
			// 270.
			k = y > 0 ? 90 : 270;
		}
		return k;
	}

	/**
	 * Wraps by a single 360 step each way, so only inputs from -360 to 719 come back in 0..359.
	 */
	public static final int normalizeAngle(int angle)
	{
		ensureInit();
		if (angle >= 360)
			angle -= 360;
		if (angle < 0)
			angle += 360;
		return angle;
	}

	/**
	 * Takes the remainder of a full-range int, so the result carries that int's sign and lies in
	 * -(modulo - 1)..modulo - 1, unlike nextInt's 0..bound - 1.
	 */
	public static int randomMod(int modulo)
	{
		ensureInit();
		return random.nextInt() % modulo;
	}

	public static int nextInt(int bound)
	{
		ensureInit();
		return random.nextInt(bound);
	}

	/**
	 * Returns either argument with equal chance, from one nextInt(2) draw.
	 */
	public static int pickRandom(int first, int second)
	{
		ensureInit();
		switch (random.nextInt(2))
		{
			case 0:
			{
				return first;
			}

			default:
			{
				return second;
			}
		}
	}

	/**
	 * As with Math.abs, Integer.MIN_VALUE comes back unchanged because its negation overflows.
	 */
	public static int abs(int value)
	{
		ensureInit();
		if (!(value < 0))
			return value;
		return -value;
	}

	/**
	 * Integer distance between two points, using an iterative square root.
	 */
	public static int distance(int x1, int y1, int x2, int y2)
	{
		// Newton's iteration on the squared distance m, starting at (m + 1) / 2 and stopping once
		// two estimates differ by at most 1. Example (0, 0) to (3, 4): m = 25, estimates 13, 7, 5,
		// 5, result 5. A zero sum, or one that overflowed to negative, returns 0.
		ensureInit();
		int m;
		if ((m = (x1 - x2) * (x1 - x2) + (y1 - y2) * (y1 - y2)) <= 0)
			return 0;
		int i, j = (m + 1) / 2;
		do
		{
			i = j;
			j = (m / j + j) / 2;
		} while (Math.abs(i - j) > 1);
		return j;
	}

	/**
	 * Flips every bit in place and returns the same array, so applying it twice restores the data;
	 * null passes through.
	 */
	private static byte[] invertBytes(byte[] data)
	{
		if (data == null) return data;
		byte[] arrayOfByte = data;
		for (int i = 0; i < arrayOfByte.length; i++)
			arrayOfByte[i] = ((byte) (arrayOfByte[i] ^ 0xFFFFFFFF));
		return arrayOfByte;
	}

	/**
	 * Record 1 is overwritten when the store already has records; otherwise the first record is
	 * added. The caller's array is inverted in place and stays inverted after the call. Any
	 * failure, including a null array, is swallowed after trying to close the store.
	 */
	public static void saveRecord(String name, byte[] data)
	{
		ensureInit();
		data = invertBytes(data);
		RecordStore recordStore = null;
		try
		{
			if (((recordStore = ClassLoaderHelper.openRecordStore(name, true, 102, 0)).getNumRecords() > 0))
			{
				recordStore.setRecord(1, data, 0, data.length);
			}
			else
			{
				recordStore.addRecord(data, 0, data.length);
			}
			recordStore.closeRecordStore();
		}
		catch (Exception ex)
		{
			closeRecordStore(recordStore);
		}
	}

	/**
	 * Reads record 1 and undoes the inversion made by saveRecord; any exception while opening or
	 * reading gives null.
	 */
	public static byte[] loadRecord(String name)
	{
		ensureInit();
		byte[] arrayOfByte;
		RecordStore recordStore = null;
		try
		{
			arrayOfByte = (recordStore = ClassLoaderHelper.openRecordStore(name, false, 102, 0)).getRecord(1);
			recordStore.closeRecordStore();
		}
		catch (Exception ex)
		{
			closeRecordStore(recordStore);
			return null;
		}
		return invertBytes(arrayOfByte);
	}

	/**
	 * Closes the store on failure paths; null is tolerated and errors are ignored.
	 */
	private static void closeRecordStore(RecordStore recordStore)
	{
		try
		{
			if (recordStore != null)
				recordStore.closeRecordStore();
		}
		catch (Exception ex)
		{
		}
	}

	/**
	 * Copies the width-by-height region at (x, y) into an ARGB array, using width as the scan
	 * length, and builds a new image that keeps alpha.
	 */
	public static Image cropImage(int x, int y, int width, int height, Image source)
	{
		ensureInit();
		int[] pixels = new int[width * height];
		source.getRGB(pixels, 0, width, x, y, width, height);
		return Image.createRGBImage(pixels, width, height, true);
	}

	public static Image createImage(byte[] data)
	{
		ensureInit();
		return Image.createImage(data, 0, data.length);
	}

	/**
	 * Decodes head followed directly by body as one image.
	 */
	public static Image concatImage(byte[] head, byte[] body)
	{
		ensureInit();
		byte[] arrayOfByte = new byte[head.length + body.length];
		System.arraycopy(head, 0, arrayOfByte, 0, head.length);
		System.arraycopy(body, 0, arrayOfByte, head.length, body.length);
		return Image.createImage(arrayOfByte, 0, arrayOfByte.length);
	}

	public final static Random getRandom()
	{
		ensureInit();
		return random;
	}

	public final static void setRandom(java.util.Random newRandom)
	{
		ensureInit();
		random = newRandom;
	}

	public final static short[] getSinTable()
	{
		ensureInit();
		return sinTable;
	}

	public final static void setSinTable(short[] table)
	{
		ensureInit();
		sinTable = table;
	}

	public final static short[] getCosTable()
	{
		ensureInit();
		return cosTable;
	}

	public final static void setCosTable(short[] table)
	{
		ensureInit();
		cosTable = table;
	}

	public final static int[] getTanTable()
	{
		ensureInit();
		return tanTable;
	}

	public final static void setTanTable(int[] table)
	{
		ensureInit();
		tanTable = table;
	}

	/**
	 * Runs once under ensureInit to create the Random and fill sinTable; cosTable and tanTable
	 * stay null until initTables.
	 */
	public static void initStatics()
	{
		random = new Random();
		// sine of 0..90 degrees, scaled by 1024
		short[] arrayOfShort = new short[91];
		arrayOfShort[1] = 18;
		arrayOfShort[2] = 36;
		arrayOfShort[3] = 54;
		arrayOfShort[4] = 71;
		arrayOfShort[5] = 89;
		arrayOfShort[6] = 107;
		arrayOfShort[7] = 125;
		arrayOfShort[8] = 143;
		arrayOfShort[9] = 160;
		arrayOfShort[10] = 178;
		arrayOfShort[11] = 195;
		arrayOfShort[12] = 213;
		arrayOfShort[13] = 230;
		arrayOfShort[14] = 248;
		arrayOfShort[15] = 265;
		arrayOfShort[16] = 282;
		arrayOfShort[17] = 299;
		arrayOfShort[18] = 316;
		arrayOfShort[19] = 333;
		arrayOfShort[20] = 350;
		arrayOfShort[21] = 367;
		arrayOfShort[22] = 384;
		arrayOfShort[23] = 400;
		arrayOfShort[24] = 416;
		arrayOfShort[25] = 433;
		arrayOfShort[26] = 449;
		arrayOfShort[27] = 465;
		arrayOfShort[28] = 481;
		arrayOfShort[29] = 496;
		arrayOfShort[30] = 512;
		arrayOfShort[31] = 527;
		arrayOfShort[32] = 543;
		arrayOfShort[33] = 558;
		arrayOfShort[34] = 573;
		arrayOfShort[35] = 587;
		arrayOfShort[36] = 602;
		arrayOfShort[37] = 616;
		arrayOfShort[38] = 630;
		arrayOfShort[39] = 644;
		arrayOfShort[40] = 658;
		arrayOfShort[41] = 672;
		arrayOfShort[42] = 685;
		arrayOfShort[43] = 698;
		arrayOfShort[44] = 711;
		arrayOfShort[45] = 724;
		arrayOfShort[46] = 737;
		arrayOfShort[47] = 749;
		arrayOfShort[48] = 761;
		arrayOfShort[49] = 773;
		arrayOfShort[50] = 784;
		arrayOfShort[51] = 796;
		arrayOfShort[52] = 807;
		arrayOfShort[53] = 818;
		arrayOfShort[54] = 828;
		arrayOfShort[55] = 839;
		arrayOfShort[56] = 849;
		arrayOfShort[57] = 859;
		arrayOfShort[58] = 868;
		arrayOfShort[59] = 878;
		arrayOfShort[60] = 887;
		arrayOfShort[61] = 896;
		arrayOfShort[62] = 904;
		arrayOfShort[63] = 912;
		arrayOfShort[64] = 920;
		arrayOfShort[65] = 928;
		arrayOfShort[66] = 935;
		arrayOfShort[67] = 943;
		arrayOfShort[68] = 949;
		arrayOfShort[69] = 956;
		arrayOfShort[70] = 962;
		arrayOfShort[71] = 968;
		arrayOfShort[72] = 974;
		arrayOfShort[73] = 979;
		arrayOfShort[74] = 984;
		arrayOfShort[75] = 989;
		arrayOfShort[76] = 994;
		arrayOfShort[77] = 998;
		arrayOfShort[78] = 1002;
		arrayOfShort[79] = 1005;
		arrayOfShort[80] = 1008;
		arrayOfShort[81] = 1011;
		arrayOfShort[82] = 1014;
		arrayOfShort[83] = 1016;
		arrayOfShort[84] = 1018;
		arrayOfShort[85] = 1020;
		arrayOfShort[86] = 1022;
		arrayOfShort[87] = 1023;
		arrayOfShort[88] = 1023;
		arrayOfShort[89] = 1024;
		arrayOfShort[90] = 1024;
		sinTable = arrayOfShort;
	}

	// Lazy static initialisation: state 0 = not started, 1 = running, 2 = done, 3 = failed
	public static synchronized void ensureInit()
	{
		try
		{
			if (initState == 2)
				return;
			Thread currentThread = Thread.currentThread();
			// A call from inside initStatics on the same thread returns at once instead of waiting
			// on its own unfinished run.
			if (initThread == currentThread)
				return;
			Class lock = ClassLoaderHelper.loadClass("app.net.GameUtil", 102, 0);
			synchronized (lock)
			{
				// Other threads block here until the running initialisation reaches state 2 or 3;
				// interrupts are ignored and the wait resumes.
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
			// A failure stays in effect until cleanup; every later call throws.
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
			// Waiting threads are woken so they see state 3 and throw too.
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
			ClassLoaderHelper.markInitialized(33, 102, 0);
			initThread = null;
		}
		catch (Throwable thrown)
		{
			// rethrow passes the original Throwable on unchanged, checked or not, without wrapping
			// it.
			throw rethrow(thrown);
		}
	}

	/**
	 * Returns to state 0 so the next ensureInit reruns initStatics; the derived tables then need
	 * initTables again.
	 */
	public static void cleanup()
	{
		random = null;
		sinTable = null;
		cosTable = null;
		tanTable = null;
		initState = 0;
		initThread = null;
	}

	/**
	 * The unchecked cast to the inferred type parameter lets a checked exception escape without a
	 * throws clause; the return type only lets callers write throw rethrow(...).
	 */
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
	{
		throw (T) thrown;
	}
}

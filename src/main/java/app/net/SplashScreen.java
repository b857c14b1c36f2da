/*
 * Start-up screen that fills the screen through Gfx with colour 0 and draws a logo image centred
 * on it. After a fixed number of ticks it shows the Activity instance. The logo is read once from
 * the "/main.av" archive during lazy initialisation, which first initialises Hud. The frame
 * counter and the image are static, so all instances share them, and cleanup resets them.
 */
package app.net;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import app.ClassLoaderHelper;
import app.net.main.Game;

/**
 * Trang chao khoi dong game (doi trong thoi gian)
 */
public final class SplashScreen extends Hud
{
	private static int frameCount;
	private static Image splashImage;
	public static int initState = 0;
	public static Thread initThread;

	/**
	 * Drops the image reference, so paint then draws only the fill.
	 */
	public static void clearSplash()
	{
		ensureInit();
		splashImage = null;
	}

	public SplashScreen()
	{
		ensureInit();
	}

	/**
	 * frameCount is checked before it is incremented, so show is first called on the 53rd tick
	 * (count 52) and on every tick after that until the counter is reset.
	 */
	public final void tick()
	{
		if (frameCount > 51)
		{
			Activity.getInstance().show();
		}
		frameCount++;
	}

	public final void paint(Graphics g)
	{
		Gfx.fillRect(0, 0, Game.getWidth(), Game.getHeight(), 0, g);
		if (splashImage != null)
		{
			// Half the screen size with the HCENTER and VCENTER anchors puts the image's centre at
			// the screen's centre.
			g.drawImage(splashImage, Game.getWidth() >> 1, Game.getHeight() >> 1, Graphics.HCENTER | Graphics.VCENTER);
		}
	}

	public final static int tickCount()
	{
		ensureInit();
		return frameCount;
	}

	public final static void setFrameCount(int count)
	{
		ensureInit();
		frameCount = count;
	}

	public final static Image getSplashImage()
	{
		ensureInit();
		return splashImage;
	}

	public final static void setSplashImage(Image image)
	{
		ensureInit();
		splashImage = image;
	}

	/**
	 * The archive stays open only for the single image lookup.
	 */
	public static void initStatics()
	{
		ResourceLoader.openArchive("/main.av");
		splashImage = ResourceLoader.getImage("lg");
		ResourceLoader.closeArchive();
	}

	public static synchronized void ensureInit()
	{
		try
		{
			if (initState == 2)
				return;
			Thread currentThread = Thread.currentThread();
			if (initThread == currentThread)
				return;
			Class lock = ClassLoaderHelper.loadClass("app.net.SplashScreen", 102, 0);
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
				// Hud's statics are initialised before this class's own.
				Hud.ensureInit();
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
			ClassLoaderHelper.markInitialized(34, 102, 0);
			initThread = null;
		}
		catch (Throwable thrown)
		{
			throw rethrow(thrown);
		}
	}

	/**
	 * Resets the counter, image and state, so the next ensureInit loads the image again.
	 */
	public static void cleanup()
	{
		frameCount = 0;
		splashImage = null;
		initState = 0;
		initThread = null;
	}

	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
	{
		throw (T) thrown;
	}

}

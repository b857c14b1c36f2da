/*
 * A MIDlet that, on construction, probes for vendor-specific backlight classes and records the
 * first one found in the static lightType. Its lifecycle calls are forwarded to a
 * ClassLoaderHelper. startApp only launches a StartupTask on a new thread. startGame is the method
 * that passes the start on to the helper.
 */
package unnamed;

import app.ClassLoaderHelper;

import javax.microedition.midlet.MIDlet;

public class LightingMidlet
extends MIDlet {
  /**
   * The helper is given this MIDlet; pause, destroy and startGame all forward to it.
   */
  ClassLoaderHelper delegate = new ClassLoaderHelper(this);

  public static final int LIGHT_NOKIA = 1;

  public static final int LIGHT_MOTOROLA_MULTIMEDIA = 2;

  public static final int LIGHT_MOTOROLA_FUNLIGHT = 3;

  public static final int LIGHT_SIEMENS = 4;

  public static final int LIGHT_SAMSUNG = 5;

  public static final int LIGHT_MMPP = 6;

  public static final int LIGHT_VODAFONE = 7;

  public static final int LIGHT_NONE = 8;

  /**
   * Static, so one value is shared by all instances; it stays 0 until a constructor runs, then
   * holds one LIGHT_ constant.
   */
  public static int lightType;

  // Detects which vendor backlight API is available on the device.
  public LightingMidlet() {
    // Probe order sets priority: a device offering both the Nokia and Siemens classes gets
    // LIGHT_NOKIA (1), since the Siemens lookup only runs after the Nokia one fails.
    try {
        Class.forName("com.nokia.mid.ui.DeviceControl");
        lightType = LIGHT_NOKIA;
    }
    catch(ClassNotFoundException e) {
        try {
            Class.forName("com.siemens.mp.game.Light");
            lightType = LIGHT_SIEMENS;
        }
        catch(ClassNotFoundException e1) {
            try {
                Class.forName("com.motorola.multimedia.Lighting");
                lightType = LIGHT_MOTOROLA_MULTIMEDIA;
            }
            catch(ClassNotFoundException e2) {
                try {
                    Class.forName("com.motorola.funlight.FunLight");
                    lightType = LIGHT_MOTOROLA_FUNLIGHT;
                }
                catch(ClassNotFoundException e3) {
                    try {
                        Class.forName("com.samsung.util.LCDLight");
                        lightType = LIGHT_SAMSUNG;
                    }
                    catch(ClassNotFoundException e4) {
                        try {
                            Class.forName("mmpp.media.BackLight");
                            lightType = LIGHT_MMPP;
                        }
                        catch(ClassNotFoundException e5) {
                            try {
                                Class.forName("com.vodafone.v10.system.device.DeviceControl");
                                lightType = LIGHT_VODAFONE;
                            }
                            catch(ClassNotFoundException e6) {
                                // Reached only when all seven lookups fail.
                                lightType = LIGHT_NONE;
                            }
                        }
                    }
                }
            }
        }
    }
  }


  public void destroyApp(boolean unconditional) {
    delegate.destroyApp(unconditional);
  }

  public void pauseApp() {
    delegate.pauseApp();
  }

  public void startApp() {
    // Running startup on its own thread lets startApp return at once.
    new Thread(new StartupTask(this)).start();
  }

  public void startGame() {
    delegate.startApp();
  }

  public void pauseGame() {
    // Goes through pauseApp, so game and platform pauses reach the helper the same way.
    pauseApp();
  }


  public void destroyGame(boolean unconditional) {
    destroyApp(unconditional);
  }
}

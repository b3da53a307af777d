package ly.img.android.pesdk.utils;

import android.view.OrientationEventListener;

/**
 * Follows the device orientation for the tools that started it, until it is stopped.
 */
public class OrientationSensor {
  private static OrientationSensor instance;
  private OrientationEventListener listener;

  public static synchronized OrientationSensor getInstance() {
    if (instance == null) {
      instance = new OrientationSensor();
    }
    return instance;
  }

  public synchronized void stop() {
    if (listener != null) {
      listener.disable();
      listener = null;
    }
  }
}

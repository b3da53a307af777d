package ly.img.android.pesdk.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * Calls its callback on the main thread once the time given to the last setTimeOut has passed,
 * with the object given then. An earlier call that has not fired yet is dropped.
 */
public class TimeOutObject<T> implements Runnable {
  private final Handler handler = new Handler(Looper.getMainLooper());
  private Callback<T> callback;
  private T object;

  public TimeOutObject<T> setCallback(Callback<T> callback) {
    this.callback = callback;
    return this;
  }

  public synchronized void setTimeOut(int delay, T object) {
    this.object = object;
    handler.removeCallbacks(this);
    handler.postDelayed(this, delay);
  }

  @Override
  public synchronized void run() {
    callback.onTimeOut(object);
  }

  public interface Callback<T> {
    void onTimeOut(T object);
  }
}

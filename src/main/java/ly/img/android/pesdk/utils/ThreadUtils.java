package ly.img.android.pesdk.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The main thread, and one worker thread that runs its tasks one after another.
 */
public class ThreadUtils {
  private static final ThreadUtils WORKER = new ThreadUtils();
  private final ExecutorService executor = Executors.newSingleThreadExecutor();

  public static ThreadUtils getWorker() {
    return WORKER;
  }

  public void addTask(final SequencedThreadRunnable task) {
    executor.execute(new Runnable() {
      @Override
      public void run() {
        Thread.currentThread().setName(task.name);
        task.run();
      }
    });
  }

  /**
   * Posts the runnable to the main thread, also when called there: it runs after the current work.
   */
  public static void runOnMainThread(MainThreadRunnable runnable) {
    new Handler(Looper.getMainLooper()).post(runnable);
  }

  public static abstract class MainThreadRunnable implements Runnable {
  }

  public static abstract class SequencedThreadRunnable implements Runnable {
    private final String name;

    public SequencedThreadRunnable(String name) {
      this.name = name;
    }

    public void runOnUi(MainThreadRunnable runnable) {
      runOnMainThread(runnable);
    }
  }
}

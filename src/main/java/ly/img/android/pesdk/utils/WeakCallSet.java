package ly.img.android.pesdk.utils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * A set of weakly held objects: an object that is no longer used elsewhere drops out of it.
 */
public class WeakCallSet<T> implements Iterable<T> {
  private final ArrayList<WeakReference<T>> references = new ArrayList<WeakReference<T>>();

  public synchronized void add(T object) {
    for (T existing : this) {
      if (existing == object) {
        return;
      }
    }
    references.add(new WeakReference<T>(object));
  }

  /**
   * Iterates over a copy, so a call on an object may add to the set meanwhile.
   */
  @Override
  public synchronized Iterator<T> iterator() {
    ArrayList<T> objects = new ArrayList<T>();
    for (Iterator<WeakReference<T>> it = references.iterator(); it.hasNext(); ) {
      T object = it.next().get();
      if (object == null) {
        it.remove();
      } else {
        objects.add(object);
      }
    }
    return objects.iterator();
  }
}

package ly.img.android.pesdk.ui.utils;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * The items of a list view, in their order.
 */
public class DataSourceIdItemList<T> extends ArrayList<T> {

  /**
   * Replaces the whole content with the given items.
   */
  public void set(List<? extends T> items) {
    clear();
    addAll(items);
  }

  public static <T> DataSourceIdItemList<T> createTypedDataSourceIdItemList(Parcel in, Parcelable.Creator<T> creator) {
    DataSourceIdItemList<T> list = new DataSourceIdItemList<T>();
    in.readTypedList(list, creator);
    return list;
  }
}

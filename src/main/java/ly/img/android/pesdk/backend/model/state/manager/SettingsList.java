package ly.img.android.pesdk.backend.model.state.manager;

import android.os.Parcel;
import android.os.Parcelable;

import java.lang.reflect.Constructor;
import java.util.Arrays;
import java.util.LinkedHashMap;

/**
 * The state models of one editor session, one per class. A host fills one and hands it to the
 * editor; the editor hands back a copy of it as the result's SETTINGS_LIST.
 */
public class SettingsList implements Parcelable {
  final LinkedHashMap<Class<?>, Settings> models = new LinkedHashMap<Class<?>, Settings>();
  StateHandler stateHandler;

  /**
   * The model of the given class, made with its default state when the list has none yet.
   */
  @SuppressWarnings("unchecked")
  public synchronized <T extends Settings> T getSettingsModel(Class<T> type) {
    Settings model = models.get(type);
    if (model == null) {
      try {
        model = type.getDeclaredConstructor().newInstance();
      } catch (ReflectiveOperationException e) {
        throw new RuntimeException(e);
      }
      add(model);
    }
    return (T) model;
  }

  private void add(Settings model) {
    model.settingsList = this;
    models.put(model.getClass(), model);
  }

  /**
   * True when the model writes the same state as this list's model of its class.
   */
  boolean matches(Settings model) {
    return Arrays.equals(marshall(getSettingsModel(model.getClass())), marshall(model));
  }

  private static byte[] marshall(Settings model) {
    Parcel parcel = Parcel.obtain();
    model.writeToParcel(parcel, 0);
    byte[] bytes = parcel.marshall();
    parcel.recycle();
    return bytes;
  }

  synchronized SettingsList copy() {
    Parcel parcel = Parcel.obtain();
    writeToParcel(parcel, 0);
    parcel.setDataPosition(0);
    SettingsList copy = CREATOR.createFromParcel(parcel);
    parcel.recycle();
    return copy;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public synchronized void writeToParcel(Parcel dest, int flags) {
    dest.writeInt(models.size());
    for (Settings model : models.values()) {
      dest.writeString(model.getClass().getName());
      model.writeToParcel(dest, flags);
    }
  }

  public static final Parcelable.Creator<SettingsList> CREATOR = new Parcelable.Creator<SettingsList>() {
    /**
     * A model with a Parcel constructor reads its state; any other one is made new, and only the
     * state that Settings wrote is skipped.
     */
    @Override
    public SettingsList createFromParcel(Parcel source) {
      SettingsList list = new SettingsList();
      try {
        for (int i = source.readInt(); i > 0; i--) {
          Class<?> type = Class.forName(source.readString(), true, SettingsList.class.getClassLoader());
          try {
            Constructor<?> constructor = type.getDeclaredConstructor(Parcel.class);
            constructor.setAccessible(true);
            list.add((Settings) constructor.newInstance(source));
          } catch (NoSuchMethodException noParcelState) {
            list.add((Settings) type.getDeclaredConstructor().newInstance());
            source.readSerializable();
          }
        }
      } catch (ReflectiveOperationException e) {
        throw new RuntimeException(e);
      }
      return list;
    }

    @Override
    public SettingsList[] newArray(int size) {
      return new SettingsList[size];
    }
  };
}

package ly.img.android.pesdk.backend.model.state.manager;

import android.os.Parcel;
import android.os.Parcelable;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * Base of the state models. A model lives in one SettingsList, raises its events through that
 * list's StateHandler and writes its state to a Parcel: changes, history and reverts compare
 * those Parcel bytes.
 */
public abstract class Settings<E extends Enum> implements Parcelable {
  private final Class<E> eventClass;
  SettingsList settingsList;

  public Settings(Class<E> eventClass) {
    this.eventClass = eventClass;
  }

  @SuppressWarnings("unchecked")
  protected Settings(Parcel in) {
    eventClass = (Class<E>) in.readSerializable();
  }

  public <T extends Settings> T getStateModel(Class<T> type) {
    return settingsList.getSettingsModel(type);
  }

  protected StateHandler getStateHandler() {
    return settingsList.stateHandler;
  }

  /**
   * Raises "Model_EVENT", named after the model that declares the event enum.
   */
  protected void notifyPropertyChanged(E event) {
    raise(event.name());
  }

  private void raise(String event) {
    StateHandler stateHandler = getStateHandler();
    if (stateHandler != null) {
      stateHandler.dispatch(eventClass.getEnclosingClass().getSimpleName() + "_" + event);
    }
  }

  /**
   * True when the state differs from the one that the editor started with.
   */
  public boolean hasChanges() {
    StateHandler stateHandler = getStateHandler();
    return stateHandler != null && !stateHandler.startState.matches(this);
  }

  public boolean hasNonDefaults() {
    return !new SettingsList().matches(this);
  }

  /**
   * Takes over the fields of the saved model and raises STATE_REVERTED.
   */
  void revertTo(Settings saved) {
    try {
      for (Class<?> type = getClass(); type != Settings.class; type = type.getSuperclass()) {
        for (Field field : type.getDeclaredFields()) {
          if (!Modifier.isStatic(field.getModifiers())) {
            field.setAccessible(true);
            field.set(this, field.get(saved));
          }
        }
      }
    } catch (IllegalAccessException e) {
      throw new RuntimeException(e);
    }
    raise("STATE_REVERTED");
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeSerializable(eventClass);
  }
}

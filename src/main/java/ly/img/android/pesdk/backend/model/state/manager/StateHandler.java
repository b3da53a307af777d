package ly.img.android.pesdk.backend.model.state.manager;

import android.content.Context;
import android.os.Looper;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;

import ly.img.android.pesdk.backend.model.EventSetInterface;
import ly.img.android.pesdk.utils.ThreadUtils;
import ly.img.android.pesdk.utils.WeakCallSet;

/**
 * Holds the state models of one editor session and carries their events, on the main thread, to
 * the listeners. A listener gets them through the class "$SimpleName_EventAccessor" beside its
 * own class, which implements one "$EventCall_Model_EVENT_MainThread" interface per event.
 */
public class StateHandler {
  /**
   * The event table: the index of a name here is its index in the flags of raised events.
   */
  private static final List<String> EVENTS = Arrays.asList(("UiStateMenu_ACCEPT_CLICKED UiStateMenu_SAVE_CLICKED"
      + " UiStateMenu_ENTER_GROUND UiStateMenu_CLOSE_CLICKED UiStateMenu_CANCEL_CLICKED UiStateMenu_TOOL_STACK_CHANGED"
      + " UiStateMenu_STATE_REVERTED EditorShowState_IMAGE_RECT EditorShowState_STATE_REVERTED HistoryState_UNDO"
      + " HistoryState_REDO HistoryState_HISTORY_CREATED HistoryState_STATE_REVERTED").split(" "));

  private final Context context;
  private final SettingsList settingsList;
  final SettingsList startState;
  private final boolean[] initStates = new boolean[EVENTS.size()];
  private final LinkedHashMap<Class<?>, WeakCallSet<Object>> accessors = new LinkedHashMap<Class<?>, WeakCallSet<Object>>();

  public StateHandler(Context context, SettingsList settingsList) {
    this.context = context;
    this.settingsList = settingsList;
    settingsList.stateHandler = this;
    startState = settingsList.copy();
  }

  public Context getContext() {
    return context;
  }

  public <T extends Settings> T getStateModel(Class<T> type) {
    return settingsList.getSettingsModel(type);
  }

  public <T extends Settings> T getSettingsModel(Class<T> type) {
    return settingsList.getSettingsModel(type);
  }

  public int findId(String event) {
    return EVENTS.indexOf(event);
  }

  /**
   * Adds the listener to the accessor of its class, or of its nearest superclass that has one.
   * The accessor replays the events that were raised before.
   */
  @SuppressWarnings("unchecked")
  public synchronized void registerSettingsEventListener(Object listener) {
    for (Class<?> type = listener.getClass(); type != null; type = type.getSuperclass()) {
      WeakCallSet<Object> accessor = accessors.get(type);
      if (accessor == null) {
        String name = type.getName();
        name = name.substring(0, name.lastIndexOf('.') + 1) + "$" + type.getSimpleName() + "_EventAccessor";
        try {
          accessor = (WeakCallSet<Object>) Class.forName(name, true, type.getClassLoader()).getDeclaredConstructor().newInstance();
        } catch (ClassNotFoundException noAccessor) {
          continue;
        } catch (ReflectiveOperationException e) {
          throw new RuntimeException(e);
        }
        ((EventSetInterface) accessor).setHandler(this, initStates);
        accessors.put(type, accessor);
      }
      accessor.add(listener);
      return;
    }
  }

  /**
   * Marks the event as raised and calls it on every accessor that implements its interface.
   */
  void dispatch(final String event) {
    int id = findId(event);
    if (id >= 0) {
      initStates[id] = true;
    }
    if (Looper.myLooper() != Looper.getMainLooper()) {
      ThreadUtils.runOnMainThread(new ThreadUtils.MainThreadRunnable() {
        @Override
        public void run() {
          call(event);
        }
      });
      return;
    }
    call(event);
  }

  private void call(String event) {
    Class<?> callType;
    try {
      callType = Class.forName("ly.img.android.events.$EventCall_" + event + "_MainThread");
    } catch (ClassNotFoundException noListener) {
      return;
    }
    Method method = callType.getMethods()[0];
    for (WeakCallSet<Object> accessor : new ArrayList<WeakCallSet<Object>>(accessors.values())) {
      if (callType.isInstance(accessor)) {
        for (Object listener : accessor) {
          try {
            method.invoke(accessor, listener);
          } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
          }
        }
      }
    }
  }

  public boolean hasChanges() {
    for (Settings model : new ArrayList<Settings>(settingsList.models.values())) {
      if (model.hasChanges()) {
        return true;
      }
    }
    return false;
  }

  /**
   * True when a model's state differs from its state in the given list.
   */
  public boolean differsFrom(SettingsList state) {
    for (Settings model : new ArrayList<Settings>(settingsList.models.values())) {
      if (!state.matches(model)) {
        return true;
      }
    }
    return false;
  }

  /**
   * Brings each model whose state differs from the given list back to that state.
   */
  public void revertTo(SettingsList state) {
    SettingsList saved = state.copy();
    for (Settings model : new ArrayList<Settings>(settingsList.models.values())) {
      if (!saved.matches(model)) {
        model.revertTo(saved.getSettingsModel(model.getClass()));
      }
    }
  }

  public SettingsList createSettingsListDump() {
    return settingsList.copy();
  }
}

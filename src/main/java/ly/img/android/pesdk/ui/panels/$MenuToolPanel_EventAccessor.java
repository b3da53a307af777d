/*
 * Routes history and menu events to MenuToolPanel instances on the main thread. On registration,
 * add replays any of those events that already fired, using the flags from $EventSet, so a panel
 * that joins late starts with the current undo/redo enablement and quick-option visibility. Undo,
 * redo, history-created and history-reverted events all refresh the panel from HistoryState. Menu
 * tool-stack and menu-reverted events go through one shared TimeOutObject, whose callback calls
 * changeQuickOptionVisibility with UiStateMenu.
 */
package ly.img.android.pesdk.ui.panels;

import ly.img.android.events.$EventCall_HistoryState_HISTORY_CREATED_MainThread;
import ly.img.android.events.$EventCall_HistoryState_REDO_MainThread;
import ly.img.android.events.$EventCall_HistoryState_STATE_REVERTED_MainThread;
import ly.img.android.events.$EventCall_HistoryState_UNDO_MainThread;
import ly.img.android.events.$EventCall_UiStateMenu_STATE_REVERTED_MainThread;
import ly.img.android.events.$EventCall_UiStateMenu_TOOL_STACK_CHANGED_MainThread;
import ly.img.android.pesdk.ui.all.events.$EventSet;
import ly.img.android.pesdk.utils.ThreadUtils;
import ly.img.android.pesdk.utils.TimeOutObject;

/**
 * Class to handle the Events from the event table.
 */
@Deprecated
public class $MenuToolPanel_EventAccessor extends $EventSet implements
    $EventCall_HistoryState_STATE_REVERTED_MainThread<MenuToolPanel>,
    $EventCall_HistoryState_REDO_MainThread<MenuToolPanel>,
    $EventCall_UiStateMenu_STATE_REVERTED_MainThread<MenuToolPanel>,
    $EventCall_HistoryState_HISTORY_CREATED_MainThread<MenuToolPanel>,
    $EventCall_HistoryState_UNDO_MainThread<MenuToolPanel>,
    $EventCall_UiStateMenu_TOOL_STACK_CHANGED_MainThread<MenuToolPanel> {

  @Override
  public synchronized void add(Object rawObject) {
    // The cast throws ClassCastException for any object that is not a MenuToolPanel, before
    // anything is added to the set.
    final MenuToolPanel object = (MenuToolPanel) rawObject;
    super.add(object);

    if (initStates[findId("UiStateMenu_TOOL_STACK_CHANGED")]) {
      ThreadUtils.runOnMainThread(new ThreadUtils.MainThreadRunnable() {
        @Override
        public void run() {
          changeQuickOptionVisibility.setTimeOut(30, object);
        }
      });
    }
    // Any one of the three history events having fired is enough for a single refresh, because
    // onHistoryChanged reads the whole current HistoryState.
    if (initStates[findId("HistoryState_UNDO")]
        || initStates[findId("HistoryState_REDO")]
        || initStates[findId("HistoryState_HISTORY_CREATED")]) {
      ThreadUtils.runOnMainThread(new ThreadUtils.MainThreadRunnable() {
        @Override
        public void run() {
          object.onHistoryChanged(getHistoryState());
        }
      });
    }
  }

  /**
   * One instance serves every registered panel; each setTimeOut call passes the panel that the
   * callback then receives in onTimeOut.
   */
  private TimeOutObject<MenuToolPanel> changeQuickOptionVisibility = new TimeOutObject<MenuToolPanel>().setCallback(
      new TimeOutObject.Callback<MenuToolPanel>() {
        @Override
        public void onTimeOut(MenuToolPanel object) {
          object.changeQuickOptionVisibility(getUiStateMenu());
        }
      }
  );

  @Override
  public void $callEvent_HistoryState_STATE_REVERTED_MainThread(MenuToolPanel object) {
    object.onHistoryChanged(getHistoryState());
  }

  @Override
  public void $callEvent_HistoryState_REDO_MainThread(MenuToolPanel object) {
    object.onHistoryChanged(getHistoryState());
  }

  @Override
  public void $callEvent_UiStateMenu_STATE_REVERTED_MainThread(MenuToolPanel object) {
    changeQuickOptionVisibility.setTimeOut(30, object);
  }

  @Override
  public void $callEvent_HistoryState_HISTORY_CREATED_MainThread(MenuToolPanel object) {
    object.onHistoryChanged(getHistoryState());
  }

  @Override
  public void $callEvent_HistoryState_UNDO_MainThread(MenuToolPanel object) {
    object.onHistoryChanged(getHistoryState());
  }

  @Override
  public void $callEvent_UiStateMenu_TOOL_STACK_CHANGED_MainThread(MenuToolPanel object) {
    changeQuickOptionVisibility.setTimeOut(30, object);
  }
}

/*
 * Carries HistoryState_REDO, which is raised after HistoryState.redo moves one step forward.
 */
package ly.img.android.events;

public interface $EventCall_HistoryState_REDO_MainThread<T> {
    public void $callEvent_HistoryState_REDO_MainThread(T object);
}

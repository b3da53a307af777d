/*
 * Carries HistoryState_UNDO, which is raised after HistoryState.undo moves one step back.
 */
package ly.img.android.events;

public interface $EventCall_HistoryState_UNDO_MainThread<T> {
    public void $callEvent_HistoryState_UNDO_MainThread(T object);
}

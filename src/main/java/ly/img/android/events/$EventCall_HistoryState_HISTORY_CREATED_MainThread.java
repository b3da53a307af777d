/*
 * Carries HistoryState_HISTORY_CREATED, which is raised each time HistoryState.save adds a step.
 */
package ly.img.android.events;

public interface $EventCall_HistoryState_HISTORY_CREATED_MainThread<T> {
    public void $callEvent_HistoryState_HISTORY_CREATED_MainThread(T object);
}

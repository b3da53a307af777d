/*
 * Carries HistoryState_STATE_REVERTED, which is raised when a revert takes over HistoryState's
 * saved fields.
 */
package ly.img.android.events;

public interface $EventCall_HistoryState_STATE_REVERTED_MainThread<T> {
    public void $callEvent_HistoryState_STATE_REVERTED_MainThread(T object);
}

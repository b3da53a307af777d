/*
 * Carries EditorShowState_STATE_REVERTED, which is raised when a revert takes over
 * EditorShowState's saved fields.
 */
package ly.img.android.events;

public interface $EventCall_EditorShowState_STATE_REVERTED_MainThread<T> {
    public void $callEvent_EditorShowState_STATE_REVERTED_MainThread(T object);
}

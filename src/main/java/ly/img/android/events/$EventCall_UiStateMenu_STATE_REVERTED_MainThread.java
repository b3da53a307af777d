/*
 * Carries UiStateMenu_STATE_REVERTED, which is raised when a revert takes over UiStateMenu's saved
 * fields.
 */
package ly.img.android.events;

public interface $EventCall_UiStateMenu_STATE_REVERTED_MainThread<T> {
    public void $callEvent_UiStateMenu_STATE_REVERTED_MainThread(T object);
}

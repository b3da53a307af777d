/*
 * StateHandler invokes this one method, on the main thread, for UiStateMenu_ENTER_GROUND.
 */
package ly.img.android.events;

public interface $EventCall_UiStateMenu_ENTER_GROUND_MainThread<T> {
    public void $callEvent_UiStateMenu_ENTER_GROUND_MainThread(T object);
}

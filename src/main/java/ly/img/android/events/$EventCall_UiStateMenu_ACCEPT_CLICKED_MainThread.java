/*
 * StateHandler invokes getMethods()[0] for UiStateMenu_ACCEPT_CLICKED, so this must keep one
 * method.
 */
package ly.img.android.events;

public interface $EventCall_UiStateMenu_ACCEPT_CLICKED_MainThread<T> {
    public void $callEvent_UiStateMenu_ACCEPT_CLICKED_MainThread(T object);
}

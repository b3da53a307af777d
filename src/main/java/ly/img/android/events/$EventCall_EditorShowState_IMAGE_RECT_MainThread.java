/*
 * StateHandler passes each listener to this single method when EditorShowState.setImageRect raises
 * IMAGE_RECT.
 */
package ly.img.android.events;

public interface $EventCall_EditorShowState_IMAGE_RECT_MainThread<T> {
    public void $callEvent_EditorShowState_IMAGE_RECT_MainThread(T object);
}

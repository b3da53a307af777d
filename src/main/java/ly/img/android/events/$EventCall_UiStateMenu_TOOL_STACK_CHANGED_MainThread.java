/*
 * StateHandler invokes getMethods()[0] for UiStateMenu_TOOL_STACK_CHANGED, so this must keep one
 * method.
 */
package ly.img.android.events;

public interface $EventCall_UiStateMenu_TOOL_STACK_CHANGED_MainThread<T> {
    public void $callEvent_UiStateMenu_TOOL_STACK_CHANGED_MainThread(T object);
}

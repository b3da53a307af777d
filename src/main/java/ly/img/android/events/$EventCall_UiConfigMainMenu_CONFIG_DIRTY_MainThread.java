/*
 * Works the same way as the plain CONFIG_DIRTY call, but for the MainThread-suffixed method: each
 * iterated object is cast and receives itself as argument. Nothing here switches threads, so the
 * caller of call decides the thread.
 */
package ly.img.android.events;

import ly.img.android.pesdk.backend.model.EventCall;

@SuppressWarnings("unchecked")
public interface $EventCall_UiConfigMainMenu_CONFIG_DIRTY_MainThread<T> {
    public EventCall CALL_INTERFACE = new EventCall() {
            @Override
            public final void call(final Iterable<Object> eventCall) {
                for (Object object : eventCall) {
                    (($EventCall_UiConfigMainMenu_CONFIG_DIRTY_MainThread)object)
                    .$callEvent_UiConfigMainMenu_CONFIG_DIRTY_MainThread(object);
                }
            }
        };

    public void $callEvent_UiConfigMainMenu_CONFIG_DIRTY_MainThread(T object);
}

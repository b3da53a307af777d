/*
 * Pairs a CONFIG_DIRTY callback with a shared EventCall that casts each object in the given
 * iterable to this interface and calls its method, passing the object itself as argument; an
 * element that does not implement it throws ClassCastException.
 */
package ly.img.android.events;

import ly.img.android.pesdk.backend.model.EventCall;

@SuppressWarnings("unchecked")
public interface $EventCall_UiConfigMainMenu_CONFIG_DIRTY<T> {
    public EventCall CALL_INTERFACE = new EventCall() {
            @Override
            public final void call(final Iterable<Object> eventCall) {
                for (Object object : eventCall) {
                    (($EventCall_UiConfigMainMenu_CONFIG_DIRTY)object)
                    .$callEvent_UiConfigMainMenu_CONFIG_DIRTY(object);
                }
            }
        };

    public void $callEvent_UiConfigMainMenu_CONFIG_DIRTY(T object);
}

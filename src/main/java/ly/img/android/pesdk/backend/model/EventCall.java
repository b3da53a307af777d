package ly.img.android.pesdk.backend.model;

/**
 * Calls one event's handler on each object of a listener set.
 */
public interface EventCall {
    void call(Iterable<Object> eventCall);
}

package ly.img.android.pesdk.annotations;

/**
 * Marks the enum of the events that a state model raises.
 */
public @interface StateEvents {
}

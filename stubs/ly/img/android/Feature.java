package ly.img.android;

/**
 * Stand-in for the licensed features of the maker's licence module, which is not part of this one.
 */
public enum Feature {
  TRANSFORM, FILTER, ADJUSTMENTS, STICKER, TEXT, TEXT_DESIGN, OVERLAY, FRAME, BRUSH, FOCUS
}

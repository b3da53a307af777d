/*
 * Holds the crop's allowed aspect ratios and its force-crop mode as settings that can cross a
 * Parcel. The Parcel constructor must read exactly what writeToParcel writes, in the same order:
 * the superclass data first, then the mode's ordinal, then the ratio array.
 */
package ly.img.android.pesdk.ui.model.state;

import android.os.Parcel;

import ly.img.android.pesdk.annotations.StateEvents;
import ly.img.android.pesdk.backend.model.state.manager.Settings;

/**
 * The aspect ratios that a crop may have, and when the editor opens the transform tool to force
 * one of them.
 */
public class UiConfigAspect extends Settings<UiConfigAspect.Event> {
  @StateEvents
  enum Event {
  }

  public enum ForceCrop {
    SHOW_TOOL_ALWAYS, SHOW_TOOL_WHEN_CROP_UNMATCHED, SHOW_TOOL_NEVER
  }

  private ForceCrop forceCropMode = ForceCrop.SHOW_TOOL_WHEN_CROP_UNMATCHED;
  /**
   * Stays empty until setAspectRatios is called.
   */
  private float[] aspectRatios = {};

  public UiConfigAspect() {
    super(Event.class);
  }

  protected UiConfigAspect(Parcel in) {
    super(in);
    // The ordinal read here indexes values(), so ForceCrop's constant order must match on both
    // sides, and a number out of range throws.
    forceCropMode = ForceCrop.values()[in.readInt()];
    aspectRatios = in.createFloatArray();
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    super.writeToParcel(dest, flags);
    dest.writeInt(forceCropMode.ordinal());
    dest.writeFloatArray(aspectRatios);
  }

  public ForceCrop getForceCropMode() {
    return forceCropMode;
  }

  public void setForceCropMode(ForceCrop forceCropMode) {
    this.forceCropMode = forceCropMode;
  }

  public float[] getAspectRatios() {
    return aspectRatios;
  }

  public void setAspectRatios(float... aspectRatios) {
    this.aspectRatios = aspectRatios;
  }
}

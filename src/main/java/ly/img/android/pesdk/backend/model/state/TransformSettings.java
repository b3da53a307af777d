package ly.img.android.pesdk.backend.model.state;

import android.graphics.Rect;
import android.os.Parcel;

import ly.img.android.pesdk.annotations.StateEvents;
import ly.img.android.pesdk.backend.model.state.manager.Settings;
import ly.img.android.pesdk.ui.model.state.UiConfigAspect;

/**
 * The crop of the image, as its aspect ratio (width / height); 0 while the whole image is kept.
 */
public class TransformSettings extends Settings<TransformSettings.Event> {
  @StateEvents
  enum Event {
  }

  private float aspectRatio;

  public TransformSettings() {
    super(Event.class);
  }

  protected TransformSettings(Parcel in) {
    super(in);
    aspectRatio = in.readFloat();
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    super.writeToParcel(dest, flags);
    dest.writeFloat(aspectRatio);
  }

  public float getAspectRatio() {
    return aspectRatio;
  }

  public void setAspectRatio(float aspectRatio) {
    this.aspectRatio = aspectRatio;
  }

  /**
   * True when UiConfigAspect allows aspect ratios and the crop, or the uncropped image, matches
   * none of them.
   */
  public boolean needForceCrop() {
    float[] allowed = getStateModel(UiConfigAspect.class).getAspectRatios();
    Rect image = getStateModel(EditorShowState.class).getImageRect();
    float ratio = aspectRatio > 0 ? aspectRatio : image.width() / (float) image.height();
    for (float allowedRatio : allowed) {
      if (Math.abs(allowedRatio - ratio) < 0.01f) {
        return false;
      }
    }
    return allowed.length > 0;
  }
}

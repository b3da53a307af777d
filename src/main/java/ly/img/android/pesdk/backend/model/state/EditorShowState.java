/*
 * Holds the bounds of the decoded image, which ImgLyActivity sets and
 * TransformSettings.needForceCrop reads. Only the event class is parcelled, so list copies carry
 * an empty Rect, and a revert never touches this model.
 */
package ly.img.android.pesdk.backend.model.state;

import android.graphics.Rect;

import ly.img.android.pesdk.annotations.StateEvents;
import ly.img.android.pesdk.backend.model.state.manager.Settings;

/**
 * What the editor shows: the bounds of the loaded image.
 */
public class EditorShowState extends Settings<EditorShowState.Event> {
  @StateEvents
  public enum Event {
    IMAGE_RECT
  }

  private final Rect imageRect = new Rect();

  public EditorShowState() {
    super(Event.class);
  }

  public Rect getImageRect() {
    return imageRect;
  }

  public void setImageRect(Rect imageRect) {
    // Copies the values into the owned Rect, so the caller's Rect stays separate.
    this.imageRect.set(imageRect);
    notifyPropertyChanged(Event.IMAGE_RECT);
  }
}

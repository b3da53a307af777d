/*
 * Holds the URI of the image the editor opens, the deleteProtectedSource flag, and whether the
 * image proved unreadable. ImgLyActivity reads the URI and sets the broken flag when it cannot
 * decode the image's bounds. Only the URI and deleteProtectedSource go through the Parcel, so only
 * they count in change checks, history steps and the copied start state.
 */
package ly.img.android.pesdk.backend.model.state;

import android.net.Uri;
import android.os.Parcel;

import ly.img.android.pesdk.annotations.StateEvents;
import ly.img.android.pesdk.backend.model.state.manager.Settings;

/**
 * The source image of the editor. Whether it could be decoded is found when it is loaded.
 */
public class EditorLoadSettings extends Settings<EditorLoadSettings.Event> {
  @StateEvents
  enum Event {
  }

  private Uri imageSource;
  private boolean deleteProtectedSource;
  /**
   * This flag is not parcelled, so every copy of the list starts with false here.
   */
  private boolean imageIsBroken;

  public EditorLoadSettings() {
    super(Event.class);
  }

  protected EditorLoadSettings(Parcel in) {
    super(in);
    imageSource = in.readParcelable(Uri.class.getClassLoader());
    // Reads the fields in the order writeToParcel wrote them, after the base class has read the
    // event class.
    deleteProtectedSource = in.readByte() != 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    super.writeToParcel(dest, flags);
    dest.writeParcelable(imageSource, flags);
    dest.writeByte((byte) (deleteProtectedSource ? 1 : 0));
  }

  public Uri getImageSource() {
    return imageSource;
  }

  public void setImageSource(Uri imageSource) {
    this.imageSource = imageSource;
  }

  public boolean isDeleteProtectedSource() {
    return deleteProtectedSource;
  }

  public void setDeleteProtectedSource(boolean deleteProtectedSource) {
    this.deleteProtectedSource = deleteProtectedSource;
  }

  public boolean isImageIsBroken() {
    return imageIsBroken;
  }

  public void setImageIsBroken(boolean imageIsBroken) {
    this.imageIsBroken = imageIsBroken;
  }
}

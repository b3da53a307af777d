package ly.img.android.pesdk.backend.decoder;

/**
 * An image to show, given as a drawable resource.
 */
public class ImageSource {
  private final int resourceId;

  private ImageSource(int resourceId) {
    this.resourceId = resourceId;
  }

  public static ImageSource create(int resourceId) {
    return new ImageSource(resourceId);
  }

  public int getResourceId() {
    return resourceId;
  }
}

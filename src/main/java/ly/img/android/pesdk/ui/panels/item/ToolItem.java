/*
 * Describes one main-menu tool by the id that opens it, a name string resource and an icon, and
 * carries it through a Parcel. The icon crosses only as its resource id, which the Parcel
 * constructor turns back into an ImageSource.
 */
package ly.img.android.pesdk.ui.panels.item;

import android.os.Parcel;
import android.os.Parcelable;

import ly.img.android.pesdk.backend.decoder.ImageSource;

/**
 * A tool of the main menu: the id that opens it, its name and its icon.
 */
public class ToolItem implements Parcelable {
  private final String id;
  private final int name;
  private final ImageSource icon;

  public ToolItem(String id, int name, ImageSource icon) {
    this.id = id;
    this.name = name;
    this.icon = icon;
  }

  protected ToolItem(Parcel in) {
    // Java evaluates these arguments left to right, so the id, name and icon are read in the order
    // writeToParcel wrote them.
    this(in.readString(), in.readInt(), ImageSource.create(in.readInt()));
  }

  public String getId() {
    return id;
  }

  public int getName() {
    return name;
  }

  public ImageSource getIcon() {
    return icon;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(id);
    dest.writeInt(name);
    dest.writeInt(icon.getResourceId());
  }

  public static final Creator<ToolItem> CREATOR = new Creator<ToolItem>() {
    @Override
    public ToolItem createFromParcel(Parcel in) {
      return new ToolItem(in);
    }

    @Override
    public ToolItem[] newArray(int size) {
      return new ToolItem[size];
    }
  };
}

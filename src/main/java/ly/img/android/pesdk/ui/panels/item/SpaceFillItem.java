package ly.img.android.pesdk.ui.panels.item;

/**
 * Empty space in an option list, as wide as the given number of entries. Its id is no option's.
 */
public class SpaceFillItem extends OptionItem {
  private final int width;

  public SpaceFillItem(int width) {
    super(-1);
    this.width = width;
  }

  public int getWidth() {
    return width;
  }
}

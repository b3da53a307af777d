package ly.img.android.pesdk.ui.panels.item;

/**
 * An entry of an option list, told apart by its id.
 */
public class OptionItem {
  private final int id;

  public OptionItem(int id) {
    this.id = id;
  }

  public int getId() {
    return id;
  }
}

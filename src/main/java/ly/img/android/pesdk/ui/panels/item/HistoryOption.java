package ly.img.android.pesdk.ui.panels.item;

/**
 * An undo or redo button, enabled while there is a step to go to.
 */
public class HistoryOption extends OptionItem {
  private final int iconResource;
  private boolean enabled;

  public HistoryOption(int id, int iconResource, boolean enabled) {
    super(id);
    this.iconResource = iconResource;
    this.enabled = enabled;
  }

  public int getIconResource() {
    return iconResource;
  }

  public boolean isEnabled() {
    return enabled;
  }

  public void setEnabled(boolean enabled) {
    this.enabled = enabled;
  }
}

package ly.img.android.pesdk.backend.model.state;

import ly.img.android.pesdk.annotations.StateEvents;
import ly.img.android.pesdk.backend.model.state.manager.Settings;

/**
 * The layers of the image, of which one may be selected for editing.
 */
public class LayerListSettings extends Settings<LayerListSettings.Event> {
  @StateEvents
  enum Event {
  }

  private Settings selected;

  public LayerListSettings() {
    super(Event.class);
  }

  public Settings getSelected() {
    return selected;
  }

  public void setSelected(Settings layer) {
    selected = layer;
  }
}

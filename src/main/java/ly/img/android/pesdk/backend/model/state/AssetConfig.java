package ly.img.android.pesdk.backend.model.state;

import ly.img.android.pesdk.annotations.StateEvents;
import ly.img.android.pesdk.backend.model.state.manager.Settings;

/**
 * The assets of the tools; the tools that fill it belong to other modules.
 */
public class AssetConfig extends Settings<AssetConfig.Event> {
  @StateEvents
  enum Event {
  }

  public AssetConfig() {
    super(Event.class);
  }
}

package ly.img.android.pesdk.ui.model.state;

import ly.img.android.pesdk.annotations.StateEvents;
import ly.img.android.pesdk.backend.model.state.manager.Settings;

/**
 * The state of the editor's views; the views that keep state here belong to other modules.
 */
public class UiState extends Settings<UiState.Event> {
  @StateEvents
  enum Event {
  }

  public UiState() {
    super(Event.class);
  }
}

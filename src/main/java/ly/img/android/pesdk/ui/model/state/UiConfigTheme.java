/*
 * Holds the editor activity's theme as a style resource, Theme_Imgly by default; only a getter
 * reads it, and its empty Event enum means it raises no events.
 */
package ly.img.android.pesdk.ui.model.state;

import ly.img.android.pesdk.annotations.StateEvents;
import ly.img.android.pesdk.backend.model.state.manager.Settings;
import ly.img.android.pesdk.ui.all.R;

/**
 * The theme of the editor activity.
 */
public class UiConfigTheme extends Settings<UiConfigTheme.Event> {
  @StateEvents
  enum Event {
  }

  private int theme = R.style.Theme_Imgly;

  public UiConfigTheme() {
    super(Event.class);
  }

  public int getTheme() {
    return theme;
  }
}

/*
 * Tracks whether an export is running and raises an event at the start and at the end of each
 * export; the flag is not parcelled.
 */
package ly.img.android.pesdk.backend.model.state;

import ly.img.android.pesdk.annotations.StateEvents;
import ly.img.android.pesdk.backend.model.state.manager.Settings;

/**
 * Whether an export runs.
 */
public class ProgressState extends Settings<ProgressState.Event> {
  @StateEvents
  public enum Event {
    EXPORT_START, EXPORT_FINISH
  }

  private boolean exportRunning;

  public ProgressState() {
    super(Event.class);
  }

  public boolean isExportRunning() {
    return exportRunning;
  }

  public void notifyExportStart() {
    // The flag is set before the event is raised, so listeners that call isExportRunning see the
    // new value.
    exportRunning = true;
    notifyPropertyChanged(Event.EXPORT_START);
  }

  public void notifyExportFinish() {
    exportRunning = false;
    notifyPropertyChanged(Event.EXPORT_FINISH);
  }
}

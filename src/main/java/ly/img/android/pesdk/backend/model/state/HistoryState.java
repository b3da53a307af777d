package ly.img.android.pesdk.backend.model.state;

import android.util.SparseArray;
import android.util.SparseIntArray;

import java.util.ArrayList;

import ly.img.android.pesdk.annotations.StateEvents;
import ly.img.android.pesdk.backend.model.state.manager.Settings;
import ly.img.android.pesdk.backend.model.state.manager.SettingsList;

/**
 * Undo and redo. Each level keeps its own steps, each a copy of all settings, and the position
 * of the current one.
 */
public class HistoryState extends Settings<HistoryState.Event> {
  @StateEvents
  public enum Event {
    UNDO, REDO, HISTORY_CREATED
  }

  private final SparseArray<ArrayList<SettingsList>> levels = new SparseArray<ArrayList<SettingsList>>();
  private final SparseIntArray positions = new SparseIntArray();

  public HistoryState() {
    super(Event.class);
  }

  private ArrayList<SettingsList> getSteps(int level) {
    ArrayList<SettingsList> steps = levels.get(level);
    if (steps == null) {
      steps = new ArrayList<SettingsList>();
      levels.put(level, steps);
    }
    return steps;
  }

  /**
   * Adds the current state as the level's next step, dropping the steps that could be redone,
   * unless it is the state of the current step.
   */
  public void save(int level) {
    ArrayList<SettingsList> steps = getSteps(level);
    int position = positions.get(level, -1);
    if (position >= 0 && !getStateHandler().differsFrom(steps.get(position))) {
      return;
    }
    steps.subList(position + 1, steps.size()).clear();
    steps.add(getStateHandler().createSettingsListDump());
    positions.put(level, position + 1);
    notifyPropertyChanged(Event.HISTORY_CREATED);
  }

  public boolean hasUndoState(int level) {
    return positions.get(level, -1) > 0;
  }

  public boolean hasRedoState(int level) {
    return positions.get(level, -1) < getSteps(level).size() - 1;
  }

  public void undo(int level) {
    if (hasUndoState(level)) {
      moveTo(level, positions.get(level) - 1);
      notifyPropertyChanged(Event.UNDO);
    }
  }

  public void redo(int level) {
    if (hasRedoState(level)) {
      moveTo(level, positions.get(level) + 1);
      notifyPropertyChanged(Event.REDO);
    }
  }

  private void moveTo(int level, int position) {
    positions.put(level, position);
    getStateHandler().revertTo(getSteps(level).get(position));
  }
}

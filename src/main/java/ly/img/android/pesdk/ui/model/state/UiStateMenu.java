package ly.img.android.pesdk.ui.model.state;

import android.view.ViewGroup;

import java.util.ArrayList;

import ly.img.android.pesdk.annotations.StateEvents;
import ly.img.android.pesdk.backend.model.state.HistoryState;
import ly.img.android.pesdk.backend.model.state.manager.Settings;
import ly.img.android.pesdk.backend.model.state.manager.SettingsList;
import ly.img.android.pesdk.ui.panels.AbstractToolPanel;
import ly.img.android.pesdk.ui.panels.MenuToolPanel;
import ly.img.android.pesdk.ui.panels.StubToolPanel;

/**
 * The stack of open tool panels, with the main menu at its bottom, and the editor's clicks.
 */
public class UiStateMenu extends Settings<UiStateMenu.Event> {
  @StateEvents
  public enum Event {
    ACCEPT_CLICKED, SAVE_CLICKED, ENTER_GROUND, CLOSE_CLICKED, CANCEL_CLICKED, TOOL_STACK_CHANGED
  }

  private final ArrayList<AbstractToolPanel> toolStack = new ArrayList<AbstractToolPanel>();
  private ViewGroup toolContainer;
  private SettingsList toolStartState;

  public UiStateMenu() {
    super(Event.class);
  }

  /**
   * Shows the main menu in the container; the tools open above it there.
   */
  public void setToolContainer(ViewGroup toolContainer) {
    this.toolContainer = toolContainer;
    push(new MenuToolPanel(getStateHandler()));
    notifyPropertyChanged(Event.ENTER_GROUND);
  }

  public AbstractToolPanel getCurrentTool() {
    return toolStack.get(toolStack.size() - 1);
  }

  /**
   * Leaves an open tool, keeping its changes, and opens the given one above the main menu. The
   * state before it opens is a history step and the state that cancel goes back to.
   */
  public void openMainTool(String toolId) {
    while (toolStack.size() > 1) {
      goBackwards(false);
    }
    getStateModel(HistoryState.class).save(0);
    toolStartState = getStateHandler().createSettingsListDump();
    push(new StubToolPanel(getStateHandler(), toolId));
  }

  private void push(AbstractToolPanel panel) {
    toolStack.add(panel);
    panel.attach(toolContainer);
    notifyPropertyChanged(Event.TOOL_STACK_CHANGED);
  }

  /**
   * Leaves the current tool. With revert its changes are undone; otherwise they become a history
   * step.
   */
  public void goBackwards(boolean revert) {
    if (toolStack.size() < 2) {
      return;
    }
    toolStack.remove(toolStack.size() - 1).detach();
    if (revert) {
      getStateHandler().revertTo(toolStartState);
    } else {
      getStateModel(HistoryState.class).save(0);
    }
    notifyPropertyChanged(Event.TOOL_STACK_CHANGED);
    if (toolStack.size() == 1) {
      notifyPropertyChanged(Event.ENTER_GROUND);
    }
  }

  public void notifyAcceptClicked() {
    notifyPropertyChanged(Event.ACCEPT_CLICKED);
  }

  public void notifyCancelClicked() {
    notifyPropertyChanged(Event.CANCEL_CLICKED);
  }

  public void notifyCloseClicked() {
    notifyPropertyChanged(Event.CLOSE_CLICKED);
  }

  public void notifySaveClicked() {
    notifyPropertyChanged(Event.SAVE_CLICKED);
  }
}

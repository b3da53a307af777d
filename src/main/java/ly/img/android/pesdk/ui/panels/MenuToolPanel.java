/*
 * Runs the editor's main menu panel: a list of tools taken from UiConfigMainMenu and, when the
 * layout has one, a quick bar with undo and redo. Tapping a tool asks UiStateMenu to open that
 * tool by id; tapping a quick option calls the inherited local undo or redo. The event accessor
 * drives the rest: it calls onHistoryChanged to enable or disable the history buttons, and
 * changeQuickOptionVisibility to show the bar only while this panel is the current tool. These
 * calls only take effect after onAttached, since the quick-bar fields stay null until then.
 */
package ly.img.android.pesdk.ui.panels;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.annotation.Keep;
import android.support.annotation.MainThread;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.ArrayList;

import ly.img.android.pesdk.backend.model.state.HistoryState;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler;
import ly.img.android.pesdk.ui.adapter.DataSourceListAdapter;
import ly.img.android.pesdk.ui.all.R;
import ly.img.android.pesdk.ui.model.state.UiConfigMainMenu;
import ly.img.android.pesdk.ui.model.state.UiStateMenu;
import ly.img.android.pesdk.ui.panels.item.HistoryOption;
import ly.img.android.pesdk.ui.panels.item.OptionItem;
import ly.img.android.pesdk.ui.panels.item.SpaceFillItem;
import ly.img.android.pesdk.ui.panels.item.ToolItem;
import ly.img.android.pesdk.utils.SetHardwareAnimatedViews;

public class MenuToolPanel extends AbstractToolPanel implements DataSourceListAdapter.OnItemClickListener<ToolItem> {
  private static final int LAYOUT = R.layout.imgly_panel_tool_menu;
  public static final String TOOL_ID = "imgly_tool_mainmenu";

  /**
   * These ids tie the HistoryOption items built in createQuickOptionList to the click switch and
   * to onHistoryChanged.
   */
  public static final int OPTION_UNDO = 0;
  public static final int OPTION_REDO = 1;

  @Nullable private DataSourceListAdapter quickListAdapter;
  @Nullable private ArrayList<OptionItem> quickOptionList;
  @Nullable private RecyclerView quickOptionListView;

  private UiStateMenu menuState;

  @Keep
  public MenuToolPanel(@NonNull StateHandler stateHandler) {
    super(stateHandler);
    menuState = stateHandler.getStateModel(UiStateMenu.class);
  }

  @Override
  protected int getLayoutResource() {
    return LAYOUT;
  }

  @Override
  protected void onAttached(Context context, @NonNull View panelView) {
    super.onAttached(context, panelView);

    UiConfigMainMenu mainMenuConfig = getStateHandler().getSettingsModel(UiConfigMainMenu.class);
    RecyclerView listView = panelView.findViewById(R.id.optionList);

    DataSourceListAdapter listAdapter = new DataSourceListAdapter(context);
    listAdapter.setData(mainMenuConfig.getToolList());

    listAdapter.setOnItemClickListener(this);

    listView.setAdapter(listAdapter);

    // The quick bar is optional: if the layout lacks this view, the quick-bar fields stay null,
    // and the history and visibility updates return without doing anything.
    quickOptionListView = panelView.findViewById(R.id.quickOptionList);
    if (quickOptionListView != null) {
      quickListAdapter = new DataSourceListAdapter(context);
      quickOptionList = createQuickOptionList();
      quickListAdapter.setData(quickOptionList);
      quickListAdapter.setOnItemClickListener(new QuickListClickListener());

      quickOptionListView.setAdapter(quickListAdapter);
    }
  }

  @MainThread
  public void changeQuickOptionVisibility(UiStateMenu menuState) {
    if (quickOptionListView != null) {
      // Compares by identity, so the bar is visible only when the menu state's current tool is
      // this exact panel; INVISIBLE keeps the bar's layout space.
      quickOptionListView.setVisibility(menuState.getCurrentTool() == this ? View.VISIBLE :View.INVISIBLE);
    }
  }

  /**
   * highest possible undo/redo step in the quick option bar, that can be applied only local.
   */
  protected int getHistoryLevel() {
    return 0;
  }

  protected class QuickListClickListener implements DataSourceListAdapter.OnItemClickListener<OptionItem> {
    @Override
    public void onItemClick(OptionItem entity) {
      // Any id other than OPTION_UNDO or OPTION_REDO is ignored.
      switch (entity.getId()) {
        case OPTION_UNDO:
          globalUndo();
          break;
        case OPTION_REDO:
          globalRedo();
          break;
      }
    }
  }

  /**
   * Creates a list of options for undo redo etc. that should be visible on top of the tools.
   */
  protected ArrayList<OptionItem> createQuickOptionList() {
    ArrayList<OptionItem> list = new ArrayList<OptionItem>();
    // The spacer comes first and the two history buttons follow it; both buttons start disabled
    // until onHistoryChanged finds undo or redo states.
    list.add(new SpaceFillItem(1));

    list.add(new HistoryOption(OPTION_UNDO, R.drawable.imgly_icon_undo, false));
    list.add(new HistoryOption(OPTION_REDO, R.drawable.imgly_icon_redo, false));
    return list;
  }

  @NonNull
  @Override
  protected Animator createShowAnimator(@NonNull View panelView) {
    AnimatorSet set = new AnimatorSet();
    set.playTogether(
        ObjectAnimator.ofFloat(panelView, View.ALPHA, 0, 1),
        ObjectAnimator.ofFloat(panelView, View.TRANSLATION_Y, panelView.getHeight(), 0));
    set.addListener(new SetHardwareAnimatedViews(panelView));
    // A zero duration makes the panel appear at full opacity and rest position at once, while the
    // exit animator below fades it out and slides it down by the panel's height over 300 ms.
    set.setDuration(0);
    return set;
  }

  @NonNull
  @Override
  protected Animator createExitAnimator(@NonNull View panelView) {
    AnimatorSet set = new AnimatorSet();
    set.playTogether(
        ObjectAnimator.ofFloat(panelView, View.ALPHA, 1, 0),
        ObjectAnimator.ofFloat(panelView, View.TRANSLATION_Y, 0, panelView.getHeight()));
    set.addListener(new SetHardwareAnimatedViews(panelView));
    set.setDuration(300);
    return set;
  }

  public void globalUndo() {
    undoLocalState();
  }

  public void globalRedo() {
    redoLocalState();
  }

  @Override
  protected void onDetached() {

  }

  @MainThread
  protected void onHistoryChanged(HistoryState historyState) {
    if(quickOptionList == null) {
      return;
    }

    for (OptionItem option: quickOptionList) {
      if (option instanceof HistoryOption) {
        HistoryOption quickOption = (HistoryOption) option;
        // Each button is enabled only if its own kind of step exists at level 0; for example, with
        // one undo step and nothing to redo, undo becomes enabled and redo disabled.
        quickOption.setEnabled(
            (quickOption.getId() == OPTION_REDO && historyState.hasRedoState(0))
            || (quickOption.getId() == OPTION_UNDO && historyState.hasUndoState(0))
        );
        // The adapter is created together with quickOptionList in onAttached, so it is non-null
        // whenever the list is.
        assert quickListAdapter != null;
        quickListAdapter.invalidateItem(quickOption);
      }
    }
  }

  @Override
  public void onItemClick(@Nullable ToolItem entity) {
    // A null entity is ignored rather than opening a tool.
    if(entity != null) {
      menuState.openMainTool(entity.getId());
    }
  }

}

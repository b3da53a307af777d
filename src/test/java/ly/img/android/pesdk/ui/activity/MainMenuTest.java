/*
 * Robolectric tests of the main menu and the tool stack. Each test starts the editor on a small
 * PNG offering the filter and transform tools, then drives UiStateMenu and TransformSettings
 * directly or clicks list items. It checks which panel is on top of toolPanelContainer, whether
 * the quick bar's undo and redo items are enabled, and the transform aspect ratio. In
 * quickOptionList, position 1 serves as undo and position 2 as redo.
 */
package ly.img.android.pesdk.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.time.Duration;

import ly.img.android.pesdk.backend.model.state.LayerListSettings;
import ly.img.android.pesdk.backend.model.state.TransformSettings;
import ly.img.android.pesdk.backend.model.state.manager.SettingsList;
import ly.img.android.pesdk.ui.all.R;
import ly.img.android.pesdk.ui.model.state.UiConfigAspect;
import ly.img.android.pesdk.ui.model.state.UiConfigMainMenu;
import ly.img.android.pesdk.ui.model.state.UiStateMenu;
import ly.img.android.pesdk.ui.panels.MenuToolPanel;
import ly.img.android.pesdk.ui.widgets.ConfirmPopupView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {
  @Rule
  public TemporaryFolder folder = new TemporaryFolder();

  private PhotoEditorActivity start(int width, int height) throws Exception {
    return Editor.start(Editor.settings(folder.getRoot(), width, height));
  }

  private static View item(View root, int listId, int position) {
    RecyclerView list = root.findViewById(listId);
    // A RecyclerView binds view holders only during layout, so the list is measured at an exact
    // 1000-pixel width with free height and laid out first; otherwise the lookup below would find
    // no holder.
    list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
    list.layout(0, 0, 1000, list.getMeasuredHeight());
    return list.findViewHolderForAdapterPosition(position).itemView;
  }

  private static String shownTool(PhotoEditorActivity editor) {
    View top = Editor.top(editor, R.id.toolPanelContainer);
    // Gives the text of the top view when it is a TextView and null otherwise, as when the main
    // menu's panel is on top; the tests compare the text with the tool id.
    return top instanceof TextView ? ((TextView) top).getText().toString() : null;
  }

  @Test
  public void aMenuClickOpensTheTool() throws Exception {
    PhotoEditorActivity editor = start(4, 3);
    View quickBar = editor.findViewById(R.id.quickOptionList);

    item(editor.getWindow().getDecorView(), R.id.optionList, 0).performClick();
    // Advances the main looper by 50 ms so the work posted by the click and the panel's show
    // animation get to run.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));

    assertEquals(Editor.FILTER, shownTool(editor));
    // The quick bar holding undo and redo is hidden while a tool is open.
    assertEquals(View.INVISIBLE, quickBar.getVisibility());
  }

  @Test
  public void undoAndRedoStepThroughTheHistory() throws Exception {
    PhotoEditorActivity editor = start(4, 3);
    UiStateMenu menu = editor.getStateModel(UiStateMenu.class);
    TransformSettings transform = editor.getStateModel(TransformSettings.class);
    View root = editor.getWindow().getDecorView();
    // No history step exists yet, so undo starts disabled.
    assertFalse(item(root, R.id.quickOptionList, 1).isEnabled());

    menu.openMainTool(Editor.TRANSFORM);
    transform.setAspectRatio(1.5f);
    // Accept keeps the 1.5 ratio as a history step, so undo turns on and redo stays off.
    menu.notifyAcceptClicked();
    Editor.idle();
    assertTrue(item(root, R.id.quickOptionList, 1).isEnabled());
    assertFalse(item(root, R.id.quickOptionList, 2).isEnabled());

    item(root, R.id.quickOptionList, 1).performClick();
    Editor.idle();
    // Undo returns to the state saved when the tool opened, ratio 0f, and makes that step
    // available to redo.
    assertEquals(0f, transform.getAspectRatio(), 0f);
    assertFalse(item(root, R.id.quickOptionList, 1).isEnabled());
    assertTrue(item(root, R.id.quickOptionList, 2).isEnabled());

    item(root, R.id.quickOptionList, 2).performClick();
    assertEquals(1.5f, transform.getAspectRatio(), 0f);
  }

  @Test
  public void aLaterListenerCatchesUpOnRaisedEvents() throws Exception {
    PhotoEditorActivity editor = start(4, 3);
    UiStateMenu menu = editor.getStateModel(UiStateMenu.class);
    menu.openMainTool(Editor.TRANSFORM);
    editor.getStateModel(TransformSettings.class).setAspectRatio(2f);
    menu.goBackwards(false);

    // A menu panel attached after the history changed, in a container outside the activity, still
    // shows undo enabled once the looper runs.
    FrameLayout container = new FrameLayout(editor);
    new MenuToolPanel(editor.getStateHandler()).attach(container);
    Editor.idle();
    assertTrue(item(container, R.id.quickOptionList, 1).isEnabled());
  }

  @Test
  public void theInitialToolOpensOnceTheImageIsKnown() throws Exception {
    SettingsList settings = Editor.settings(folder.getRoot(), 4, 3);
    // With an initial tool set, the filter panel is already on top when start returns.
    settings.getSettingsModel(UiConfigMainMenu.class).setInitialTool(Editor.FILTER);
    assertEquals(Editor.FILTER, shownTool(Editor.start(settings)));
  }

  /** Without a licence the default menu is empty and no force-crop mode opens the transform tool. */
  @Test
  public void theLicenceGateHolds() throws Exception {
    assertEquals(0, new SettingsList().getSettingsModel(UiConfigMainMenu.class).getToolList().size());
    // Each of the three modes is tried on a 4:3 image with only 1:1 allowed, so the crop does not
    // match and needForceCrop is true, yet the menu stays on top and no initial tool is set.
    for (UiConfigAspect.ForceCrop mode : UiConfigAspect.ForceCrop.values()) {
      SettingsList settings = Editor.settings(folder.getRoot(), 4, 3);
      settings.getSettingsModel(UiConfigAspect.class).setForceCropMode(mode);
      settings.getSettingsModel(UiConfigAspect.class).setAspectRatios(1f);
      PhotoEditorActivity editor = Editor.start(settings);
      assertTrue(editor.getStateModel(UiStateMenu.class).getCurrentTool() instanceof MenuToolPanel);
      assertTrue(editor.getStateModel(TransformSettings.class).needForceCrop());
      assertNull(editor.getStateModel(UiConfigMainMenu.class).getInitialTool());
    }
  }

  @Test
  public void acceptKeepsAndCancelRevertsTheToolsChanges() throws Exception {
    PhotoEditorActivity editor = start(4, 3);
    UiStateMenu menu = editor.getStateModel(UiStateMenu.class);
    TransformSettings transform = editor.getStateModel(TransformSettings.class);

    menu.openMainTool(Editor.TRANSFORM);
    transform.setAspectRatio(2f);
    menu.notifyAcceptClicked();
    assertTrue(menu.getCurrentTool() instanceof MenuToolPanel);
    assertEquals(2f, transform.getAspectRatio(), 0f);

    // Opening again snapshots the state with 2f, so cancel reverts the 3f edit to exactly that.
    menu.openMainTool(Editor.TRANSFORM);
    transform.setAspectRatio(3f);
    menu.notifyCancelClicked();
    assertTrue(menu.getCurrentTool() instanceof MenuToolPanel);
    assertEquals(2f, transform.getAspectRatio(), 0f);
  }

  @Test
  public void enteringTheMainMenuClearsTheLayerSelection() throws Exception {
    PhotoEditorActivity editor = start(4, 3);
    LayerListSettings layers = editor.getStateModel(LayerListSettings.class);
    UiStateMenu menu = editor.getStateModel(UiStateMenu.class);
    menu.openMainTool(Editor.FILTER);
    // A layer is selected while a tool is open; accept returns to the menu, and that clears the
    // selection.
    layers.setSelected(editor.getStateModel(TransformSettings.class));

    menu.notifyAcceptClicked();
    assertNull(layers.getSelected());
  }

  @Test
  public void backGoesToThePopupTheMenuOrTheTool() throws Exception {
    // A 2:1 image where only 1:1 crops are allowed: the transform tool cannot be cancelled.
    SettingsList settings = Editor.settings(folder.getRoot(), 4, 2);
    settings.getSettingsModel(UiConfigAspect.class).setAspectRatios(1f);
    PhotoEditorActivity editor = Editor.start(settings);
    UiStateMenu menu = editor.getStateModel(UiStateMenu.class);
    TransformSettings transform = editor.getStateModel(TransformSettings.class);

    // Filter is cancelable, so back pops it and reverts the 2f edit to the starting 0f.
    menu.openMainTool(Editor.FILTER);
    transform.setAspectRatio(2f);
    editor.onBackPressed();
    assertTrue(menu.getCurrentTool() instanceof MenuToolPanel);
    assertEquals(0f, transform.getAspectRatio(), 0f);

    // In this setup back leaves the transform tool with its change kept, so 2f stays.
    menu.openMainTool(Editor.TRANSFORM);
    transform.setAspectRatio(2f);
    editor.onBackPressed();
    assertTrue(menu.getCurrentTool() instanceof MenuToolPanel);
    assertEquals(2f, transform.getAspectRatio(), 0f);

    // Back on the main menu opens the confirm popup; the next back answers it with no, removing it
    // and leaving the editor open.
    editor.onBackPressed();
    assertTrue(Editor.top(editor, R.id.rootView) instanceof ConfirmPopupView);
    editor.onBackPressed();
    assertFalse(Editor.top(editor, R.id.rootView) instanceof ConfirmPopupView);
    assertFalse(editor.isFinishing());
  }
}

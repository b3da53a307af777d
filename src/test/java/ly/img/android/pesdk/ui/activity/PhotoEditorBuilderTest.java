package ly.img.android.pesdk.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;

import ly.img.android.pesdk.ui.all.R;
import ly.img.android.pesdk.ui.model.state.UiStateMenu;
import ly.img.android.pesdk.ui.panels.MenuToolPanel;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PhotoEditorBuilderTest {
  @Rule
  public TemporaryFolder folder = new TemporaryFolder();

  @Test
  public void startOpensTheMainMenu() throws Exception {
    PhotoEditorActivity editor = Editor.start(Editor.settings(folder.getRoot(), 4, 3));

    assertTrue(editor.getStateModel(UiStateMenu.class).getCurrentTool() instanceof MenuToolPanel);
    assertEquals(2, ((RecyclerView) editor.findViewById(R.id.optionList)).getAdapter().getItemCount());
  }
}

/*
 * Robolectric tests of how the editor ends: closing with or without a confirm popup, and what each
 * save policy does to the source file, the output and the result extras. Every case writes a fresh
 * source.png through Editor.settings and starts the editor through Editor.start. It then drives
 * the editor through UiStateMenu and checks the result intent after read has sent it through a
 * Parcel, as a calling app would receive it.
 */
package ly.img.android.pesdk.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcel;

import java.io.File;

import ly.img.android.pesdk.backend.model.state.EditorLoadSettings;
import ly.img.android.pesdk.backend.model.state.EditorSaveSettings.SavePolicy;
import ly.img.android.pesdk.backend.model.state.EditorSaveSettings;
import ly.img.android.pesdk.backend.model.state.ProgressState;
import ly.img.android.pesdk.backend.model.state.TransformSettings;
import ly.img.android.pesdk.backend.model.state.manager.SettingsList;
import ly.img.android.pesdk.ui.all.R;
import ly.img.android.pesdk.ui.model.state.UiStateMenu;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CloseAndSaveTest {
  @Rule
  public TemporaryFolder folder = new TemporaryFolder();

  /**
   * This is the file Editor.settings writes its PNG to, so tests can check whether the source
   * survived.
   */
  private File source() {
    return new File(folder.getRoot(), "source.png");
  }

  /** Saves with the policy, after a change if asked, and returns the result as a caller reads it. */
  private Intent save(SettingsList settings, SavePolicy policy, boolean change) throws Exception {
    settings.getSettingsModel(EditorSaveSettings.class).setSavePolicy(policy);
    PhotoEditorActivity editor = Editor.start(settings);
    // 0f is the ratio a fresh editor starts with, so a false change leaves the image unedited,
    // while 2f counts as an edit.
    editor.getStateModel(TransformSettings.class).setAspectRatio(change ? 2f : 0f);
    Editor.save(editor);
    // Editor.save stops polling after 500 rounds of 10 ms, about five seconds; these checks fail a
    // save that timed out or ended without RESULT_OK.
    assertFalse(editor.getStateModel(ProgressState.class).isExportRunning());
    assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
    return read(shadowOf(editor).getResultIntent());
  }

  private static Intent read(Intent result) {
    Parcel parcel = Parcel.obtain();
    result.writeToParcel(parcel, 0);
    parcel.setDataPosition(0);
    Intent read = Intent.CREATOR.createFromParcel(parcel);
    // Without this class loader, getParcelableExtra could not rebuild the SettingsList extra from
    // the unparcelled bundle.
    read.setExtrasClassLoader(SettingsList.class.getClassLoader());
    return read;
  }

  private static void click(PhotoEditorActivity editor, int button) {
    // Looks the button up in the view on top of rootView, which is the confirm popup while one is
    // shown.
    Editor.top(editor, R.id.rootView).findViewById(button).performClick();
  }

  @Test
  public void closeAsksUnlessTheSourceIsProtectedAndUnchanged() throws Exception {
    // With a protected source and no edit, close finishes at once without asking, returning
    // RESULT_CANCELED, the settings dump and the source path.
    SettingsList settings = Editor.settings(folder.getRoot(), 4, 3);
    settings.getSettingsModel(EditorLoadSettings.class).setDeleteProtectedSource(true);
    PhotoEditorActivity editor = Editor.start(settings);
    editor.getStateModel(UiStateMenu.class).notifyCloseClicked();
    assertEquals(Activity.RESULT_CANCELED, shadowOf(editor).getResultCode());
    Intent result = read(shadowOf(editor).getResultIntent());
    SettingsList dump = result.getParcelableExtra("SETTINGS_LIST");
    assertEquals(Uri.fromFile(source()), dump.getSettingsModel(EditorLoadSettings.class).getImageSource());
    assertEquals(source().getPath(), result.getStringExtra("SOURCE_IMAGE_PATH"));

    // With default settings, close opens the popup: no leaves the editor open, yes finishes it.
    editor = Editor.start(Editor.settings(folder.getRoot(), 4, 3));
    editor.getStateModel(UiStateMenu.class).notifyCloseClicked();
    click(editor, R.id.negativeButton);
    assertFalse(editor.isFinishing());
    editor.getStateModel(UiStateMenu.class).notifyCloseClicked();
    click(editor, R.id.positiveButton);
    assertTrue(editor.isFinishing());
  }

  @Test
  public void keepSourcePoliciesWriteAnOutputWhenItIsNeeded() throws Exception {
    // ALWAYS_OUTPUT writes a separate output file even without an edit, and keeps the source.
    Intent always = save(Editor.settings(folder.getRoot(), 4, 3), SavePolicy.KEEP_SOURCE_AND_CREATE_ALWAYS_OUTPUT, false);
    assertNotEquals(always.getStringExtra("SOURCE_IMAGE_PATH"), always.getStringExtra("RESULT_IMAGE_PATH"));
    assertTrue(new File(always.getStringExtra("RESULT_IMAGE_PATH")).exists());
    assertTrue(source().exists());

    SavePolicy ifNecessary = SavePolicy.KEEP_SOURCE_AND_CREATE_OUTPUT_IF_NECESSARY;
    // IF_NECESSARY returns the source URI when nothing changed and a new URI after the 2f edit.
    Intent unchanged = save(Editor.settings(folder.getRoot(), 4, 3), ifNecessary, false);
    assertEquals(Uri.fromFile(source()), unchanged.getParcelableExtra("RESULT_IMAGE_URI"));
    Intent changed = save(Editor.settings(folder.getRoot(), 4, 3), ifNecessary, true);
    assertNotEquals(Uri.fromFile(source()), changed.getParcelableExtra("RESULT_IMAGE_URI"));
  }

  @Test
  public void anUnreadableImageIsReturnedAsItIs() throws Exception {
    // missing.png is never written, so even an edit under ALWAYS_OUTPUT yields the source URI as
    // the result.
    File broken = new File(folder.getRoot(), "missing.png");
    Intent result = save(Editor.settings(broken), SavePolicy.KEEP_SOURCE_AND_CREATE_ALWAYS_OUTPUT, true);
    assertEquals(Uri.fromFile(broken), result.getParcelableExtra("RESULT_IMAGE_URI"));
  }

  @Test
  public void returnPoliciesDeleteTheSourceUnlessItIsTheResult() throws Exception {
    // Writes the output and deletes the source, yet still reports the source path.
    Intent result = save(Editor.settings(folder.getRoot(), 4, 3), SavePolicy.RETURN_ALWAYS_ONLY_OUTPUT, false);
    assertFalse(source().exists());
    assertTrue(new File(result.getStringExtra("RESULT_IMAGE_PATH")).exists());
    assertEquals(source().getPath(), result.getStringExtra("SOURCE_IMAGE_PATH"));

    // Editor.settings rewrites source.png, restoring the file deleted above; with no edit this
    // policy returns the source itself, so the file is kept.
    result = save(Editor.settings(folder.getRoot(), 4, 3), SavePolicy.RETURN_SOURCE_OR_CREATE_OUTPUT_IF_NECESSARY, false);
    assertEquals(Uri.fromFile(source()), result.getParcelableExtra("RESULT_IMAGE_URI"));
    assertTrue(source().exists());
  }

  @Test
  public void renderNothingReturnsTheSourceAndTheSettings() throws Exception {
    // Even after an edit nothing is rendered: there is no result path, the source stays, and the
    // settings list travels in the result.
    Intent result = save(Editor.settings(folder.getRoot(), 4, 3), SavePolicy.RENDER_NOTHING_RETURN_SOURCE_AND_SETTINGS_LIST, true);
    assertNull(result.getStringExtra("RESULT_IMAGE_PATH"));
    assertEquals(source().getPath(), result.getStringExtra("SOURCE_IMAGE_PATH"));
    assertTrue(source().exists());
    assertTrue(result.hasExtra("SETTINGS_LIST"));
  }
}

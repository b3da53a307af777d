/*
 * Serves as a runnable example rather than a check. It opens the editor on the file named by the
 * image system property and saves under the policy named by policy, or
 * KEEP_SOURCE_AND_CREATE_ALWAYS_OUTPUT when that property is unset. It then prints the result
 * code, the result URI, the source path and whether the source still exists. It fails at once when
 * no such file is found.
 */
package ly.img.android.pesdk.ui.activity;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import java.io.File;

import ly.img.android.pesdk.backend.model.state.EditorSaveSettings;
import ly.img.android.pesdk.backend.model.state.manager.SettingsList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The start (see README): a host that opens the editor on -Dimage, saves with -Dpolicy and prints the result. */
@RunWith(RobolectricTestRunner.class)
public class EditorExample {
  @Test
  public void run() throws Exception {
    File image = new File(System.getProperty("image", ""));
    if (!image.isFile()) {
      System.err.println("No image file at '" + image + "': give one with -Dimage=<path>.");
      fail("no image file");
    }
    SettingsList settingsList = Editor.settings(image);
    settingsList.getSettingsModel(EditorSaveSettings.class).setSavePolicy(
        EditorSaveSettings.SavePolicy.valueOf(System.getProperty("policy", "KEEP_SOURCE_AND_CREATE_ALWAYS_OUTPUT")));
    PhotoEditorActivity editor = Editor.start(settingsList);
    Editor.save(editor);
    // This reads the intent directly, without the Parcel round trip that the tests use.
    Intent result = shadowOf(editor).getResultIntent();
    System.out.println("result code: " + shadowOf(editor).getResultCode());
    System.out.println("RESULT_IMAGE_URI: " + result.getParcelableExtra("RESULT_IMAGE_URI"));
    System.out.println("SOURCE_IMAGE_PATH: " + result.getStringExtra("SOURCE_IMAGE_PATH"));
    System.out.println("source still exists: " + image.exists());
  }
}

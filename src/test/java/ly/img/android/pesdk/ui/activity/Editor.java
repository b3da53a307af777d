package ly.img.android.pesdk.ui.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import ly.img.android.pesdk.backend.model.state.EditorLoadSettings;
import ly.img.android.pesdk.backend.model.state.manager.SettingsList;
import ly.img.android.pesdk.ui.all.R;
import ly.img.android.pesdk.ui.model.state.UiConfigMainMenu;
import ly.img.android.pesdk.ui.model.state.UiStateMenu;
import ly.img.android.pesdk.ui.panels.item.ToolItem;
import ly.img.android.pesdk.ui.utils.PermissionRequest;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import ly.img.android.pesdk.backend.decoder.ImageSource;

/** Starts the editor as a host app does: tests and the example share it. */
public class Editor {
  public static final String FILTER = "imgly_tool_filter";
  public static final String TRANSFORM = "imgly_tool_transform";

  /** A settings list on a new PNG of the given size, with the filter and transform tools. */
  public static SettingsList settings(File dir, int width, int height) throws Exception {
    File image = new File(dir, "source.png");
    ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", image);
    return settings(image);
  }

  public static SettingsList settings(File image) {
    SettingsList settingsList = new SettingsList();
    settingsList.getSettingsModel(EditorLoadSettings.class).setImageSource(Uri.fromFile(image));
    settingsList.getSettingsModel(UiConfigMainMenu.class).setToolList(
        new ToolItem(FILTER, R.string.pesdk_filter_title_name, ImageSource.create(R.drawable.imgly_icon_tool_filters)),
        new ToolItem(TRANSFORM, R.string.pesdk_transform_title_name, ImageSource.create(R.drawable.imgly_icon_tool_transform)));
    return settingsList;
  }

  /** Starts the editor from an activity through PhotoEditorBuilder, with the permissions granted. */
  public static PhotoEditorActivity start(SettingsList settingsList) {
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionRequest.NEEDED_EDITOR_PERMISSIONS);
    Activity host = Robolectric.buildActivity(Activity.class).setup().get();
    PhotoEditorBuilder builder = new PhotoEditorBuilder(host);
    builder.setSettingsList(settingsList);
    builder.startActivityForResult(host, 1);
    Intent intent = shadowOf(host).getNextStartedActivityForResult().intent;
    PhotoEditorActivity editor = Robolectric.buildActivity(PhotoEditorActivity.class, intent).setup().get();
    idle();
    return editor;
  }

  /** The view on top in the group with the id: the open tool's panel, or a popup over the editor. */
  public static View top(Activity editor, int id) {
    ViewGroup group = editor.findViewById(id);
    return group.getChildAt(group.getChildCount() - 1);
  }

  public static void idle() {
    shadowOf(Looper.getMainLooper()).idle();
  }

  /** Clicks save and runs the main thread until the editor finishes, as the save runs on the worker. */
  public static void save(PhotoEditorActivity editor) throws InterruptedException {
    editor.getStateModel(UiStateMenu.class).notifySaveClicked();
    for (int i = 0; i < 500 && !editor.isFinishing(); i++) {
      Thread.sleep(10);
      idle();
    }
  }
}

package ly.img.android.pesdk.ui.activity;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.os.Bundle;

import java.io.InputStream;

import ly.img.android.pesdk.backend.model.state.EditorLoadSettings;
import ly.img.android.pesdk.backend.model.state.EditorShowState;
import ly.img.android.pesdk.backend.model.state.manager.Settings;
import ly.img.android.pesdk.backend.model.state.manager.SettingsList;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler;
import ly.img.android.pesdk.ui.all.R;
import ly.img.android.pesdk.ui.model.state.UiStateMenu;

/**
 * Base of the editor activities. It builds the StateHandler from the intent's SettingsList; once
 * the content is set, it shows the main menu and loads the bounds of the source image.
 */
public class ImgLyActivity extends Activity {
  private StateHandler stateHandler;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    SettingsList settingsList = getIntent().getParcelableExtra(ImgLyIntent.SETTINGS_LIST);
    stateHandler = new StateHandler(this, settingsList != null ? settingsList : new SettingsList());
  }

  /**
   * A source that cannot be read or decoded marks the image as broken.
   */
  @Override
  protected void onPostCreate(Bundle savedInstanceState) {
    super.onPostCreate(savedInstanceState);
    getStateModel(UiStateMenu.class).setToolContainer(findViewById(R.id.toolPanelContainer));

    EditorLoadSettings loadSettings = getStateModel(EditorLoadSettings.class);
    BitmapFactory.Options bounds = new BitmapFactory.Options();
    bounds.inJustDecodeBounds = true;
    try (InputStream in = getContentResolver().openInputStream(loadSettings.getImageSource())) {
      BitmapFactory.decodeStream(in, null, bounds);
    } catch (Exception unreadable) {
      bounds.outWidth = 0;
    }
    if (bounds.outWidth > 0) {
      getStateModel(EditorShowState.class).setImageRect(new Rect(0, 0, bounds.outWidth, bounds.outHeight));
    } else {
      loadSettings.setImageIsBroken(true);
    }
  }

  public StateHandler getStateHandler() {
    return stateHandler;
  }

  public <T extends Settings> T getStateModel(Class<T> type) {
    return stateHandler.getStateModel(type);
  }
}

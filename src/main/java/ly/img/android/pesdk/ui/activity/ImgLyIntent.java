package ly.img.android.pesdk.ui.activity;

import android.app.Activity;
import android.content.Intent;

import ly.img.android.pesdk.backend.model.state.manager.SettingsList;
import ly.img.android.pesdk.ui.utils.PermissionRequest;

/**
 * The intent that starts an editor activity on a SettingsList.
 */
public class ImgLyIntent {
  public static final String SETTINGS_LIST = "SETTINGS_LIST";

  private final Intent intent;
  private final Class activityClass;

  public ImgLyIntent(Intent intent, Class activityClass) {
    this.intent = intent;
    this.activityClass = activityClass;
  }

  public ImgLyIntent(Activity context, Class activityClass) {
    this(new Intent(context, activityClass), activityClass);
  }

  /**
   * The settings that the editor starts with, among them the image source.
   */
  public void setSettingsList(SettingsList settingsList) {
    intent.putExtra(SETTINGS_LIST, settingsList);
  }

  /**
   * Starts the activity once the permissions are granted; its result goes to the delegator.
   */
  public void startActivityForResult(final ResultDelegator delegator, final int requestCode, String[] permissions) {
    Activity activity = delegator.getActivity();
    intent.setClass(activity, activityClass);
    PermissionRequest.request(activity, permissions, new Runnable() {
      @Override
      public void run() {
        delegator.startActivityForResult(intent, requestCode);
      }
    });
  }
}

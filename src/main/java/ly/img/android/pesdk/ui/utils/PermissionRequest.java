package ly.img.android.pesdk.ui.utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

/**
 * Asks for runtime permissions before a start, which goes on once they are all granted. The
 * activity that asked hands its onRequestPermissionsResult on to this class.
 */
public class PermissionRequest {
  public static final String[] NEEDED_EDITOR_PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
  public static final int REQUEST_CODE = 0x1D;
  private static Runnable pending;

  public static void request(Activity activity, String[] permissions, Runnable onGranted) {
    for (String permission : permissions) {
      if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
        pending = onGranted;
        activity.requestPermissions(permissions, REQUEST_CODE);
        return;
      }
    }
    onGranted.run();
  }

  /**
   * A denied or cancelled request drops its start.
   */
  public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    if (requestCode != REQUEST_CODE || pending == null) {
      return;
    }
    boolean granted = grantResults.length > 0;
    for (int result : grantResults) {
      granted &= result == PackageManager.PERMISSION_GRANTED;
    }
    Runnable start = pending;
    pending = null;
    if (granted) {
      start.run();
    }
  }
}

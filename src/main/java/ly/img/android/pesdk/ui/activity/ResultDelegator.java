/*
 * Wraps whichever caller starts the editor, so that the started activity's result returns to that
 * caller. Both methods check the fragment first, then the support fragment, then the activity.
 */
package ly.img.android.pesdk.ui.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;

/**
 * The caller of a start: an Activity, a Fragment or a support Fragment. The started activity's
 * result goes back to it.
 */
public class ResultDelegator {
  /**
   * Only the field given to the constructor that was used is set; the other two stay null.
   */
  private Activity activity;
  private Fragment fragment;
  private android.support.v4.app.Fragment supportFragment;

  public ResultDelegator(Activity activity) {
    this.activity = activity;
  }

  public ResultDelegator(Fragment fragment) {
    this.fragment = fragment;
  }

  public ResultDelegator(android.support.v4.app.Fragment supportFragment) {
    this.supportFragment = supportFragment;
  }

  public Activity getActivity() {
    if (fragment != null) {
      return fragment.getActivity();
    }
    return supportFragment != null ? supportFragment.getActivity() : activity;
  }

  public void startActivityForResult(Intent intent, int requestCode) {
    // Starting from a fragment routes the result to that fragment's onActivityResult rather than
    // only to its host activity.
    if (fragment != null) {
      fragment.startActivityForResult(intent, requestCode);
    } else if (supportFragment != null) {
      supportFragment.startActivityForResult(intent, requestCode);
    } else {
      activity.startActivityForResult(intent, requestCode);
    }
  }
}

/*
 * Builds an intent that targets PhotoEditorActivity and starts it for a result from an activity, a
 * framework fragment or a support fragment. Each overload wraps the caller in a ResultDelegator
 * and passes the editor's needed permissions to the inherited start method.
 */
package ly.img.android.pesdk.ui.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;

import ly.img.android.pesdk.ui.utils.PermissionRequest;

/**
 * Use this builder to create a proper intent to start the {@link PhotoEditorActivity}
 */
public class PhotoEditorBuilder extends ImgLyIntent {
    /**
     * The shared target class handed to both ImgLyIntent constructors.
     */
    public final static Class activityClass = PhotoEditorActivity.class;

    public PhotoEditorBuilder(Intent intent) {
        super(intent, activityClass);
    }

    public PhotoEditorBuilder(Activity context) {
        super(context, activityClass);
    }

    public void startActivityForResult(Activity activity, int requestCode) {
        startActivityForResult(new ResultDelegator(activity), requestCode, PermissionRequest.NEEDED_EDITOR_PERMISSIONS);
    }

    public void startActivityForResult(Fragment fragment, int requestCode) {
        startActivityForResult(new ResultDelegator(fragment), requestCode, PermissionRequest.NEEDED_EDITOR_PERMISSIONS);
    }

    public void startActivityForResult(android.support.v4.app.Fragment fragment, int requestCode) {
        startActivityForResult(new ResultDelegator(fragment), requestCode, PermissionRequest.NEEDED_EDITOR_PERMISSIONS);
    }
}

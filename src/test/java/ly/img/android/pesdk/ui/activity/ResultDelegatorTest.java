package ly.img.android.pesdk.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.FragmentActivity;

import ly.img.android.pesdk.ui.utils.PermissionRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class ResultDelegatorTest {
  private static final Intent RESULT = new Intent();

  public static class HostActivity extends Activity {
    Intent result;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
      result = data;
    }
  }

  public static class HostFragment extends Fragment {
    Intent result;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
      result = data;
    }
  }

  public static class HostSupportFragment extends android.support.v4.app.Fragment {
    Intent result;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
      result = data;
    }
  }

  /** Starts the editor from the given caller and hands a result back to the activity below it. */
  private static void startAndReturn(Activity host, Runnable start) {
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionRequest.NEEDED_EDITOR_PERMISSIONS);
    start.run();
    ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
    assertEquals(PhotoEditorActivity.class.getName(), started.intent.getComponent().getClassName());
    shadowOf(host).receiveResult(started.intent, Activity.RESULT_OK, RESULT);
  }

  @Test
  public void resultReturnsToTheActivity() {
    final HostActivity host = Robolectric.setupActivity(HostActivity.class);
    startAndReturn(host, new Runnable() {
      @Override
      public void run() {
        new PhotoEditorBuilder(host).startActivityForResult(host, 3);
      }
    });
    assertSame(RESULT, host.result);
  }

  @Test
  public void resultReturnsToTheFragment() {
    final Activity host = Robolectric.setupActivity(Activity.class);
    final HostFragment fragment = new HostFragment();
    host.getFragmentManager().beginTransaction().add(fragment, "host").commitNow();
    startAndReturn(host, new Runnable() {
      @Override
      public void run() {
        new PhotoEditorBuilder(host).startActivityForResult(fragment, 3);
      }
    });
    assertSame(RESULT, fragment.result);
  }

  @Test
  public void resultReturnsToTheSupportFragment() {
    final FragmentActivity host = Robolectric.setupActivity(FragmentActivity.class);
    final HostSupportFragment fragment = new HostSupportFragment();
    host.getSupportFragmentManager().beginTransaction().add(fragment, "host").commitNow();
    startAndReturn(host, new Runnable() {
      @Override
      public void run() {
        new PhotoEditorBuilder(host).startActivityForResult(fragment, 3);
      }
    });
    assertSame(RESULT, fragment.result);
  }

  @Test
  public void theStartWaitsForGrantedPermissions() {
    Activity host = Robolectric.setupActivity(Activity.class);
    int[] denied = {PackageManager.PERMISSION_DENIED};
    int[] granted = {PackageManager.PERMISSION_GRANTED};
    String[] permissions = PermissionRequest.NEEDED_EDITOR_PERMISSIONS;

    new PhotoEditorBuilder(host).startActivityForResult(host, 3);
    assertEquals(PermissionRequest.REQUEST_CODE, shadowOf(host).getLastRequestedPermission().requestCode);
    shadowOf(host).clearNextStartedActivities();
    PermissionRequest.onRequestPermissionsResult(PermissionRequest.REQUEST_CODE, permissions, denied);
    assertNull(shadowOf(host).getNextStartedActivity());

    new PhotoEditorBuilder(host).startActivityForResult(host, 3);
    shadowOf(host).clearNextStartedActivities();
    PermissionRequest.onRequestPermissionsResult(PermissionRequest.REQUEST_CODE, permissions, granted);
    assertEquals(3, shadowOf(host).getNextStartedActivityForResult().requestCode);
  }
}

/*
 * Robolectric tests for PhotoEditorBuilder. They check that the editor opens on its main menu,
 * that a result comes back to both plain and support-library fragments, and that a start from an
 * activity waits until the editor permissions are granted. The helper startAndReturn grants those
 * permissions first, so a start goes straight to the editor without asking. It then plays a result
 * back through the host's shadow.
 */
package ly.img.android.pesdk.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;

import ly.img.android.pesdk.ui.all.R;
import ly.img.android.pesdk.ui.model.state.UiStateMenu;
import ly.img.android.pesdk.ui.panels.MenuToolPanel;
import ly.img.android.pesdk.ui.utils.PermissionRequest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PhotoEditorBuilderTest {
  /**
   * One shared instance, so assertSame proves that the very object handed to the host reached the
   * fragment.
   */
  private static final Intent RESULT = new Intent();

  @Rule
  public TemporaryFolder folder = new TemporaryFolder();

  public static class HostFragment extends Fragment {
    /**
     * Stays null until the host dispatches a result to this fragment.
     */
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

  /** Starts the editor from the caller and hands a result back to the activity below it. */
  private static void startAndReturn(Activity host, Runnable start) {
    // Granting the permissions up front makes the start skip the permission prompt, so the next
    // started activity is the editor itself.
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionRequest.NEEDED_EDITOR_PERMISSIONS);
    start.run();
    Intent started = shadowOf(host).getNextStartedActivityForResult().intent;
    assertEquals(PhotoEditorActivity.class.getName(), started.getComponent().getClassName());
    // Replays RESULT as if the editor had finished with RESULT_OK, and the host routes it to the
    // caller that started the editor.
    shadowOf(host).receiveResult(started, Activity.RESULT_OK, RESULT);
  }

  @Test
  public void theEditorStartsOnTheMainMenu() throws Exception {
    PhotoEditorActivity editor = Editor.start(Editor.settings(folder.getRoot(), 4, 3));
    assertTrue(editor.getStateModel(UiStateMenu.class).getCurrentTool() instanceof MenuToolPanel);
    assertEquals(2, ((RecyclerView) editor.findViewById(R.id.optionList)).getAdapter().getItemCount());
  }

  @Test
  public void theResultReturnsToTheFragments() {
    Activity host = Robolectric.setupActivity(Activity.class);
    HostFragment fragment = new HostFragment();
    // commitNow attaches the fragment at once, so it can start an activity in the same test step.
    host.getFragmentManager().beginTransaction().add(fragment, "host").commitNow();
    startAndReturn(host, () -> new PhotoEditorBuilder(host).startActivityForResult(fragment, 3));
    assertSame(RESULT, fragment.result);

    FragmentActivity supportHost = Robolectric.setupActivity(FragmentActivity.class);
    HostSupportFragment supportFragment = new HostSupportFragment();
    supportHost.getSupportFragmentManager().beginTransaction().add(supportFragment, "host").commitNow();
    startAndReturn(supportHost, () -> new PhotoEditorBuilder(supportHost).startActivityForResult(supportFragment, 3));
    assertSame(RESULT, supportFragment.result);
  }

  /** The permission test starts from an activity, the third kind of caller. */
  @Test
  public void theStartWaitsForGrantedPermissions() {
    Activity host = Robolectric.setupActivity(Activity.class);
    String[] permissions = PermissionRequest.NEEDED_EDITOR_PERMISSIONS;

    new PhotoEditorBuilder(host).startActivityForResult(host, 3);
    assertEquals(PermissionRequest.REQUEST_CODE, shadowOf(host).getLastRequestedPermission().requestCode);
    // Clears whatever was recorded so far, so the assertNull below checks only what happens after
    // the user's answer.
    shadowOf(host).clearNextStartedActivities();
    // Calls the static handler directly to stand in for the user denying the prompt. No editor may
    // start then.
    PermissionRequest.onRequestPermissionsResult(PermissionRequest.REQUEST_CODE, permissions, new int[] {PackageManager.PERMISSION_DENIED});
    assertNull(shadowOf(host).getNextStartedActivity());

    new PhotoEditorBuilder(host).startActivityForResult(host, 3);
    shadowOf(host).clearNextStartedActivities();
    PermissionRequest.onRequestPermissionsResult(PermissionRequest.REQUEST_CODE, permissions, new int[] {PackageManager.PERMISSION_GRANTED});
    // The caller's request code 3 survives the permission round trip and is used once the
    // permission is granted.
    assertEquals(3, shadowOf(host).getNextStartedActivityForResult().requestCode);
  }
}

/*
 * Bridges editor state events to a PhotoEditorActivity. Each MainThread callback here forwards one
 * event to one activity method. When an activity registers, add also replays each event whose flag
 * in the inherited initStates is set. Several events share a handler: IMAGE_RECT and
 * EditorShowState STATE_REVERTED both open the forced tool, while ENTER_GROUND and UiStateMenu
 * STATE_REVERTED both clear the layer selection through the inherited getLayerListSettings.
 */
package ly.img.android.pesdk.ui.activity;

import ly.img.android.events.$EventCall_EditorShowState_IMAGE_RECT_MainThread;
import ly.img.android.events.$EventCall_EditorShowState_STATE_REVERTED_MainThread;
import ly.img.android.events.$EventCall_UiStateMenu_ACCEPT_CLICKED_MainThread;
import ly.img.android.events.$EventCall_UiStateMenu_CANCEL_CLICKED_MainThread;
import ly.img.android.events.$EventCall_UiStateMenu_CLOSE_CLICKED_MainThread;
import ly.img.android.events.$EventCall_UiStateMenu_ENTER_GROUND_MainThread;
import ly.img.android.events.$EventCall_UiStateMenu_SAVE_CLICKED_MainThread;
import ly.img.android.events.$EventCall_UiStateMenu_STATE_REVERTED_MainThread;
import ly.img.android.pesdk.ui.all.events.$EventSet;
import ly.img.android.pesdk.utils.ThreadUtils;

/**
 * Dispatches editor events to a {@link PhotoEditorActivity}.
 */
@Deprecated
@SuppressWarnings("unchecked")
public class $PhotoEditorActivity_EventAccessor extends $EventSet implements
    $EventCall_UiStateMenu_ACCEPT_CLICKED_MainThread<PhotoEditorActivity>,
        $EventCall_UiStateMenu_SAVE_CLICKED_MainThread<PhotoEditorActivity>,
        $EventCall_EditorShowState_STATE_REVERTED_MainThread<PhotoEditorActivity>,
        $EventCall_UiStateMenu_ENTER_GROUND_MainThread<PhotoEditorActivity>,
        $EventCall_EditorShowState_IMAGE_RECT_MainThread<PhotoEditorActivity>,
        $EventCall_UiStateMenu_CLOSE_CLICKED_MainThread<PhotoEditorActivity>,
        $EventCall_UiStateMenu_STATE_REVERTED_MainThread<PhotoEditorActivity>,
        $EventCall_UiStateMenu_CANCEL_CLICKED_MainThread<PhotoEditorActivity> {
    /**
     * Registers the activity with the inherited set. It then checks six events by name through
     * findId and initStates, and for each flagged one schedules the matching handler with
     * ThreadUtils.runOnMainThread, in the order written here. The two STATE_REVERTED events are
     * not replayed. Because of the cast, any argument that is not a PhotoEditorActivity throws
     * ClassCastException before super.add runs.
     */
    @Override
    public synchronized void add(Object rawObject) {
        final PhotoEditorActivity object = (PhotoEditorActivity) rawObject;
        super.add(object);

        // A set IMAGE_RECT flag replays as openForceTool, the same handler its live callback uses.
        if (initStates[findId("EditorShowState_IMAGE_RECT")]) {
            // Each runnable captures the final local, so it acts on the activity added here even
            // if it runs later.
            ThreadUtils.runOnMainThread(new ThreadUtils.MainThreadRunnable() {
                @Override
                public void run() {
                    object.openForceTool();
                }
            });
        }

        if (initStates[findId("UiStateMenu_ENTER_GROUND")]) {
            ThreadUtils.runOnMainThread(new ThreadUtils.MainThreadRunnable() {
                @Override
                public void run() {
                    // getLayerListSettings is resolved when the runnable runs, not when add is
                    // called.
                    object.onEnterMainMenu(getLayerListSettings());
                }
            });
        }

        if (initStates[findId("UiStateMenu_ACCEPT_CLICKED")]) {
            ThreadUtils.runOnMainThread(new ThreadUtils.MainThreadRunnable() {
                @Override
                public void run() {
                    object.onAcceptClicked();
                }
            });
        }

        if (initStates[findId("UiStateMenu_CANCEL_CLICKED")]) {
            ThreadUtils.runOnMainThread(new ThreadUtils.MainThreadRunnable() {
                @Override
                public void run() {
                    object.onCancelClicked();
                }
            });
        }

        if (initStates[findId("UiStateMenu_CLOSE_CLICKED")]) {
            ThreadUtils.runOnMainThread(new ThreadUtils.MainThreadRunnable() {
                @Override
                public void run() {
                    object.onCloseClicked();
                }
            });
        }

        if (initStates[findId("UiStateMenu_SAVE_CLICKED")]) {
            ThreadUtils.runOnMainThread(new ThreadUtils.MainThreadRunnable() {
                @Override
                public void run() {
                    object.onSaveClicked();
                }
            });
        }
    }

    @Override
    public void $callEvent_UiStateMenu_ACCEPT_CLICKED_MainThread(PhotoEditorActivity object) {
        object.onAcceptClicked();
    }

    @Override
    public void $callEvent_UiStateMenu_SAVE_CLICKED_MainThread(PhotoEditorActivity object) {
        object.onSaveClicked();
    }

    /**
     * A show-state revert reopens the configured initial tool, just as a new image rect does.
     */
    @Override
    public void $callEvent_EditorShowState_STATE_REVERTED_MainThread(PhotoEditorActivity object) {
        object.openForceTool();
    }

    @Override
    public void $callEvent_UiStateMenu_ENTER_GROUND_MainThread(PhotoEditorActivity object) {
        object.onEnterMainMenu(getLayerListSettings());
    }

    @Override
    public void $callEvent_EditorShowState_IMAGE_RECT_MainThread(PhotoEditorActivity object) {
        object.openForceTool();
    }

    @Override
    public void $callEvent_UiStateMenu_CLOSE_CLICKED_MainThread(PhotoEditorActivity object) {
        object.onCloseClicked();
    }

    @Override
    public void $callEvent_UiStateMenu_STATE_REVERTED_MainThread(PhotoEditorActivity object) {
        // A menu revert only clears the layer selection, as entering the main menu does.
        object.onEnterMainMenu(getLayerListSettings());
    }

    @Override
    public void $callEvent_UiStateMenu_CANCEL_CLICKED_MainThread(PhotoEditorActivity object) {
        object.onCancelClicked();
    }
}

/*
 * Hosts the editor screen and turns menu events into navigation and results. The event accessor
 * calls the protected handlers, which step the UiStateMenu back, open the configured start tool,
 * close the editor or export. Closing returns RESULT_CANCELED with the settings dump and the
 * source image. Saving exports when needed and then passes both Uris to onImageReady, which builds
 * the RESULT_OK intent on a worker thread and finishes on the UI thread. onCreate must run first,
 * since it sets the menuState and rootView that the handlers and back handling use.
 */
package ly.img.android.pesdk.ui.activity;

import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.MainThread;
import android.support.annotation.NonNull;
import android.view.View;

import java.io.File;

import ly.img.android.pesdk.backend.model.state.EditorLoadSettings;
import ly.img.android.pesdk.backend.model.state.EditorSaveSettings;
import ly.img.android.pesdk.backend.model.state.LayerListSettings;
import ly.img.android.pesdk.backend.model.state.ProgressState;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler;
import ly.img.android.pesdk.ui.all.R;
import ly.img.android.pesdk.ui.model.state.UiConfigMainMenu;
import ly.img.android.pesdk.ui.model.state.UiConfigTheme;
import ly.img.android.pesdk.ui.model.state.UiStateMenu;
import ly.img.android.pesdk.ui.panels.MenuToolPanel;
import ly.img.android.pesdk.ui.utils.PermissionRequest;
import ly.img.android.pesdk.ui.widgets.ConfirmPopupView;
import ly.img.android.pesdk.utils.OrientationSensor;
import ly.img.android.pesdk.utils.ThreadUtils;

/**
 * Activity hosting a photo editor session.
 */
public class PhotoEditorActivity extends ImgLyActivity {

    /**
     * Menu navigation state taken from the state handler in onCreate; the handlers use it to open
     * tools and step back.
     */
    private UiStateMenu menuState;
    /**
     * Root of the inflated layout; it anchors the confirm popup and is used to detect an open
     * popup on back press.
     */
    private View rootView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The theme is set before setContentView so the layout inflates with the configured theme.
        setTheme(getStateHandler().getSettingsModel(UiConfigTheme.class).getTheme());

        setContentView(R.layout.imgly_activity_photo_editor);
        rootView = findViewById(R.id.rootView);
        getStateHandler().registerSettingsEventListener(this);
        menuState = getStateHandler().getStateModel(UiStateMenu.class);

    }

    /**
     * Finishes with RESULT_CANCELED, yet still returns the settings dump and the source image in
     * the result intent.
     */
    private void closeEditor() {
        Intent result = new Intent();
        StateHandler stateHandler = getStateHandler();
        result.putExtra("SETTINGS_LIST", stateHandler.createSettingsListDump());

        EditorLoadSettings loadState = stateHandler.getSettingsModel(EditorLoadSettings.class);
        {
            Uri input = loadState.getImageSource();

            if (input != null && input.getScheme() != null) {
                result.putExtra("SOURCE_IMAGE_PATH",
                        input.getScheme().equals("file") ? input.getPath() : input.toString()
                );
            }
        }
        // The Uri extra is written even when the source is null, unlike the path extra above.
        result.putExtra("SOURCE_IMAGE_URI", stateHandler.getSettingsModel(EditorLoadSettings.class).getImageSource());

        setResult(RESULT_CANCELED, result);
        finish();
    }

    /**
     * Opens the initial tool configured in {@link UiConfigMainMenu}, if any.
     *
     * @see UiConfigMainMenu
     */
    @MainThread
    protected void openForceTool() {
        // With no initial tool configured, nothing opens and the menu stays where it is.
        UiConfigMainMenu menuConfig = getStateHandler().getStateModel(UiConfigMainMenu.class);
        String initialTool = menuConfig.getInitialTool();
        if (initialTool != null) {
            menuState.openMainTool(initialTool);
        }
    }

    /**
     * Clears the current layer selection.
     *
     * @param layerListSettings
     * @see LayerListSettings
     */
    @MainThread
    protected void onEnterMainMenu(LayerListSettings layerListSettings) {
        layerListSettings.setSelected(null);
    }

    /**
     * Leaves the current tool, keeping its changes.
     */
    @MainThread
    protected void onAcceptClicked() {
        menuState.goBackwards(false);
    }

    /**
     * Leaves the current tool, discarding its changes.
     */
    @MainThread
    protected void onCancelClicked() {
        menuState.goBackwards(true);
    }

    /**
     * Closes the editor, asking for confirmation unless it can close directly.
     */
    @MainThread
    protected void onCloseClicked() {
        StateHandler stateHandler = getStateHandler();
        EditorLoadSettings loadSettings = stateHandler.getSettingsModel(EditorLoadSettings.class);
        // Closes at once only when the source is delete-protected and nothing has changed. In
        // every other case a confirm popup asks first, and a negative answer leaves the editor
        // open.
        if (loadSettings.isDeleteProtectedSource() && !stateHandler.hasChanges()) {
            closeEditor();
        } else {
            new ConfirmPopupView(this)
                    .setListener(new ConfirmPopupView.Listener() {
                        @Override
                        public void onConfirmPopupResult(boolean isPositive) {
                            if (isPositive) closeEditor();
                        }
                    })
                    .show(rootView);
        }
    }

    /**
     * Start the exporting of the result image
     */
    @MainThread
    protected void onSaveClicked() {
        final StateHandler stateHandler = getStateHandler();
        // The export start is announced first; onImageReady later announces the finish on the UI
        // thread.
        stateHandler.getStateModel(ProgressState.class).notifyExportStart();

        EditorLoadSettings loadSettings = stateHandler.getStateModel(EditorLoadSettings.class);
        final EditorSaveSettings saveSettings = stateHandler.getStateModel(EditorSaveSettings.class);

        if (saveSettings.isExportNecessary() && !loadSettings.isImageIsBroken()) {
            saveSettings.saveImage(new EditorSaveSettings.OnImageSaved() {
                @Override
                public void imageSaved(StateHandler stateHandler, Uri inputPath, Uri outputPath) {
                    // The save policy is read from the state handler that is handed to the
                    // callback.
                    EditorSaveSettings saveSettings = stateHandler.getStateModel(EditorSaveSettings.class);
                    onImageReady(inputPath, outputPath, saveSettings.getSavePolicy());
                }
            });
        } else {
            Uri inputPath = loadSettings.getImageSource();
            onImageReady(inputPath, inputPath, saveSettings.getSavePolicy());
        }

    }

    @Override
    public void onBackPressed() {
        // An open confirm popup takes the back press first. Otherwise the main menu panel leads to
        // close, a cancelable tool to cancel and any other tool to accept. Each goes through the
        // state notifications rather than calling the handlers directly.
        if (!ConfirmPopupView.onBackPressed(rootView)) {
            if (menuState.getCurrentTool() instanceof MenuToolPanel) {
                menuState.notifyCloseClicked();
            } else if (menuState.getCurrentTool().isCancelable()) {
                menuState.notifyCancelClicked();
            } else {
                menuState.notifyAcceptClicked();
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String permissions[], @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result to PermissionRequest after the framework has handled it.
        PermissionRequest.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the shared orientation sensor while the activity is paused.
        OrientationSensor.getInstance().stop();
    }

    /**
     * Called when the export is done. Writes the source and result {@link Uri}s, both as
     * path {@link String} and as {@link Uri}, into the result {@link Intent} and finishes the activity.
     *
     * @param src_image Source image {@link Uri}
     * @param res_image Result image {@link Uri}
     * @param savePolicy policy deciding which images are returned
     */
    public void onImageReady(final Uri src_image, final Uri res_image, final EditorSaveSettings.SavePolicy savePolicy) {

        // The intent is assembled, and any source file deleted, in a named task on the ThreadUtils
        // worker, off the UI thread.
        ThreadUtils.getWorker().addTask(new ThreadUtils.SequencedThreadRunnable("OnResultSaving") {
            @Override
            public void run() {

                final Intent result = new Intent();
                result.putExtra("SETTINGS_LIST", getStateHandler().createSettingsListDump());

                // The first two policies return both images. The next two return the result,
                // delete the source file unless it is the result, then fall through to add the
                // source extras. The last returns only the source and the settings.
                switch (savePolicy) {
                    case KEEP_SOURCE_AND_CREATE_ALWAYS_OUTPUT:
                    case KEEP_SOURCE_AND_CREATE_OUTPUT_IF_NECESSARY: {
                        result.putExtra("SOURCE_IMAGE_PATH",
                                src_image.getScheme().equals("file") ? src_image.getPath() : src_image.toString()
                        );
                        result.putExtra("SOURCE_IMAGE_URI", src_image);
                        result.putExtra("RESULT_IMAGE_PATH",
                                res_image.getScheme().equals("file") ? res_image.getPath() : res_image.toString()
                        );
                        result.putExtra("RESULT_IMAGE_URI", res_image);
                        break;
                    }
                    case RETURN_ALWAYS_ONLY_OUTPUT:
                    case RETURN_SOURCE_OR_CREATE_OUTPUT_IF_NECESSARY: {
                        result.putExtra("RESULT_IMAGE_PATH",
                                res_image.getScheme().equals("file") ? res_image.getPath() : res_image.toString()
                        );
                        result.putExtra("RESULT_IMAGE_URI", res_image);
                        if(src_image != null && !src_image.equals(res_image)) {
                            File file = new File(src_image.getPath());
                            if(file.exists()) {
                                //noinspection ResultOfMethodCallIgnored
                                file.delete();
                            }
                        }
                    }
                    //NO BREAK
                    case RENDER_NOTHING_RETURN_SOURCE_AND_SETTINGS_LIST: {
                        if(src_image != null) {
                            result.putExtra("SOURCE_IMAGE_PATH",
                                    src_image.getScheme().equals("file") ? src_image.getPath() : src_image.toString()
                            );
                            result.putExtra("SOURCE_IMAGE_URI", src_image);
                        }
                    } break;
                    // Any other policy throws here on the worker thread, so the finishing step
                    // below is not reached.
                    default:
                        throw new RuntimeException("Unsupported save policy");
                }

                // The export-finish notice, the result and finish all run together on the UI
                // thread, after the intent is complete.
                runOnUi(new ThreadUtils.MainThreadRunnable() {
                    @Override
                    public void run() {
                        getStateHandler().getStateModel(ProgressState.class).notifyExportFinish();
                        setResult(RESULT_OK, result);
                        finish();
                    }
                });
            }
        });

    }

}

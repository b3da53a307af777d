package ly.img.android.pesdk.backend.model.state;

import android.net.Uri;
import android.os.Parcel;

import ly.img.android.pesdk.annotations.StateEvents;
import ly.img.android.pesdk.backend.export.ImageExporter;
import ly.img.android.pesdk.backend.model.state.manager.Settings;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler;
import ly.img.android.pesdk.utils.ThreadUtils;

/**
 * How the editor saves: the policy that decides which images are written and returned.
 */
public class EditorSaveSettings extends Settings<EditorSaveSettings.Event> {
  @StateEvents
  enum Event {
  }

  public enum SavePolicy {
    KEEP_SOURCE_AND_CREATE_ALWAYS_OUTPUT,
    KEEP_SOURCE_AND_CREATE_OUTPUT_IF_NECESSARY,
    RETURN_ALWAYS_ONLY_OUTPUT,
    RETURN_SOURCE_OR_CREATE_OUTPUT_IF_NECESSARY,
    RENDER_NOTHING_RETURN_SOURCE_AND_SETTINGS_LIST
  }

  private SavePolicy savePolicy = SavePolicy.KEEP_SOURCE_AND_CREATE_ALWAYS_OUTPUT;

  public EditorSaveSettings() {
    super(Event.class);
  }

  protected EditorSaveSettings(Parcel in) {
    super(in);
    savePolicy = SavePolicy.values()[in.readInt()];
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    super.writeToParcel(dest, flags);
    dest.writeInt(savePolicy.ordinal());
  }

  public SavePolicy getSavePolicy() {
    return savePolicy;
  }

  public void setSavePolicy(SavePolicy savePolicy) {
    this.savePolicy = savePolicy;
  }

  /**
   * The "ALWAYS" policies always write an output, the "IF_NECESSARY" ones only when the
   * settings have changes, and RENDER_NOTHING never.
   */
  public boolean isExportNecessary() {
    switch (savePolicy) {
      case KEEP_SOURCE_AND_CREATE_ALWAYS_OUTPUT:
      case RETURN_ALWAYS_ONLY_OUTPUT:
        return true;
      case RENDER_NOTHING_RETURN_SOURCE_AND_SETTINGS_LIST:
        return false;
      default:
        return getStateHandler().hasChanges();
    }
  }

  /**
   * Writes the result image on the worker thread, then hands both images to the callback there.
   */
  public void saveImage(final OnImageSaved callback) {
    final StateHandler stateHandler = getStateHandler();
    final Uri source = getStateModel(EditorLoadSettings.class).getImageSource();
    ThreadUtils.getWorker().addTask(new ThreadUtils.SequencedThreadRunnable("ImageExport") {
      @Override
      public void run() {
        callback.imageSaved(stateHandler, source, ImageExporter.export(stateHandler.getContext(), source));
      }
    });
  }

  public interface OnImageSaved {
    void imageSaved(StateHandler stateHandler, Uri inputPath, Uri outputPath);
  }
}

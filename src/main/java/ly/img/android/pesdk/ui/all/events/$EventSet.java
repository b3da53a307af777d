package ly.img.android.pesdk.ui.all.events;

import ly.img.android.pesdk.backend.model.EventSetInterface;
import ly.img.android.pesdk.backend.model.state.AssetConfig;
import ly.img.android.pesdk.backend.model.state.EditorLoadSettings;
import ly.img.android.pesdk.backend.model.state.EditorSaveSettings;
import ly.img.android.pesdk.backend.model.state.EditorShowState;
import ly.img.android.pesdk.backend.model.state.HistoryState;
import ly.img.android.pesdk.backend.model.state.LayerListSettings;
import ly.img.android.pesdk.backend.model.state.ProgressState;
import ly.img.android.pesdk.backend.model.state.TransformSettings;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler;
import ly.img.android.pesdk.ui.model.state.UiConfigMainMenu;
import ly.img.android.pesdk.ui.model.state.UiConfigTheme;
import ly.img.android.pesdk.ui.model.state.UiState;
import ly.img.android.pesdk.ui.model.state.UiStateMenu;
import ly.img.android.pesdk.utils.WeakCallSet;

/**
 * Base for the per-class event accessors. It holds the handler's init flags and looks up each
 * state model through the handler the first time it is asked for, then caches it.
 */
public abstract class $EventSet extends WeakCallSet<Object> implements EventSetInterface {

  protected boolean[] initStates;
  private StateHandler handler;
  /**
   * Maps an event name to its index in initStates. This needs setHandler to have run first, or
   * handler is null.
   */
  protected int findId(String id) {
    return handler.findId(id);
  }

  /**
   * Call this before findId or any getter. The array is stored by reference, so the handler's
   * later writes to it are seen here.
   */
  @Override
  public void setHandler(StateHandler handler, boolean[] initStates) {
    this.handler = handler;
    this.initStates = initStates;
  }

  /**
   * Each field has the same name as its type. In the class literal below, the name still resolves
   * to the type.
   */
  private EditorShowState EditorShowState = null;
  protected EditorShowState getEditorShowState() {
    // A null result is not cached, so the lookup repeats on every call until the handler returns a
    // model. There is no locking, so concurrent first calls may each do the lookup.
    if (EditorShowState == null) {
      EditorShowState = handler.getStateModel(EditorShowState.class);
    }
    return EditorShowState;
  }

  private ProgressState ProgressState = null;
  protected ProgressState getProgressState() {
    if (ProgressState == null) {
      ProgressState = handler.getStateModel(ProgressState.class);
    }
    return ProgressState;
  }

  private UiConfigTheme UiConfigTheme = null;
  protected UiConfigTheme getUiConfigTheme() {
    if (UiConfigTheme == null) {
      UiConfigTheme = handler.getStateModel(UiConfigTheme.class);
    }
    return UiConfigTheme;
  }

  private HistoryState HistoryState = null;
  protected HistoryState getHistoryState() {
    if (HistoryState == null) {
      HistoryState = handler.getStateModel(HistoryState.class);
    }
    return HistoryState;
  }

  private EditorLoadSettings EditorLoadSettings = null;
  protected EditorLoadSettings getEditorLoadSettings() {
    if (EditorLoadSettings == null) {
      EditorLoadSettings = handler.getStateModel(EditorLoadSettings.class);
    }
    return EditorLoadSettings;
  }

  private UiStateMenu UiStateMenu = null;
  protected UiStateMenu getUiStateMenu() {
    if (UiStateMenu == null) {
      UiStateMenu = handler.getStateModel(UiStateMenu.class);
    }
    return UiStateMenu;
  }

  private UiConfigMainMenu UiConfigMainMenu = null;
  protected UiConfigMainMenu getUiConfigMainMenu() {
    if (UiConfigMainMenu == null) {
      UiConfigMainMenu = handler.getStateModel(UiConfigMainMenu.class);
    }
    return UiConfigMainMenu;
  }

  private AssetConfig AssetConfig = null;
  protected AssetConfig getAssetConfig() {
    if (AssetConfig == null) {
      AssetConfig = handler.getStateModel(AssetConfig.class);
    }
    return AssetConfig;
  }

  private EditorSaveSettings EditorSaveSettings = null;
  protected EditorSaveSettings getEditorSaveSettings() {
    if (EditorSaveSettings == null) {
      EditorSaveSettings = handler.getStateModel(EditorSaveSettings.class);
    }
    return EditorSaveSettings;
  }

  private LayerListSettings LayerListSettings = null;
  protected LayerListSettings getLayerListSettings() {
    if (LayerListSettings == null) {
      LayerListSettings = handler.getStateModel(LayerListSettings.class);
    }
    return LayerListSettings;
  }

  private UiState UiState = null;
  protected UiState getUiState() {
    if (UiState == null) {
      UiState = handler.getStateModel(UiState.class);
    }
    return UiState;
  }

  private TransformSettings TransformSettings = null;
  protected TransformSettings getTransformSettings() {
    if (TransformSettings == null) {
      TransformSettings = handler.getStateModel(TransformSettings.class);
    }
    return TransformSettings;
  }

}

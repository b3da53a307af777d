/*
 * Gives event sets lazy, cached access to the editor's state models and to per-event "already
 * fired" flags. A StateHandler and a boolean array arrive together through setHandler. findId maps
 * an event name to an index in that array. Each protected getter asks the handler for its model on
 * first use and keeps it in a field. Subclasses combine these: they check initStates at the index
 * from findId to replay events that fired before a listener joined, and they read the needed state
 * model when dispatching. setHandler must run before findId or any getter, since both dereference
 * handler.
 */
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

public abstract class $EventSet extends WeakCallSet<Object> implements EventSetInterface {

  /**
   * Indexed by the ids findId returns; an entry is true when that event has already been raised,
   * which lets subclasses replay it to late listeners.
   */
  protected boolean[] initStates;
  private StateHandler handler;
  /**
   * Delegates entirely to the handler, so the index is only meaningful for the initStates array
   * passed along with that same handler.
   */
  protected int findId(String id) {
    return handler.findId(id);
  }

  @Override
  public void setHandler(StateHandler handler, boolean[] initStates) {
    // Stores the handler without clearing any cached model, so a model already fetched keeps
    // coming from the handler that first served it.
    this.handler = handler;
    this.initStates = initStates;
  }

  /**
   * Every getter below follows one pattern: null means not yet fetched, the first call fetches
   * from the handler, and later calls return the cached instance without another lookup.
   */
  private EditorShowState editorShowState = null;
  protected EditorShowState getEditorShowState() {
    if (editorShowState == null) {
      editorShowState = handler.getStateModel(EditorShowState.class);
    }
    return editorShowState;
  }

  private ProgressState progressState = null;
  protected ProgressState getProgressState() {
    if (progressState == null) {
      progressState = handler.getStateModel(ProgressState.class);
    }
    return progressState;
  }

  private UiConfigTheme uiConfigTheme = null;
  protected UiConfigTheme getUiConfigTheme() {
    if (uiConfigTheme == null) {
      uiConfigTheme = handler.getStateModel(UiConfigTheme.class);
    }
    return uiConfigTheme;
  }

  private HistoryState historyState = null;
  protected HistoryState getHistoryState() {
    if (historyState == null) {
      historyState = handler.getStateModel(HistoryState.class);
    }
    return historyState;
  }

  private EditorLoadSettings editorLoadSettings = null;
  protected EditorLoadSettings getEditorLoadSettings() {
    if (editorLoadSettings == null) {
      editorLoadSettings = handler.getStateModel(EditorLoadSettings.class);
    }
    return editorLoadSettings;
  }

  private UiStateMenu uiStateMenu = null;
  protected UiStateMenu getUiStateMenu() {
    if (uiStateMenu == null) {
      uiStateMenu = handler.getStateModel(UiStateMenu.class);
    }
    return uiStateMenu;
  }

  private UiConfigMainMenu uiConfigMainMenu = null;
  protected UiConfigMainMenu getUiConfigMainMenu() {
    if (uiConfigMainMenu == null) {
      uiConfigMainMenu = handler.getStateModel(UiConfigMainMenu.class);
    }
    return uiConfigMainMenu;
  }

  private AssetConfig assetConfig = null;
  protected AssetConfig getAssetConfig() {
    if (assetConfig == null) {
      assetConfig = handler.getStateModel(AssetConfig.class);
    }
    return assetConfig;
  }

  private EditorSaveSettings editorSaveSettings = null;
  protected EditorSaveSettings getEditorSaveSettings() {
    if (editorSaveSettings == null) {
      editorSaveSettings = handler.getStateModel(EditorSaveSettings.class);
    }
    return editorSaveSettings;
  }

  private LayerListSettings layerListSettings = null;
  protected LayerListSettings getLayerListSettings() {
    if (layerListSettings == null) {
      layerListSettings = handler.getStateModel(LayerListSettings.class);
    }
    return layerListSettings;
  }

  private UiState uiState = null;
  protected UiState getUiState() {
    if (uiState == null) {
      uiState = handler.getStateModel(UiState.class);
    }
    return uiState;
  }

  private TransformSettings transformSettings = null;
  protected TransformSettings getTransformSettings() {
    if (transformSettings == null) {
      transformSettings = handler.getStateModel(TransformSettings.class);
    }
    return transformSettings;
  }

}

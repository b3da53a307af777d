package ly.img.android.pesdk.ui.panels;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ly.img.android.pesdk.backend.model.state.HistoryState;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler;

/**
 * Base of the tool panels that UiStateMenu shows: it inflates the panel's layout into the tool
 * container, registers the panel for its events and animates it in and out.
 */
public abstract class AbstractToolPanel {
  private final StateHandler stateHandler;
  private View panelView;

  public AbstractToolPanel(@NonNull StateHandler stateHandler) {
    this.stateHandler = stateHandler;
  }

  public StateHandler getStateHandler() {
    return stateHandler;
  }

  protected abstract int getLayoutResource();

  /**
   * The HistoryState level that the panel's local undo and redo work on.
   */
  protected abstract int getHistoryLevel();

  protected void onAttached(Context context, @NonNull View panelView) {
    stateHandler.registerSettingsEventListener(this);
  }

  protected abstract void onDetached();

  @NonNull
  protected abstract Animator createShowAnimator(@NonNull View panelView);

  @NonNull
  protected abstract Animator createExitAnimator(@NonNull View panelView);

  /**
   * A cancelable tool is left by back with its changes undone; any other one keeps them.
   */
  public boolean isCancelable() {
    return true;
  }

  protected void undoLocalState() {
    stateHandler.getStateModel(HistoryState.class).undo(getHistoryLevel());
  }

  protected void redoLocalState() {
    stateHandler.getStateModel(HistoryState.class).redo(getHistoryLevel());
  }

  public void attach(ViewGroup container) {
    panelView = LayoutInflater.from(container.getContext()).inflate(getLayoutResource(), container, false);
    container.addView(panelView);
    onAttached(container.getContext(), panelView);
    createShowAnimator(panelView).start();
  }

  /**
   * Removes the panel's view once its exit animation has ended.
   */
  public void detach() {
    final View view = panelView;
    Animator animator = createExitAnimator(view);
    animator.addListener(new AnimatorListenerAdapter() {
      @Override
      public void onAnimationEnd(Animator animation) {
        ((ViewGroup) view.getParent()).removeView(view);
      }
    });
    animator.start();
    onDetached();
  }
}

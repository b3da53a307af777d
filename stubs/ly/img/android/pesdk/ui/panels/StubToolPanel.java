package ly.img.android.pesdk.ui.panels;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.TextView;

import ly.img.android.pesdk.backend.model.state.TransformSettings;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler;

/**
 * Stand-in for the tool panels of the maker's other modules (transform, filter, text, ...), which
 * are not part of this one. It shows the tool's id, so that a menu click opens a tool, and accept,
 * cancel or back leave it again. The transform tool cannot be cancelled while its crop is forced.
 */
public class StubToolPanel extends AbstractToolPanel {
  private final String toolId;

  public StubToolPanel(@NonNull StateHandler stateHandler, String toolId) {
    super(stateHandler);
    this.toolId = toolId;
  }

  @Override
  protected int getLayoutResource() {
    return android.R.layout.simple_list_item_1;
  }

  @Override
  protected int getHistoryLevel() {
    return 1;
  }

  @Override
  protected void onAttached(Context context, @NonNull View panelView) {
    super.onAttached(context, panelView);
    ((TextView) panelView).setText(toolId);
  }

  @Override
  protected void onDetached() {
    // Holds nothing to release.
  }

  @NonNull
  @Override
  protected Animator createShowAnimator(@NonNull View panelView) {
    return ObjectAnimator.ofFloat(panelView, View.ALPHA, 0, 1);
  }

  @NonNull
  @Override
  protected Animator createExitAnimator(@NonNull View panelView) {
    return ObjectAnimator.ofFloat(panelView, View.ALPHA, 1, 0);
  }

  @Override
  public boolean isCancelable() {
    return !("imgly_tool_transform".equals(toolId) && getStateHandler().getStateModel(TransformSettings.class).needForceCrop());
  }
}

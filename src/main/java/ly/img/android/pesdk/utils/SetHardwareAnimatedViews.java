/*
 * Acts as an Animator listener that puts every given view on a hardware layer when the animation
 * starts and removes the layer when it ends, so the views are drawn from cached textures while
 * they move.
 */
package ly.img.android.pesdk.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Draws the given views in a hardware layer while an animation runs.
 */
public class SetHardwareAnimatedViews extends AnimatorListenerAdapter {
  private final View[] views;

  public SetHardwareAnimatedViews(View... views) {
    this.views = views;
  }

  @Override
  public void onAnimationStart(Animator animation) {
    setLayerType(View.LAYER_TYPE_HARDWARE);
  }

  @Override
  public void onAnimationEnd(Animator animation) {
    setLayerType(View.LAYER_TYPE_NONE);
  }

  private void setLayerType(int layerType) {
    for (View view : views) {
      view.setLayerType(layerType, null);
    }
  }
}

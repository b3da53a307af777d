package ly.img.android.pesdk.ui.widgets;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import ly.img.android.pesdk.ui.all.R;

/**
 * Asks for a yes or no above the editor's views; back answers no.
 */
public class ConfirmPopupView extends LinearLayout implements View.OnClickListener {
  private Listener listener;

  public ConfirmPopupView(Context context) {
    super(context);
    setOrientation(VERTICAL);
    setGravity(Gravity.CENTER);
    setBackgroundColor(0xDD000000);
    // Takes the touches, so that the views below stay untouched while it asks.
    setClickable(true);
    inflate(context, R.layout.imgly_popup_confirm, this);
    findViewById(R.id.positiveButton).setOnClickListener(this);
    findViewById(R.id.negativeButton).setOnClickListener(this);
  }

  public ConfirmPopupView setListener(Listener listener) {
    this.listener = listener;
    return this;
  }

  public void show(View rootView) {
    ((ViewGroup) rootView).addView(this, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
  }

  /**
   * Answers an open popup in the root view with no. False when none was open.
   */
  public static boolean onBackPressed(View rootView) {
    ViewGroup root = (ViewGroup) rootView;
    for (int i = root.getChildCount() - 1; i >= 0; i--) {
      if (root.getChildAt(i) instanceof ConfirmPopupView) {
        ((ConfirmPopupView) root.getChildAt(i)).answer(false);
        return true;
      }
    }
    return false;
  }

  @Override
  public void onClick(View view) {
    answer(view.getId() == R.id.positiveButton);
  }

  private void answer(boolean isPositive) {
    ((ViewGroup) getParent()).removeView(this);
    if (listener != null) {
      listener.onConfirmPopupResult(isPositive);
    }
  }

  public interface Listener {
    void onConfirmPopupResult(boolean isPositive);
  }
}

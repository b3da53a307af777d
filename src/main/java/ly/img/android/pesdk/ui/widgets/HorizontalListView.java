/*
 * Sets a horizontal, non-reversed LinearLayoutManager in its XML-inflation constructor, so layouts
 * that use this view need not set one.
 */
package ly.img.android.pesdk.ui.widgets;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * A list that runs from left to right.
 */
public class HorizontalListView extends RecyclerView {
  public HorizontalListView(Context context, AttributeSet attrs) {
    super(context, attrs);
    setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
  }
}

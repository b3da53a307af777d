/*
 * Binds a list of mixed items to one reused row layout and passes each clicked item to the
 * listener. Each bind resets every view property, because holders are recycled between item types.
 * The list is kept by reference, so any change to it must be followed by setData or invalidateItem
 * to be redrawn.
 */
package ly.img.android.pesdk.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Collections;
import java.util.List;

import ly.img.android.pesdk.ui.all.R;
import ly.img.android.pesdk.ui.panels.item.HistoryOption;
import ly.img.android.pesdk.ui.panels.item.SpaceFillItem;
import ly.img.android.pesdk.ui.panels.item.ToolItem;

/**
 * Shows ToolItems (icon and name), HistoryOptions (icon, dimmed while disabled) and
 * SpaceFillItems in a list, and reports clicks on them.
 */
@SuppressWarnings("unchecked")
public class DataSourceListAdapter extends RecyclerView.Adapter<DataSourceListAdapter.ViewHolder> {
  private final Context context;
  /**
   * Starts as an empty list, so getItemCount returns 0 until setData is called.
   */
  private List<?> data = Collections.emptyList();
  private OnItemClickListener listener;

  public DataSourceListAdapter(Context context) {
    this.context = context;
  }

  public void setData(List<?> data) {
    // The list is not copied, and every row is redrawn, whatever the size of the change.
    this.data = data;
    notifyDataSetChanged();
  }

  public void setOnItemClickListener(OnItemClickListener listener) {
    this.listener = listener;
  }

  public void invalidateItem(Object item) {
    // indexOf uses equals and finds only the first match; an item that is not in the list is
    // ignored.
    int position = data.indexOf(item);
    if (position >= 0) {
      notifyItemChanged(position);
    }
  }

  @Override
  public int getItemCount() {
    return data.size();
  }

  @Override
  public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.imgly_list_item, parent, false));
  }

  @Override
  public void onBindViewHolder(ViewHolder holder, int position) {
    Object item = data.get(position);
    // Only a HistoryOption can be disabled; every other item type stays enabled and fully opaque.
    boolean enabled = !(item instanceof HistoryOption) || ((HistoryOption) item).isEnabled();
    holder.itemView.setEnabled(enabled);
    holder.itemView.setAlpha(enabled ? 1f : 0.3f);
    // A SpaceFillItem's minimum width is its width times the icon's layout width, so 2 × 48 px
    // gives 96 px; other items reset it to 0.
    holder.itemView.setMinimumWidth(item instanceof SpaceFillItem ? ((SpaceFillItem) item).getWidth() * holder.icon.getLayoutParams().width : 0);
    // Non-ToolItems get a null label, so a recycled row drops the last ToolItem's name.
    holder.label.setText(item instanceof ToolItem ? context.getString(((ToolItem) item).getName()) : null);
    if (item instanceof ToolItem) {
      holder.icon.setImageResource(((ToolItem) item).getIcon().getResourceId());
    } else if (item instanceof HistoryOption) {
      holder.icon.setImageResource(((HistoryOption) item).getIconResource());
    } else {
      // Clears the icon, so a recycled row does not keep an old image.
      holder.icon.setImageDrawable(null);
    }
  }

  public interface OnItemClickListener<T> {
    void onItemClick(T entity);
  }

  class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    final ImageView icon;
    final TextView label;

    ViewHolder(View itemView) {
      super(itemView);
      icon = itemView.findViewById(R.id.icon);
      label = itemView.findViewById(R.id.label);
      itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
      // Clicks are ignored until a listener is set; the item is looked up at click time, by the
      // holder's current position.
      if (listener != null) {
        listener.onItemClick(data.get(getAdapterPosition()));
      }
    }
  }
}

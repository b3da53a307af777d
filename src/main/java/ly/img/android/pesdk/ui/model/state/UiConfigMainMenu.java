/*
 * Holds the main-menu configuration: the ordered list of tool entries the menu shows, and an
 * optional tool to open first. The constructor fills the default list, adding one entry per
 * enabled feature in a fixed order, and callers may replace the entries through either setToolList
 * overload. getInitialTool resolves the starting tool and falls back to the aspect config and
 * transform state when no tool was set explicitly. The object is Parcelable: it writes the
 * superclass state, then the tool list, then the initial tool, and the Parcel constructor reads
 * them back in that same order.
 */
package ly.img.android.pesdk.ui.model.state;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Arrays;

import ly.img.android.Feature;
import ly.img.android.PESDK;
import ly.img.android.pesdk.annotations.StateEvents;
import ly.img.android.pesdk.backend.decoder.ImageSource;
import ly.img.android.pesdk.backend.model.state.TransformSettings;
import ly.img.android.pesdk.backend.model.state.manager.Settings;
import ly.img.android.pesdk.ui.all.R;
import ly.img.android.pesdk.ui.panels.item.ToolItem;
import ly.img.android.pesdk.ui.utils.DataSourceIdItemList;

public class UiConfigMainMenu extends Settings<UiConfigMainMenu.Event> implements Parcelable {
  @StateEvents
  static enum Event {
    CONFIG_DIRTY
  }

  /**
   * Used both for the default transform entry and as the id getInitialTool returns when forcing a
   * crop, so the two stay equal.
   */
  private static String TRANSFORM_TOOL_ID = "imgly_tool_transform";

  /**
   * Force CROP works only with TRANSFORM tools in the toolList
   */
  private String initialTool = null;
  private DataSourceIdItemList<ToolItem> toolList = new DataSourceIdItemList<ToolItem>();

  public UiConfigMainMenu() {
    super(Event.class);

    // Each check leaves its tool out when the feature is not enabled, so the default list can be
    // empty; the order of these blocks is the order of the entries in the list.
    if (PESDK.hasFeature(Feature.TRANSFORM)) {
      toolList.add(new ToolItem(TRANSFORM_TOOL_ID, R.string.pesdk_transform_title_name, ImageSource.create(R.drawable.imgly_icon_tool_transform)));
    }

    if (PESDK.hasFeature(Feature.FILTER)) {
    toolList.add(new ToolItem("imgly_tool_filter", R.string.pesdk_filter_title_name, ImageSource.create(R.drawable.imgly_icon_tool_filters)));
    }
    if (PESDK.hasFeature(Feature.ADJUSTMENTS)) {
    toolList.add(new ToolItem("imgly_tool_adjustment", R.string.pesdk_adjustments_title_name, ImageSource.create(R.drawable.imgly_icon_tool_adjust)));
    }
    if (PESDK.hasFeature(Feature.STICKER)) {
    toolList.add(new ToolItem("imgly_tool_sticker_selection", R.string.pesdk_sticker_title_name, ImageSource.create(R.drawable.imgly_icon_tool_sticker)));
    }
    if (PESDK.hasFeature(Feature.TEXT)) {
    toolList.add(new ToolItem("imgly_tool_text", R.string.pesdk_text_title_name, ImageSource.create(R.drawable.imgly_icon_tool_text)));
    }

    if (PESDK.hasFeature(Feature.TEXT_DESIGN)) {
    toolList.add(new ToolItem("imgly_tool_text_design", R.string.pesdk_textDesign_title_name, ImageSource.create(R
        .drawable.imgly_icon_tool_text_design))
    );
    }
    if (PESDK.hasFeature(Feature.OVERLAY)) {
    toolList.add(new ToolItem("imgly_tool_overlay", R.string.pesdk_overlay_title_name, ImageSource.create(R.drawable.imgly_icon_tool_overlay)));
    }

    if (PESDK.hasFeature(Feature.FRAME)) {
    toolList.add(new ToolItem("imgly_tool_frame", R.string.pesdk_frame_title_name, ImageSource.create(R.drawable.imgly_icon_tool_frame)));
    }
    if (PESDK.hasFeature(Feature.BRUSH)) {
    toolList.add(new ToolItem("imgly_tool_brush", R.string.pesdk_brush_title_name, ImageSource.create(R.drawable.imgly_icon_tool_brush)));
    }
    if (PESDK.hasFeature(Feature.FOCUS)) {
    toolList.add(new ToolItem("imgly_tool_focus", R.string.pesdk_focus_title_name, ImageSource.create(R.drawable.imgly_icon_tool_focus)));
    }
  }

  public void setToolList(ToolItem... items) {
    // Both overloads pass the items to set on the existing list object; the field itself is not
    // reassigned, so getToolList keeps returning the same object.
    toolList.set(Arrays.asList(items));
  }

  public void setToolList(ArrayList<ToolItem> items) {
    toolList.set(items);
  }

  public DataSourceIdItemList<ToolItem> getToolList() {
    return toolList;
  }

  @Override
  public boolean hasChanges() {
    // Always false, as is hasNonDefaults, so this configuration never reports itself as changed or
    // non-default.
    return false;
  }

  @Override
  public boolean hasNonDefaults() {
    return false;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    super.writeToParcel(dest, flags);
    dest.writeTypedList(toolList);
    dest.writeString(initialTool);
  }

  public String getInitialTool() {
    try {
      // The force-crop mode is consulted only when the transform feature is present and no tool
      // was set explicitly; an explicit initialTool is returned as is.
      if (PESDK.hasFeature(Feature.TRANSFORM) && initialTool == null) {
        UiConfigAspect uiConfigAspect = getStateModel(UiConfigAspect.class);
        // For example, with SHOW_TOOL_WHEN_CROP_UNMATCHED the transform id is returned only while
        // TransformSettings reports needForceCrop; otherwise control breaks out and the null
        // initialTool is returned, as with SHOW_TOOL_NEVER.
        switch (uiConfigAspect.getForceCropMode()) {
          case SHOW_TOOL_ALWAYS:
            return TRANSFORM_TOOL_ID;
          case SHOW_TOOL_WHEN_CROP_UNMATCHED:
            if (getStateModel(TransformSettings.class).needForceCrop()) {
              return TRANSFORM_TOOL_ID;
            }
            break;
          case SHOW_TOOL_NEVER:
            break;
          default:
            throw new RuntimeException("Unsupported ForceCrop mode");
        }
      }
    } catch (NoClassDefFoundError ignored) {}
    return initialTool;

  }

  /**
   * @param initialTool The tool id to use
   */
  public void setInitialTool(String initialTool) {
    this.initialTool = initialTool;
  }

  protected UiConfigMainMenu(Parcel in) {
    super(in);
    this.toolList = DataSourceIdItemList.createTypedDataSourceIdItemList(in, ToolItem.CREATOR);
    this.initialTool = in.readString();
  }

  public static final Parcelable.Creator<UiConfigMainMenu> CREATOR = new Parcelable.Creator<UiConfigMainMenu>() {
    @Override
    public UiConfigMainMenu createFromParcel(Parcel source) {
      return new UiConfigMainMenu(source);
    }

    @Override
    public UiConfigMainMenu[] newArray(int size) {
      return new UiConfigMainMenu[size];
    }
  };
}

/*
 * Maps this module's eighteen layout resources to their data-binding classes, in both directions.
 * getDataBinder turns a layout resource id into a small internal code through
 * INTERNAL_LAYOUT_ID_LOOKUP. It then checks that the root view's tag equals the expected
 * "layout/<name>_0" string before building the matching binding. getLayoutId goes the other way,
 * from a tag string to a resource id, through InnerLayoutIdLookup.sKeys. Layouts not listed here
 * yield null or 0, and collectDependencies returns the two other mappers that cover layouts
 * outside this module.
 */
package com.samsung.knox.launcher;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.samsung.knox.launcher.databinding.AddAppsAlertDialogBindingImpl;
import com.samsung.knox.launcher.databinding.CustomizeActivityBindingImpl;
import com.samsung.knox.launcher.databinding.CustomizeBottomBarBindingImpl;
import com.samsung.knox.launcher.databinding.CustomizeEditNameBindingImpl;
import com.samsung.knox.launcher.databinding.CustomizeIconPickerBindingImpl;
import com.samsung.knox.launcher.databinding.CustomizePreviewBindingImpl;
import com.samsung.knox.launcher.databinding.DebugScreenBindingImpl;
import com.samsung.knox.launcher.databinding.HiddenItemFragmentBindingImpl;
import com.samsung.knox.launcher.databinding.HiddenItemViewBindingImpl;
import com.samsung.knox.launcher.databinding.HomeBottomBarLayoutBindingImpl;
import com.samsung.knox.launcher.databinding.HomeFragmentBindingImpl;
import com.samsung.knox.launcher.databinding.ItemSelectAllLayoutBindingImpl;
import com.samsung.knox.launcher.databinding.ItemViewBindingImpl;
import com.samsung.knox.launcher.databinding.NoAppsLayoutBindingImpl;
import com.samsung.knox.launcher.databinding.QuickMenuItemBindingImpl;
import com.samsung.knox.launcher.databinding.QuickMenuLayoutBindingImpl;
import com.samsung.knox.launcher.databinding.RvSearchItemBindingImpl;
import com.samsung.knox.launcher.databinding.SearchActivityBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The internal codes run densely from 1 to 18 and never use 0. SparseIntArray.get returns 0 for
   * a missing key, so 0 is what marks a layout this mapper does not own. Each code needs a
   * matching case in the getDataBinder switch.
   */
  private final static int LAYOUT_ADDAPPSALERTDIALOG = 1;

  private final static int LAYOUT_CUSTOMIZEACTIVITY = 2;

  private final static int LAYOUT_CUSTOMIZEBOTTOMBAR = 3;

  private final static int LAYOUT_CUSTOMIZEEDITNAME = 4;

  private final static int LAYOUT_CUSTOMIZEICONPICKER = 5;

  private final static int LAYOUT_CUSTOMIZEPREVIEW = 6;

  private final static int LAYOUT_DEBUGSCREEN = 7;

  private final static int LAYOUT_HIDDENITEMFRAGMENT = 8;

  private final static int LAYOUT_HIDDENITEMVIEW = 9;

  private final static int LAYOUT_HOMEBOTTOMBARLAYOUT = 10;

  private final static int LAYOUT_HOMEFRAGMENT = 11;

  private final static int LAYOUT_ITEMSELECTALLLAYOUT = 12;

  private final static int LAYOUT_ITEMVIEW = 13;

  private final static int LAYOUT_NOAPPSLAYOUT = 14;

  private final static int LAYOUT_QUICKMENUITEM = 15;

  private final static int LAYOUT_QUICKMENULAYOUT = 16;

  private final static int LAYOUT_RVSEARCHITEM = 17;

  private final static int LAYOUT_SEARCHACTIVITY = 18;

  /**
   * Keyed by R.layout resource ids, which are arbitrary ints, and valued by the small codes above,
   * so the switch can branch on compile-time constants. The capacity of 18 equals the number of
   * entries put below.
   */
  private final static SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(18);

  static {
    // Every layout needs an entry here as well as a case in getDataBinder. Without an entry,
    // lookup returns 0 and getDataBinder returns null even though a case exists.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.add_apps_alert_dialog, LAYOUT_ADDAPPSALERTDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.customize_activity, LAYOUT_CUSTOMIZEACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.customize_bottom_bar, LAYOUT_CUSTOMIZEBOTTOMBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.customize_edit_name, LAYOUT_CUSTOMIZEEDITNAME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.customize_icon_picker, LAYOUT_CUSTOMIZEICONPICKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.customize_preview, LAYOUT_CUSTOMIZEPREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.debug_screen, LAYOUT_DEBUGSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.hidden_item_fragment, LAYOUT_HIDDENITEMFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.hidden_item_view, LAYOUT_HIDDENITEMVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_bottom_bar_layout, LAYOUT_HOMEBOTTOMBARLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.home_fragment, LAYOUT_HOMEFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_select_all_layout, LAYOUT_ITEMSELECTALLLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_view, LAYOUT_ITEMVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.no_apps_layout, LAYOUT_NOAPPSLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.quick_menu_item, LAYOUT_QUICKMENUITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.quick_menu_layout, LAYOUT_QUICKMENULAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.rv_search_item, LAYOUT_RVSEARCHITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.search_activity, LAYOUT_SEARCHACTIVITY);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // For example, R.layout.item_view maps to 13 and selects the LAYOUT_ITEMVIEW case. Any
    // unregistered id maps to 0, which skips the whole block and falls through to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout inflated without a tag is treated as an error and throws, rather than
      // returning null. Only unknown layouts produce null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        // Each case accepts exactly one tag string, the layout name followed by "_0". Any other
        // tag for that layout throws IllegalArgumentException with the received value in the
        // message, rather than returning null.
        case  LAYOUT_ADDAPPSALERTDIALOG: {
          if ("layout/add_apps_alert_dialog_0".equals(tag)) {
            return new AddAppsAlertDialogBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for add_apps_alert_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_CUSTOMIZEACTIVITY: {
          if ("layout/customize_activity_0".equals(tag)) {
            return new CustomizeActivityBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for customize_activity is invalid. Received: " + tag);
        }
        case  LAYOUT_CUSTOMIZEBOTTOMBAR: {
          if ("layout/customize_bottom_bar_0".equals(tag)) {
            return new CustomizeBottomBarBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for customize_bottom_bar is invalid. Received: " + tag);
        }
        case  LAYOUT_CUSTOMIZEEDITNAME: {
          if ("layout/customize_edit_name_0".equals(tag)) {
            return new CustomizeEditNameBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for customize_edit_name is invalid. Received: " + tag);
        }
        case  LAYOUT_CUSTOMIZEICONPICKER: {
          if ("layout/customize_icon_picker_0".equals(tag)) {
            return new CustomizeIconPickerBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for customize_icon_picker is invalid. Received: " + tag);
        }
        case  LAYOUT_CUSTOMIZEPREVIEW: {
          if ("layout/customize_preview_0".equals(tag)) {
            return new CustomizePreviewBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for customize_preview is invalid. Received: " + tag);
        }
        case  LAYOUT_DEBUGSCREEN: {
          if ("layout/debug_screen_0".equals(tag)) {
            return new DebugScreenBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for debug_screen is invalid. Received: " + tag);
        }
        case  LAYOUT_HIDDENITEMFRAGMENT: {
          if ("layout/hidden_item_fragment_0".equals(tag)) {
            return new HiddenItemFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for hidden_item_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_HIDDENITEMVIEW: {
          if ("layout/hidden_item_view_0".equals(tag)) {
            return new HiddenItemViewBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for hidden_item_view is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEBOTTOMBARLAYOUT: {
          if ("layout/home_bottom_bar_layout_0".equals(tag)) {
            return new HomeBottomBarLayoutBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for home_bottom_bar_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_HOMEFRAGMENT: {
          if ("layout/home_fragment_0".equals(tag)) {
            return new HomeFragmentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for home_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSELECTALLLAYOUT: {
          if ("layout/item_select_all_layout_0".equals(tag)) {
            return new ItemSelectAllLayoutBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_select_all_layout is invalid. Received: " + tag);
        }
        // Item rows follow the same rule: only the tag "layout/item_view_0" builds an
        // ItemViewBindingImpl for this layout.
        case  LAYOUT_ITEMVIEW: {
          if ("layout/item_view_0".equals(tag)) {
            return new ItemViewBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_view is invalid. Received: " + tag);
        }
        case  LAYOUT_NOAPPSLAYOUT: {
          if ("layout/no_apps_layout_0".equals(tag)) {
            return new NoAppsLayoutBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for no_apps_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_QUICKMENUITEM: {
          if ("layout/quick_menu_item_0".equals(tag)) {
            return new QuickMenuItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for quick_menu_item is invalid. Received: " + tag);
        }
        case  LAYOUT_QUICKMENULAYOUT: {
          if ("layout/quick_menu_layout_0".equals(tag)) {
            return new QuickMenuLayoutBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for quick_menu_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_RVSEARCHITEM: {
          if ("layout/rv_search_item_0".equals(tag)) {
            return new RvSearchItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for rv_search_item is invalid. Received: " + tag);
        }
        // This is the last of the eighteen codes, so every code from 1 to 18 has a case here.
        case  LAYOUT_SEARCHACTIVITY: {
          if ("layout/search_activity_0".equals(tag)) {
            return new SearchActivityBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for search_activity is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the lookup gave 0. Every case for codes 1 to 18 either returns a binding
    // or throws.
    return null;
  }

  /**
   * A null or empty array returns null at once. For a known layout, only the first view's tag is
   * checked, and a missing tag still throws. No case builds a binding from several root views, so
   * a tagged input also ends in null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // views[0] alone supplies the tag; later entries in the array are not read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Maps a root view tag back to its layout resource id. A null tag and an unknown tag both give
   * 0, the same "not ours" value used by the internal lookup. For example,
   * "layout/home_fragment_0" gives R.layout.home_fragment.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The Integer is unboxed only after the null check on the next line, so an absent key cannot
    // cause a NullPointerException there.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns null for every id because this mapper holds no table of BR names.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return null;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Sized for exactly the two mappers added below. The base-adapters mapper is first and the
    // common module's mapper is second.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.samsung.knox.common.DataBinderMapperImpl());
    return result;
  }

  /**
   * The table lives in a nested class, so sKeys is filled on the first access to it, which is the
   * first getLayoutId call with a non-null tag. That keeps this HashMap off the path of
   * getDataBinder.
   */
  public abstract static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(18);

    static {
      // Each key must match character for character the string compared in getDataBinder for the
      // same layout. If one table changes without the other, getLayoutId and getDataBinder
      // disagree about which tag is valid.
      sKeys.put("layout/add_apps_alert_dialog_0", com.samsung.knox.launcher.R.layout.add_apps_alert_dialog);
      sKeys.put("layout/customize_activity_0", com.samsung.knox.launcher.R.layout.customize_activity);
      sKeys.put("layout/customize_bottom_bar_0", com.samsung.knox.launcher.R.layout.customize_bottom_bar);
      sKeys.put("layout/customize_edit_name_0", com.samsung.knox.launcher.R.layout.customize_edit_name);
      sKeys.put("layout/customize_icon_picker_0", com.samsung.knox.launcher.R.layout.customize_icon_picker);
      sKeys.put("layout/customize_preview_0", com.samsung.knox.launcher.R.layout.customize_preview);
      sKeys.put("layout/debug_screen_0", com.samsung.knox.launcher.R.layout.debug_screen);
      sKeys.put("layout/hidden_item_fragment_0", com.samsung.knox.launcher.R.layout.hidden_item_fragment);
      sKeys.put("layout/hidden_item_view_0", com.samsung.knox.launcher.R.layout.hidden_item_view);
      sKeys.put("layout/home_bottom_bar_layout_0", com.samsung.knox.launcher.R.layout.home_bottom_bar_layout);
      sKeys.put("layout/home_fragment_0", com.samsung.knox.launcher.R.layout.home_fragment);
      sKeys.put("layout/item_select_all_layout_0", com.samsung.knox.launcher.R.layout.item_select_all_layout);
      sKeys.put("layout/item_view_0", com.samsung.knox.launcher.R.layout.item_view);
      sKeys.put("layout/no_apps_layout_0", com.samsung.knox.launcher.R.layout.no_apps_layout);
      sKeys.put("layout/quick_menu_item_0", com.samsung.knox.launcher.R.layout.quick_menu_item);
      sKeys.put("layout/quick_menu_layout_0", com.samsung.knox.launcher.R.layout.quick_menu_layout);
      sKeys.put("layout/rv_search_item_0", com.samsung.knox.launcher.R.layout.rv_search_item);
      sKeys.put("layout/search_activity_0", com.samsung.knox.launcher.R.layout.search_activity);
    }
  }
}

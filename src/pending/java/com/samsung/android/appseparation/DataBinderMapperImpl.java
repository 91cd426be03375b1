// Generated-style class the data binding compiler would write: the mapper of com.samsung.android.appseparation's binding layouts.
package com.samsung.android.appseparation;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps this package's layout ids and root tags ("layout/<name>_0", "layout-land/<name>_0" for the
 * landscape variant) to its binding classes; other layouts give null or 0.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1 because SparseIntArray.get gives 0 for a missing key, and getDataBinder
   * treats 0 or less as a layout it doesn't own.
   */
  private static final int LAYOUT_DEBUGSCREEN = 1;
  private static final int LAYOUT_DEBUGSCREENBUTTONITEM = 2;
  private static final int LAYOUT_DEBUGSCREENCHECKBOXITEM = 3;
  private static final int LAYOUT_DEBUGSCREENSPINNERITEM = 4;
  private static final int LAYOUT_FOLDERFRAGMENT = 5;
  private static final int LAYOUT_LAUNCHERPAGER = 6;
  private static final int LAYOUT_LAUNCHERRECYCLER = 7;
  private static final int LAYOUT_QUICKMENUVIEW = 8;
  private static final int LAYOUT_QUICKSHORTCUTVIEW = 9;
  private static final int LAYOUT_QUICKVIEW = 10;

  /**
   * Maps an R.layout resource id to a local id above; capacity 10 fits the ten layouts, so the
   * puts don't grow it.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(10);

  static {
    // Filled once when the class loads, before any lookup; a new layout needs a constant, a case
    // in the switch and its tags in InnerLayoutIdLookup.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.debug_screen, LAYOUT_DEBUGSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.debug_screen_button_item, LAYOUT_DEBUGSCREENBUTTONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.debug_screen_checkbox_item, LAYOUT_DEBUGSCREENCHECKBOXITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.debug_screen_spinner_item, LAYOUT_DEBUGSCREENSPINNERITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.folder_fragment, LAYOUT_FOLDERFRAGMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.launcher_pager, LAYOUT_LAUNCHERPAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.launcher_recycler, LAYOUT_LAUNCHERRECYCLER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.quick_menu_view, LAYOUT_QUICKMENUVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.quick_shortcut_view, LAYOUT_QUICKSHORTCUTVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.quick_view, LAYOUT_QUICKVIEW);
  }

  /**
   * Throws when the id belongs to this package but the root's tag matches none of that layout's
   * variants.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Resource id to local id; for example, R.layout.quick_view gives 10, and an id from another
    // package gives 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // A layout this mapper doesn't own returns null, so the runtime can try the dependency's
    // mapper.
    if (localizedLayoutId <= 0) {
      return null;
    }
    // The root's tag names the layout variant the view was inflated from, so it picks the binding
    // class.
    final Object tag = view.getTag();
    // An untagged root throws rather than returning null, unlike an unknown layout id.
    if (tag == null) {
      throw new RuntimeException("view must have a tag");
    }
    // Each case accepts the tag only if it equals that layout's own tag; any other tag, even
    // another layout's, throws IllegalArgumentException naming the layout.
    switch (localizedLayoutId) {
      case LAYOUT_DEBUGSCREEN:
        if ("layout/debug_screen_0".equals(tag)) {
          return new com.samsung.android.appseparation.databinding.DebugScreenBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for debug_screen is invalid. Received: " + tag);
      case LAYOUT_DEBUGSCREENBUTTONITEM:
        if ("layout/debug_screen_button_item_0".equals(tag)) {
          return new com.samsung.android.appseparation.databinding.DebugScreenButtonItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for debug_screen_button_item is invalid. Received: " + tag);
      case LAYOUT_DEBUGSCREENCHECKBOXITEM:
        if ("layout/debug_screen_checkbox_item_0".equals(tag)) {
          return new com.samsung.android.appseparation.databinding.DebugScreenCheckboxItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for debug_screen_checkbox_item is invalid. Received: " + tag);
      case LAYOUT_DEBUGSCREENSPINNERITEM:
        if ("layout/debug_screen_spinner_item_0".equals(tag)) {
          return new com.samsung.android.appseparation.databinding.DebugScreenSpinnerItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for debug_screen_spinner_item is invalid. Received: " + tag);
      case LAYOUT_FOLDERFRAGMENT:
        // The landscape tag is checked first: a view from layout-land gets
        // FolderFragmentBindingLandImpl and one from the default folder gets
        // FolderFragmentBindingImpl, both under the same layout id.
        if ("layout-land/folder_fragment_0".equals(tag)) {
          return new com.samsung.android.appseparation.databinding.FolderFragmentBindingLandImpl(component, view);
        }
        if ("layout/folder_fragment_0".equals(tag)) {
          return new com.samsung.android.appseparation.databinding.FolderFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for folder_fragment is invalid. Received: " + tag);
      case LAYOUT_LAUNCHERPAGER:
        if ("layout/launcher_pager_0".equals(tag)) {
          return new com.samsung.android.appseparation.databinding.LauncherPagerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for launcher_pager is invalid. Received: " + tag);
      case LAYOUT_LAUNCHERRECYCLER:
        // The same two-variant choice as folder_fragment: the landscape tag first, then the
        // default one.
        if ("layout-land/launcher_recycler_0".equals(tag)) {
          return new com.samsung.android.appseparation.databinding.LauncherRecyclerBindingLandImpl(component, view);
        }
        if ("layout/launcher_recycler_0".equals(tag)) {
          return new com.samsung.android.appseparation.databinding.LauncherRecyclerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for launcher_recycler is invalid. Received: " + tag);
      case LAYOUT_QUICKMENUVIEW:
        if ("layout/quick_menu_view_0".equals(tag)) {
          return new com.samsung.android.appseparation.databinding.QuickMenuViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for quick_menu_view is invalid. Received: " + tag);
      case LAYOUT_QUICKSHORTCUTVIEW:
        if ("layout/quick_shortcut_view_0".equals(tag)) {
          return new com.samsung.android.appseparation.databinding.QuickShortcutViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for quick_shortcut_view is invalid. Received: " + tag);
      case LAYOUT_QUICKVIEW:
        if ("layout/quick_view_0".equals(tag)) {
          return new com.samsung.android.appseparation.databinding.QuickViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for quick_view is invalid. Received: " + tag);
    }
    // Reached only if a local id in the lookup has no case; every id put above has one, so each
    // path before this returns or throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // No layout of this package has a merge root.
    return null;
  }

  /**
   * Turns a root tag back into a layout resource id.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // For example, "layout-land/folder_fragment_0" and "layout/folder_fragment_0" both give
    // R.layout.folder_fragment, and an unknown tag gives 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    List<DataBinderMapper> result = new ArrayList<>(1);
    // The base adapters mapper is the only dependency; layouts missing here fall through to it.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * A nested holder class, so the tag map is built when getLayoutId first uses it rather than when
   * the mapper loads.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Twelve tags for ten layouts: each of the two landscape variants adds one key, so keys
     * outnumber layout ids.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<>();

    static {
      sKeys.put("layout/debug_screen_0", R.layout.debug_screen);
      sKeys.put("layout/debug_screen_button_item_0", R.layout.debug_screen_button_item);
      sKeys.put("layout/debug_screen_checkbox_item_0", R.layout.debug_screen_checkbox_item);
      sKeys.put("layout/debug_screen_spinner_item_0", R.layout.debug_screen_spinner_item);
      sKeys.put("layout-land/folder_fragment_0", R.layout.folder_fragment);
      sKeys.put("layout/folder_fragment_0", R.layout.folder_fragment);
      sKeys.put("layout/launcher_pager_0", R.layout.launcher_pager);
      sKeys.put("layout-land/launcher_recycler_0", R.layout.launcher_recycler);
      sKeys.put("layout/launcher_recycler_0", R.layout.launcher_recycler);
      sKeys.put("layout/quick_menu_view_0", R.layout.quick_menu_view);
      sKeys.put("layout/quick_shortcut_view_0", R.layout.quick_shortcut_view);
      sKeys.put("layout/quick_view_0", R.layout.quick_view);
    }
  }
}

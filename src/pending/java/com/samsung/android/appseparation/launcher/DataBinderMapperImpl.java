// Generated-style class the data binding compiler would write: the mapper of com.samsung.android.appseparation.launcher's binding layouts.
package com.samsung.android.appseparation.launcher;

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
   * Local ids start at 1 because SparseIntArray.get gives 0 for an unknown key, and 0 means a
   * layout this mapper doesn't own.
   */
  private static final int LAYOUT_LAUNCHERACTIVITY = 1;
  private static final int LAYOUT_LAUNCHERFRAGMENT = 2;

  /**
   * Resource id to local id, sized for the two layouts.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.launcher_activity, LAYOUT_LAUNCHERACTIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.launcher_fragment, LAYOUT_LAUNCHERFRAGMENT);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.launcher_fragment gives 2; a layout from another package gives 0, and
    // the call returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if (localizedLayoutId <= 0) {
      return null;
    }
    final Object tag = view.getTag();
    // An untagged root throws instead of returning null, since the id is known to be one of these
    // layouts.
    if (tag == null) {
      throw new RuntimeException("view must have a tag");
    }
    // Neither layout has a landscape variant, so each case accepts exactly one tag and throws for
    // any other.
    switch (localizedLayoutId) {
      case LAYOUT_LAUNCHERACTIVITY:
        if ("layout/launcher_activity_0".equals(tag)) {
          return new com.samsung.android.appseparation.launcher.databinding.LauncherActivityBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for launcher_activity is invalid. Received: " + tag);
      case LAYOUT_LAUNCHERFRAGMENT:
        if ("layout/launcher_fragment_0".equals(tag)) {
          return new com.samsung.android.appseparation.launcher.databinding.LauncherFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for launcher_fragment is invalid. Received: " + tag);
    }
    // Unreachable with the two ids above: both cases return or throw.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // No layout of this package has a merge root.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // For example, "layout/launcher_activity_0" gives R.layout.launcher_activity, and an unknown
    // tag gives 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    List<DataBinderMapper> result = new ArrayList<>(1);
    // Lookups for layouts outside this package go on to the base adapters mapper.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * A holder class, so the tag map is filled on the first getLayoutId rather than when the mapper
   * loads.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<>();

    static {
      sKeys.put("layout/launcher_activity_0", R.layout.launcher_activity);
      sKeys.put("layout/launcher_fragment_0", R.layout.launcher_fragment);
    }
  }
}

/*
 * Acts as the layout-to-binding mapper for this settings module, which registers no layouts
 * itself. Its lookups start empty, so its own resolution yields null or 0, and collectDependencies
 * names three other mappers, including the settings common one.
 */
package com.samsung.knox.settings.appseparation;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * This array is private and nothing in this class adds to it, so every get falls back to 0.
     */
    private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(0);

    public abstract static class InnerLayoutIdLookup {
        static final HashMap<String, Integer> sKeys = new HashMap(0);
    }

    public List<DataBinderMapper> collectDependencies() {
        // The capacity matches the three mappers added; each call returns a new list with new
        // mapper instances.
        List<DataBinderMapper> result = new ArrayList(3);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.samsung.knox.common.DataBinderMapperImpl());
        result.add(new com.samsung.knox.settings.common.DataBinderMapperImpl());
        return result;
    }

    public ViewDataBinding getDataBinder(DataBindingComponent f0, View view, int i) {
        // Because the lookup returns 0, localizedLayoutId <= 0 holds and the method returns null
        // without touching the tag.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(i);
        if (localizedLayoutId <= 0 || view.getTag() != null) {
            return null;
        }
        throw new RuntimeException("view must have a tag");
    }

    public ViewDataBinding getDataBinder(DataBindingComponent mapperComponent, View[] views, int layoutId) {
        // Guards views[0] below: no views means no binding.
        if (views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId <= 0 || views[0].getTag() != null) {
            return null;
        }
        throw new RuntimeException("view must have a tag");
    }

    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        // A null result from the map becomes 0, so unknown tags and a null tag share one answer.
        Integer tmpVal = (Integer) InnerLayoutIdLookup.sKeys.get(tag);
        return tmpVal == null ? 0 : tmpVal.intValue();
    }
}

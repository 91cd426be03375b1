// Generated-style class the data binding compiler would write: the mapper of com.samsung.knox.common.
package com.samsung.knox.common;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * This package's layouts use view binding only, so it owns no binding layout: lookups give null or
 * 0 and go on to the dependency, the library's base adapters.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    /**
     * The component and view are never read; the answer is null for every layout id, which is how
     * the runtime moves on to the next mapper.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        return null;
    }

    /**
     * The tag is never read, so even a null tag gives 0.
     */
    @Override
    public int getLayoutId(String tag) {
        return 0;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Capacity 1 fits the single mapper, and a new instance is built on each call.
        List<DataBinderMapper> result = new ArrayList<>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }
}

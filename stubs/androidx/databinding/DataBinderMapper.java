// Stand-in for the data binding runtime's DataBinderMapper: the base of the per-package mappers the compiler writes.
package androidx.databinding;

import android.view.View;

import java.util.Collections;
import java.util.List;

/**
 * Turns a layout id and its inflated root into the binding class for that layout. Each package with
 * binding layouts has one subclass; a mapper returns null (or 0) for layouts it does not own.
 */
public abstract class DataBinderMapper {
    /** The binding for a layout with one root view, or null when the layout is not this mapper's. */
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId);

    /** The binding for a layout whose root is a merge tag, so it inflates to several views. */
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view, int layoutId);

    /** The layout id for a root tag such as "layout/home_fragment_0", or 0 when unknown. */
    public abstract int getLayoutId(String tag);

    /** The name of a BR id, for messages; null when this mapper does not know it. */
    public String convertBrIdToString(int id) {
        // Abstract in the data binding runtime; here it returns null, so subclasses need not
        // override it.
        return null;
    }

    /** Mappers of the packages this one depends on; they are asked for the layouts this one lacks. */
    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}

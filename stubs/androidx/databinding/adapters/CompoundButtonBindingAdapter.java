// Stand-in for the data binding adapters' CompoundButtonBindingAdapter: the android:checked state the bindings set.
package androidx.databinding.adapters;

import android.widget.CompoundButton;

/** Binding adapters for CompoundButton. */
public class CompoundButtonBindingAdapter {
    /** Sets the state only when it differs, so no change listener fires for an unchanged value. */
    public static void setChecked(CompoundButton view, boolean checked) {
        if (view.isChecked() != checked) {
            view.setChecked(checked);
        }
    }
}

/*
 * Adapts a SelectionState to a Boolean property. The setter b unboxes the value and calls
 * setSelected; the getter a boxes the result of isSelected.
 */
package picker.select;

import app.info.SelectionState;

import p4.Intrinsics;

import u4.KProperty;

public final class ObservableBooleanDelegate extends androidx.picker.features.observable.d_2 {
    public ObservableBooleanDelegate(SelectionState delegate) {
        super(delegate);
    }

    @Override
    public final void b(Object obj, KProperty property) {
        // Unboxing comes before the property check, so a null value fails first.
        boolean value = ((Boolean) obj).booleanValue();
        Intrinsics.e("prop", property);
        ((SelectionState) this.d).setSelected(value);
    }

    @Override
    public final Object a(KProperty property) {
        Intrinsics.e("prop", property);
        return Boolean.valueOf(((SelectionState) this.d).isSelected());
    }
}

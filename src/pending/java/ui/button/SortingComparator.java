/*
 * Supplies three comparison rules chosen by type: 0 orders MaterialButton children of the
 * MaterialButtonToggleGroup held in source, 1 reverses the BaseComparator in source, and any other
 * type compares Item objects by the text of a Function1 selector. Source is cast on every compare,
 * so its class must match the type or a ClassCastException is thrown.
 */
package ui.button;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;

import common.ContextResolver;

import functions.Function1;

import internal.Intrinsics;

import java.util.Comparator;

import model.Item;

import sorting.BaseComparator;

// Comparators selected by type
public final class SortingComparator implements Comparator {

    public final int type;
    public final Object source;

    // Stores the comparator kind and the object it works with
    public SortingComparator(int i, Object obj) {
        this.type = i;
        this.source = obj;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        switch (type) {
            case 0:
                // Orders buttons by checked state, then pressed state, then position in the group
                MaterialButton materialButton = (MaterialButton) obj;
                MaterialButton materialButton2 = (MaterialButton) obj2;
                // Boolean ordering puts false before true, so buttons whose o flag is false sort
                // first; ties fall to pressed state, then to child index, where indexOfChild gives
                // -1 for a button outside the group.
                int iCompareTo = Boolean.valueOf(materialButton.o).compareTo(Boolean.valueOf(materialButton2.o));
                if (iCompareTo == 0) {
                    iCompareTo = Boolean.valueOf(materialButton.isPressed()).compareTo(Boolean.valueOf(materialButton2.isPressed()));
                    if (iCompareTo == 0) {
                        iCompareTo = Integer.valueOf(((MaterialButtonToggleGroup) source).indexOfChild(materialButton)).compareTo(Integer.valueOf(((MaterialButtonToggleGroup) source).indexOfChild(materialButton2)));
                    }
                }
                int i2 = iCompareTo;
                return i2;
            case 1:
                // Reverses the wrapped comparator
                BaseComparator comparator = (BaseComparator) source;
                // Swapping the arguments inverts the result without negating it, so a wrapped
                // result of Integer.MIN_VALUE cannot overflow.
                return comparator.compare(obj2, obj);
            default:
                // Compares the string forms of the selector's results
                Item item = (Item) obj;
                Intrinsics.d("it", item);
                Function1 selector = (Function1) source;
                // Each object is passed through the selector separately, and a null selector
                // result throws NullPointerException at toString.
                String key = selector.invoke(item).toString();
                Item otherItem = (Item) obj2;
                Intrinsics.d("it", otherItem);
                return ContextResolver.compare(key, selector.invoke(otherItem).toString());
        }
    }
}

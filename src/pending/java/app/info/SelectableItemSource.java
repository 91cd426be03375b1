/*
 * Lets an object expose its SelectableItem through a single getter.
 */
package app.info;

import androidx.picker.loader.select.SelectableItem;

public interface SelectableItemSource {

    SelectableItem getSelectableItem();
}

// Stands in for the device maker's fork's picker CategorySelectableItem: the box over one category's selectable items.
package androidx.picker.loader.select

/**
 * Behaves like [AllAppsSelectableItem] over the items of a single category.
 */
open class CategorySelectableItem(selectableItemList: List<SelectableItem>) : AllAppsSelectableItem(selectableItemList)

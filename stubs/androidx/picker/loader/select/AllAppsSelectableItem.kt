// Stands in for the device maker's fork's picker AllAppsSelectableItem: the "all" box over a list of selectable items.
package androidx.picker.loader.select

/**
 * Selected exactly when every item of [selectableItemList] is (and the list is not empty).
 * Setting it selects or clears every item; an item changing updates it through [updateAllAppsStatus].
 */
open class AllAppsSelectableItem(
    @JvmField val selectableItemList: List<SelectableItem>
) : SelectableItem() {

    /** Set while this item and its list bring each other up to date, so neither echoes the other. */
    private var syncing = false

    init {
        setValueSilence(allSelected())
        selectableItemList.forEach { item -> item.bind { if (!syncing) updateAllAppsStatus() } }
    }

    fun updateAllAppsStatus() {
        syncing = true
        try {
            value = allSelected()
        } finally {
            syncing = false
        }
    }

    override fun onValueChanged(newValue: Boolean) {
        if (syncing) return
        syncing = true
        try {
            selectableItemList.forEach { it.value = newValue }
        } finally {
            syncing = false
        }
    }

    private fun allSelected() = selectableItemList.isNotEmpty() && selectableItemList.all { it.value }
}

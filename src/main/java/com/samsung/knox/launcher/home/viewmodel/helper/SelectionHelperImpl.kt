/*
 * Tracks which launcher items are selected and keeps the select-all layout, selected-count text
 * and bottom bar in step with that list and with the current launcher state. Each change to the
 * list or state pushes new values into LiveData fields here or into the bottom bar helper, whose
 * LiveData this class re-exposes. Uninstall, disable and hide drop folders from the selection and
 * pass the rest to the option helper. Hide keeps its items in hiddenItemList, so a later
 * performHide and the dialog title use the same items. setCurrentState must be called on every
 * state change, since several checks and branches read the stored state.
 */
package com.samsung.knox.launcher.home.viewmodel.helper

import android.content.res.Resources
import android.view.View
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.lifecycle.MutableLiveData
import com.samsung.knox.common.debug.dump.History
import com.samsung.knox.common.model.Item
import com.samsung.knox.common.model.UninstallType
import com.samsung.knox.common.util.Event
import com.samsung.knox.launcher.R
import com.samsung.knox.launcher.home.viewmodel.state.LauncherState
import com.samsung.knox.launcher.home.viewmodel.state.LauncherStateType
import com.samsung.knox.launcher.util.InstallUtil
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.qualifier.named

class SelectionHelperImpl(
    private var currentState: LauncherState
) : SelectionHelper, KoinComponent {

    private val tag = "SelectionHelperImpl"
    private val history: History by inject(named("launcherHistory"))
    private val resources: Resources by inject()
    private val bottomBarLayoutHelper: BottomBarLayoutHelper by inject()
    private val selectionOptionMenuHelper: SelectionOptionHelper by inject()
    private val installUtil: InstallUtil by inject()

    override val showSelectAllLayout = MutableLiveData(false)

    override val selectedCountText = MutableLiveData("")

    /**
     * Set only by onClickSelectAll; carries the checkbox's checked value to observers.
     */
    override val selectAllChecked = MutableLiveData<Event<Boolean>>()

    override val bottomBarVisible = bottomBarLayoutHelper.bottomBarVisible
    override val bottomBarMenuState = bottomBarLayoutHelper.bottomBarMenuState
    override val showHiddenDialogFragment = MutableLiveData<Event<Unit>>()
    override val uninstall = selectionOptionMenuHelper.uninstall

    /**
     * Order matters: index 0 is the entry that isSelectedItem compares against, so an item added
     * outside Selection state or by long click goes to the front.
     */
    override val selectedItemList by lazy { mutableListOf<Item>() }

    override val hiddenItemList by lazy { mutableListOf<Item>() }

    override fun onClickSelectAll(view: View) {
        val checkBox = view as AppCompatCheckBox
        history.i(
            tag, "onClickSelectAll() - checked[${checkBox.isChecked}]"
        )
        selectAllChecked.value = Event(checkBox.isChecked)
    }

    private fun isHomeIdlState() = (currentState.type == LauncherStateType.HomeIdle)

    private fun isSelectionState() = (currentState.type == LauncherStateType.Selection)

    override fun setCurrentState(currentState: LauncherState) {
        history.d(tag, "setCurrentState() - currentState[${currentState.type}]")
        this.currentState = currentState

        // Returning to HomeIdle drops the selection, so the next selection starts empty; other
        // states keep the list.
        if (isHomeIdlState()) {
            clearSelectedItemList()
        }

        updateBottomBar()

        updateSelectedAllLayout()
    }

    override fun updateBottomBar() {
        bottomBarLayoutHelper.updateBottomBar(currentState.type)
        // The bar follows the state type, while the menu contents depend on the items currently
        // selected.
        bottomBarLayoutHelper.updateBottomBarMenu(selectedItemList)
    }

    private fun updateSelectedAllLayout() {
        showSelectAllLayout.value = isSelectionState()
    }

    override fun addSelectedItem(item: Item) {
        // In Selection state the item is appended and the count text and bar are refreshed; in any
        // other state it is put first with no UI refresh, as for the item that starts a selection.
        when (currentState.type) {
            LauncherStateType.Selection -> addSelectedItemInSelectionState(item)
            else -> addSelectedItemFirst(item)
        }
        history.d(tag,
            "addSelectedItem() - currentStateType[${currentState.type}], selectedItemList[${selectedItemList}]"
        )
    }

    private fun addSelectedItemFirst(item: Item) {
        selectedItemList.add(0, item)
    }

    private fun addSelectedItemInSelectionState(item: Item) {
        selectedItemList.add(item)
        updateSelectedCountText()
        updateBottomBar()
    }

    override fun removeSelectedItem(item: Item) {
        // Only the first equal entry is removed; the count and bar are refreshed whatever the
        // state.
        selectedItemList.remove(item)
        updateSelectedCountText()
        updateBottomBar()
        history.d(tag,
            "removeSelectedItem() - currentStateType[${currentState.type}], selectedItemList[${selectedItemList}]"
        )
    }

    override fun isSelectedItem(item: Item): Boolean {
        // Only the first entry is checked, and by id: with the list [A, B], isSelectedItem(B) is
        // false.
        if (selectedItemList.isEmpty()) return false
        return (item.id == selectedItemList[0].id)
    }

    override fun updateSelectedItems(isChecked: Boolean, items: List<Item>) {
        // The list is rebuilt: checked replaces it with items, unchecked leaves it empty, so
        // unchecking with 5 selected shows the select prompt.
        clearSelectedItemList()

        if (isChecked) {
            updateSelectedItems(items)
        }

        updateSelectedCountText()
        updateBottomBar()
    }

    private fun updateSelectedItems(items: List<Item>) {
        // Items whose uninstall type is still NONE get it looked up here, which changes the shared
        // Item objects that later menu code reads.
        items.forEach { item ->
            if (item.uninstallType == UninstallType.NONE) {
                item.uninstallType = installUtil.getUninstallType(item)
            }
        }
        selectedItemList.addAll(items)
    }

    private fun clearSelectedItemList() {
        selectedItemList.clear()
        history.d(tag, "clearSelectedItemList()")
    }

    override fun updateSelectedCountText() {
        val selectedCountString =
            if (selectedItemList.size == 0) {
                resources.getString(R.string.select_items)
            } else {
                resources.getQuantityString(
                    R.plurals.n_selected,
                    selectedItemList.size,
                    selectedItemList.size
                )
            }

        selectedCountText.value = selectedCountString
    }

    override fun addSelectedItemLongClick(item: Item) {
        // Removing first avoids a duplicate, so an already selected item moves to index 0.
        selectedItemList.remove(item)
        addSelectedItemFirst(item)
    }

    override fun appendItemList(itemList: List<Item>) {
        // Appends with no duplicate check and no count or bar refresh.
        selectedItemList.addAll(itemList)
    }

    override suspend fun uninstall() {
        history.i(tag, "uninstall()")

        // NOTE : need to remove folder from hidden, disable, uninstall list.
        val selectedItems = getFolderRemovedSelectionList()

        currentState.onBackPressed()

        selectionOptionMenuHelper.uninstall(selectedItems)
    }

    private fun getFolderRemovedSelectionList() = selectedItemList.filter { !it.isFolder() }

    override suspend fun disable() {
        history.i(tag, "disable()")

        // NOTE : need to remove folder from hidden, disable, uninstall list.
        val selectedItems = getFolderRemovedSelectionList()

        currentState.onBackPressed()

        selectionOptionMenuHelper.disable(selectedItems)
    }

    override suspend fun hide() {
        history.i(tag, "hide()")

        // NOTE : need to remove folder from hidden, disable, uninstall list.
        hiddenItemList.clear()
        // Unlike uninstall and disable, hide keeps its list in a field, so performHide and
        // hiddenDialogTitle still see these items after the selection is cleared.
        hiddenItemList.addAll(getFolderRemovedSelectionList())

        selectionOptionMenuHelper.hide(hiddenItemList)

        showHiddenDialogFragment.value = Event(Unit)

        currentState.onBackPressed()
    }

    override fun uninstallComplete() {
        selectionOptionMenuHelper.uninstallComplete()
    }

    override suspend fun performHide() {
        history.i(tag, "performHide()")

        selectionOptionMenuHelper.performHide(hiddenItemList)
    }

    override fun dismissHiddenDialog() {
        history.i(tag, "dismissHiddenDialog()")
    }

    override fun performHiddenCancel() {
        history.i(tag, "performHiddenCancel()")
    }

    /**
     * Recomputed on each read from the current size of hiddenItemList.
     */
    override val hiddenDialogTitle get() = selectionOptionMenuHelper.getHiddenDialogTitle(hiddenItemList.size)

    override fun onResume() {
        selectionOptionMenuHelper.onResume()
    }
}

package com.samsung.knox.launcher.home.viewmodel.helper

import android.view.View
import androidx.lifecycle.LiveData
import android.content.Intent
import com.samsung.knox.common.util.Event
import com.samsung.knox.launcher.home.constant.BottomBarMenuState
import com.samsung.knox.common.model.Item
import com.samsung.knox.launcher.home.viewmodel.state.LauncherState

/**
 * Selection state and actions for the launcher's select mode, exposed as LiveData for binding.
 */
interface SelectionHelper {

    /**
     * Apply the [LiveData] corresponding to select operation to the view.
     */
    val showSelectAllLayout: LiveData<Boolean>
    /**
     * Visibility and menu state of the bottom bar while items are selected.
     */
    val bottomBarVisible: LiveData<Boolean>
    val bottomBarMenuState: LiveData<BottomBarMenuState>
    val selectedCountText: LiveData<String>
    val selectAllChecked: LiveData<Event<Boolean>>
    val uninstall: LiveData<Event<Pair<Intent, String>>>
    val showHiddenDialogFragment: LiveData<Event<Unit>>

    /**
     * Items picked in select mode; hiddenItemList holds the ones chosen for hiding.
     */
    val selectedItemList: List<Item>
    val hiddenItemList: List<Item>
    val hiddenDialogTitle: String

    /**
     * Set the current state of launcher.
     */
    fun setCurrentState(currentState: LauncherState)

    /**
     * Refresh the items when an event occurs.
     */
    fun updateBottomBar()
    fun updateSelectedCountText()
    /**
     * Adds or removes all of items at once, according to isChecked.
     */
    fun updateSelectedItems(isChecked: Boolean, items: List<Item>)

    /**
     * Add selected item to the [selectedItemList].
     */
    fun addSelectedItem(item: Item)

    /**
     * Add selected item to the [selectedItemList] on a long click.
     */
    fun addSelectedItemLongClick(item: Item)

    /**
     * Remove the [item] from the [selectedItemList]
     */
    fun removeSelectedItem(item: Item)
    fun isSelectedItem(item: Item): Boolean

    /**
     * Append the [itemList] to the [selectedItemList].
     */
    fun appendItemList(itemList: List<Item>)

    /**
     * Perform the hidden operation.
     */
    suspend fun hide()

    /**
     * Perform the disable operation.
     */
    suspend fun disable()

    /**
     * Perform the uninstall operation.
     */
    suspend fun uninstall()
    fun uninstallComplete()

    /**
     * Handler for the select all control, taking the clicked view as data binding handlers do.
     */
    fun onClickSelectAll(view: View)
    fun onResume()
    /**
     * Carries out the hide after the hidden dialog is confirmed; performHiddenCancel backs out
     * instead.
     */
    suspend fun performHide()
    fun performHiddenCancel()
    fun dismissHiddenDialog()
}

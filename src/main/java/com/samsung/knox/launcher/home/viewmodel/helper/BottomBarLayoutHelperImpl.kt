/*
 * Drives the home bottom bar through two LiveData values. updateBottomBar shows the bar only in
 * the Selection launcher state, and updateBottomBarMenu chooses a BottomBarMenuState from the
 * uninstall types of the selected items. Both pass through private setters that compare against
 * shadow fields, so observers are notified only on a real change, and the menu state is also
 * mirrored into HomeMenu.bottomBarMenuState. LiveData.setValue requires the main thread, so both
 * update methods must be called there.
 */
package com.samsung.knox.launcher.home.viewmodel.helper

import androidx.lifecycle.MutableLiveData
import com.samsung.knox.common.debug.dump.History
import com.samsung.knox.common.model.Item
import com.samsung.knox.common.model.UninstallType
import com.samsung.knox.common.wrapper.android.ConfigurationWrapper
import com.samsung.knox.launcher.home.constant.BottomBarMenuState
import com.samsung.knox.launcher.home.helper.menu.HomeMenu
import com.samsung.knox.launcher.home.viewmodel.state.LauncherStateType
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.qualifier.named

class BottomBarLayoutHelperImpl : KoinComponent, BottomBarLayoutHelper {
    private val tag = "BottomBarLayoutHelperImpl"
    private val history: History by inject(qualifier = named("launcherHistory"), mode = LazyThreadSafetyMode.SYNCHRONIZED)
    private val configurationWrapper: ConfigurationWrapper by inject(mode = LazyThreadSafetyMode.SYNCHRONIZED)

    /**
     * Shadow copies of the last published values; the setters compare against them to skip
     * repeated notifications.
     */
    private var _bottomBarVisible: Boolean = false
    private var _bottomBarMenuState: BottomBarMenuState = BottomBarMenuState.Uninstall

    override fun updateBottomBarMenu(selectedItems: List<Item>) {
        // Priority order: any UNINSTALL item wins, then any DISABLE, then any SYSTEM. For example,
        // items typed SYSTEM and UNINSTALL give Uninstall, while a selection with none of those
        // three types gives AllMenuDisable, the same as an empty one.
        when {
            selectedItems.isEmpty() -> updateBottomBarMenu(BottomBarMenuState.AllMenuDisable)
            canUninstallItems(selectedItems) -> updateBottomBarMenu(BottomBarMenuState.Uninstall)
            canDisableItems(selectedItems) -> updateBottomBarMenu(BottomBarMenuState.Disable)
            canHideItems(selectedItems) -> updateBottomBarMenu(BottomBarMenuState.CanNotDisable)
            else -> updateBottomBarMenu(BottomBarMenuState.AllMenuDisable)
        }
    }

    private fun updateBottomBarMenu(newState: BottomBarMenuState) {
        if (_bottomBarMenuState == newState) {
            return
        }
        _bottomBarMenuState = newState
        // HomeMenu is updated before observers are notified, so an observer reading
        // HomeMenu.bottomBarMenuState already sees the new state.
        HomeMenu.bottomBarMenuState = newState
        bottomBarMenuState.setValue(_bottomBarMenuState)
    }

    /**
     * Returns true at the first item whose type is DISABLE, and false for an empty list; the two
     * helpers below follow the same pattern for SYSTEM and UNINSTALL.
     */
    private fun canDisableItems(selectedItems: List<Item>): Boolean {
        if (!selectedItems.isNullOrEmpty()) {
            for (item in selectedItems) {
                if (item.uninstallType == UninstallType.DISABLE) {
                    return true
                }
            }
        }
        return false
    }

    private fun canHideItems(selectedItems: List<Item>): Boolean {
        if (!selectedItems.isNullOrEmpty()) {
            for (item in selectedItems) {
                if (item.uninstallType == UninstallType.SYSTEM) {
                    return true
                }
            }
        }
        return false
    }

    private fun canUninstallItems(selectedItems: List<Item>): Boolean {
        if (!selectedItems.isNullOrEmpty()) {
            for (item in selectedItems) {
                if (item.uninstallType == UninstallType.UNINSTALL) {
                    return true
                }
            }
        }
        return false
    }

    private fun isSelection(launcherStateType: LauncherStateType): Boolean {
        return LauncherStateType.Selection == launcherStateType
    }

    /**
     * These are declared after the shadow fields, which Kotlin initializes first in declaration
     * order, so the LiveData start as false and Uninstall.
     */
    override val bottomBarVisible = MutableLiveData(_bottomBarVisible)
    override val bottomBarMenuState = MutableLiveData(_bottomBarMenuState)

    override fun updateBottomBar(launcherStateType: LauncherStateType) {
        val bottomBarVisibleValue = isSelection(launcherStateType)

        history.d(tag, "updateBottomBar() - bottomBarVisible[" + bottomBarVisibleValue + "]")

        updateValue(bottomBarVisibleValue)
    }

    private fun updateValue(bottomBarVisible: Boolean) {
        // Two Selection states in a row, for example, set the value once, so observers see one
        // change.
        if (_bottomBarVisible == bottomBarVisible) {
            return
        }

        _bottomBarVisible = bottomBarVisible

        this.bottomBarVisible.value = _bottomBarVisible
    }
}

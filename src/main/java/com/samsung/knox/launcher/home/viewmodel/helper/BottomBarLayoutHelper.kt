/*
 * Contract for the home bottom bar: observers read menu state and visibility from the two LiveData
 * fields, which the two update methods refresh from the launcher state and the selection.
 */
package com.samsung.knox.launcher.home.viewmodel.helper

import androidx.lifecycle.LiveData
import com.samsung.knox.common.model.Item
import com.samsung.knox.launcher.home.constant.BottomBarMenuState
import com.samsung.knox.launcher.home.viewmodel.state.LauncherStateType

interface BottomBarLayoutHelper {
    val bottomBarMenuState: LiveData<BottomBarMenuState>
    val bottomBarVisible: LiveData<Boolean>
    fun updateBottomBar(launcherStateType: LauncherStateType)
    fun updateBottomBarMenu(selectedItems: List<Item>)
}

/*
 * Operations the selection helper delegates: uninstall, disable and hide of selected items, plus
 * an uninstall event carrying an Intent and a String for observers.
 */
package com.samsung.knox.launcher.home.viewmodel.helper

import android.content.Intent
import androidx.lifecycle.LiveData
import com.samsung.knox.common.model.Item
import com.samsung.knox.common.util.Event

interface SelectionOptionHelper {
    val uninstall: LiveData<Event<Pair<Intent, String>>>

    suspend fun uninstall(selectedItems: List<Item>)
    fun uninstallComplete()

    suspend fun hide(selectedItems: List<Item>)
    fun getHiddenDialogTitle(selectedCount: Int): String
    suspend fun performHide(selectedItemList: List<Item>)
    fun onResume()
    suspend fun disable(selectedItems: List<Item>)
}

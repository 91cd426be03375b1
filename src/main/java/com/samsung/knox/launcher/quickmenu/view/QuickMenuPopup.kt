/*
 * Contract for a quick menu popup: show it for an item at a view, dismiss it, report state
 * changes.
 */
package com.samsung.knox.launcher.quickmenu.view

import android.view.View
import com.samsung.knox.common.model.Item
import com.samsung.knox.launcher.quickmenu.interfaces.OnStateChangeListener

interface QuickMenuPopup {
    fun dismiss()
    fun show(view: View, item: Item)
    fun setOnStateChangeListener(listener: OnStateChangeListener)
}

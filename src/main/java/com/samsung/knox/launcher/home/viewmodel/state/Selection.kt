/*
 * Runs the launcher's selection mode. A click toggles an item's checked flag and reports
 * SelectItem or UnSelectItem to the listener. setState fills in the first item's uninstall type
 * and emits SelectionStart so check boxes appear. The mode ends in one of two ways: a back press
 * emits SelectionEnd and switches to HomeIdle, or a long click on a non-empty list emits
 * SelectionEnd and switches to Drag. Intercepted down and move touches are forwarded as
 * SelectionItemMove with the pointer coordinates, without consuming the touch.
 */
package com.samsung.knox.launcher.home.viewmodel.state

import android.graphics.PointF
import android.view.MotionEvent
import android.view.View
import com.samsung.knox.common.model.Item
import com.samsung.knox.launcher.util.InstallUtil
import org.koin.core.component.inject

class Selection(override val launcherStateEventListener: LauncherStateEventListener) : LauncherState() {
    override val type = LauncherStateType.Selection

    /**
     * Resolved lazily through Koin on its first use, which is in selectedItem or setState.
     */
    private val installUtil: InstallUtil by inject()

    private fun gotoHomeIdle() {
        launcherStateEventListener.stateChanged(LauncherStateType.HomeIdle)
    }

    private fun hideCheckBox() {
        launcherStateEventListener.stateEvent(StateEvent(StateAction.SelectionEnd))
    }

    /**
     * Only down and move qualify, so up and cancel touches produce no SelectionItemMove event.
     */
    private fun isUpdateTouchPosition(action: Int): Boolean {
        return action == MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_DOWN
    }

    private fun selectedItem(item: Item) {
        history.d(tag, "selectedItem() - item[${item.toSimpleString()}]")
        // The uninstall type is recomputed each time an item is checked, before the SelectItem
        // event carries that item to the listener.
        item.uninstallType = installUtil.getUninstallType(item)
        item.isChecked = true
        launcherStateEventListener.stateEvent(
            StateEvent(
                StateAction.SelectItem,
                items = listOf(item)
            )
        )
    }

    private fun sendTouchPosition(event: MotionEvent) {
        if (isUpdateTouchPosition(event.action)) {
            launcherStateEventListener.stateEvent(
                StateEvent(
                    StateAction.SelectionItemMove,
                    currentPosition = PointF(event.x, event.y)
                )
            )
        }
    }

    private fun showCheckBox(item: Item) {
        launcherStateEventListener.stateEvent(
            StateEvent(
                StateAction.SelectionStart,
                items = listOf(item)
            )
        )
    }

    private fun unselectedItem(item: Item) {
        history.d(tag, "unselectedItem() - item[${item.toSimpleString()}]")
        item.isChecked = false
        launcherStateEventListener.stateEvent(
            StateEvent(
                StateAction.UnSelectItem,
                items = listOf(item)
            )
        )
    }

    override fun handleInterceptTouchEvent(motionEvent: MotionEvent): Boolean {
        sendTouchPosition(motionEvent)
        // Returning false only observes the touch and leaves it to be handled further down.
        return false
    }

    override fun onBackPressed(): Boolean {
        history.i(tag, "onBackPressed() - close selection state")
        // The check boxes are hidden first, then the state switches to HomeIdle; returning true
        // marks the back press as consumed.
        hideCheckBox()
        gotoHomeIdle()
        return true
    }

    override fun performClick(view: View, item: Item): Boolean {
        // A checked item becomes unchecked and an unchecked one becomes checked; the method
        // returns true in both cases.
        if (item.isChecked) {
            unselectedItem(item)
        } else {
            selectedItem(item)
        }
        history.d(tag, "performClick() - result[${true}]")
        return true
    }

    override fun performLongClick(view: View, itemList: List<Item>): Boolean {
        if (itemList.isEmpty()) {
            history.e(tag, "performLongClick() - item is empty!")
            return false
        }
        // Leaving selection for Drag also closes the check boxes, in the same order as
        // onBackPressed.
        hideCheckBox()
        launcherStateEventListener.stateChanged(LauncherStateType.Drag)
        history.d(tag, "performLongClick() - result[${true}]")
        return true
    }

    override fun setState(view: View, startPosition: PointF, itemList: List<Item>) {
        if (itemList.isEmpty()) {
            history.e(tag, "showQuickMenu() - itemList is empty!")
            return
        }

        history.d(tag, "setState() - startPosition[$startPosition]")
        // Only the first item of the list is used; any further items are ignored.
        itemList[0].uninstallType = installUtil.getUninstallType(itemList[0])
        showCheckBox(itemList[0])
    }
}

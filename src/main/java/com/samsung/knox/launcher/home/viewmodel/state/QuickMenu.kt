/*
 * Runs the launcher while a long-pressed item's quick menu popup is open. setState must run first:
 * it records the press point, view and first item, then shows the popup, whose onShow hides the
 * item's label. Touch events then choose the exit: a move past the touch slop dismisses the popup
 * and switches to Drag, a new touch-down returns to HomeIdle, and a popup selection switches to
 * Selection. Leaving for HomeIdle or Selection restores the label and sends BounceEnd first. The
 * shared nextState field lets onDismiss tell a drag-driven dismissal from one that should return
 * home.
 */
package com.samsung.knox.launcher.home.viewmodel.state

import android.content.Context
import android.graphics.PointF
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import com.samsung.knox.common.model.Item
import com.samsung.knox.common.wrapper.android.ViewConfigurationWrapper
import com.samsung.knox.launcher.R
import com.samsung.knox.launcher.quickmenu.interfaces.OnStateChangeListener
import com.samsung.knox.launcher.quickmenu.view.QuickMenuPopup
import org.koin.core.component.inject

/**
 * 사용자의 long click으로 Quick menu를 표시하는 UI 상태.
 */
internal class QuickMenu(
    override val launcherStateEventListener: LauncherStateEventListener
) : LauncherState(), OnStateChangeListener {
    // internal property
    private val context by inject<Context>()
    private val quickMenuPopup by inject<QuickMenuPopup>()
    private val viewConfigurationWrapper by inject<ViewConfigurationWrapper>()

    /**
     * Both stay at (-1, -1) until setState copies in the long-press point; drag distance is
     * measured from startPosition.
     */
    private val startPosition = PointF(-1F, -1F)
    private val curPosition = PointF(-1F, -1F)

    // state
    private var nextState: LauncherStateType = LauncherStateType.HomeIdle

    // field
    private val scaledTouchSlop by lazy {
        // Lazy, so the slop is read only on the first move check.
        viewConfigurationWrapper.getScaledTouchSlop(context)
    }

    // state of item
    private var selectedView: View = View(context)

    override val type: LauncherStateType
        get() = LauncherStateType.QuickMenu

    /**
     * Set by setState to the first item of the list; every bounce and ShowQuickMenu event names
     * this item.
     */
    private var selectedItem: Item = Item()

    private fun clearBounceAnimation() {
        launcherStateEventListener.stateEvent(StateEvent(StateAction.BounceEnd, items = listOf(selectedItem)))
    }

    /**
     * The label is restored and the bounce ended before the listener switches state.
     */
    private fun gotoHomeIdle() {
        showItemLabel()
        clearBounceAnimation()
        launcherStateEventListener.stateChanged(LauncherStateType.HomeIdle)
    }

    /**
     * Both label helpers go through this, so a selected view without R.id.app_label makes onShow
     * and every HomeIdle or Selection exit throw.
     */
    private fun getTextViewOfAppLabel(): TextView {
        val textView = selectedView.findViewById<TextView>(R.id.app_label)
        if (textView == null) {
            throw IllegalArgumentException("hideAppLabel() - can't find text view of app label!")
        } else {
            return textView
        }
    }

    private fun showItemLabel() {
        getTextViewOfAppLabel().visibility = View.VISIBLE
    }

    private fun hideItemLabel() {
        getTextViewOfAppLabel().visibility = View.INVISIBLE
    }

    /**
     * Strictly greater than the slop: with slop 8 and start (100, 100), a move to (103, 104) is 5
     * away and stays, while (110, 100) is 10 away and starts a drag.
     */
    private fun isDragCondition(position: PointF): Boolean {
        return PointF.length(startPosition.x - position.x, startPosition.y - position.y) > scaledTouchSlop
    }

    /**
     * nextState is Drag before dismiss, so a dismiss callback reaching onDismiss does not also
     * send the state to HomeIdle; the label stays hidden here.
     */
    private fun gotoDragState() {
        nextState = LauncherStateType.Drag
        val next = nextState
        quickMenuPopup.dismiss()
        launcherStateEventListener.stateChanged(next)
    }

    /**
     * The popup is not dismissed here; only the label and bounce are reset before the switch.
     */
    private fun gotoSelection() {
        nextState = LauncherStateType.Selection
        val next = nextState
        showItemLabel()
        clearBounceAnimation()
        launcherStateEventListener.stateChanged(next)
    }

    /**
     * Sends a touch-down without a position, then closes the popup and returns to HomeIdle.
     */
    override fun onConfigurationChanged() {
        launcherStateEventListener.stateEvent(StateEvent(StateAction.TouchDown))
        nextState = LauncherStateType.HomeIdle
        quickMenuPopup.dismiss()
        gotoHomeIdle()
    }

    /**
     * MOVE returns true so the gesture is taken over and later moves reach handleTouchEvent; DOWN
     * and UP/CANCEL return false.
     */
    override fun handleInterceptTouchEvent(motionEvent: MotionEvent): Boolean {
        val result = when (motionEvent.action) {
            MotionEvent.ACTION_DOWN -> handleTouchDownEvent(motionEvent)
            MotionEvent.ACTION_MOVE -> true
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> handleCancelOrUpEvent()
            else -> false
        }

        loggingTouchEvent("handleInterceptTouchEvent() - action[${motionEvent.action}], position[${motionEvent.x}, ${motionEvent.y}], result[$result]")

        return result
    }

    override fun handleTouchEvent(motionEvent: MotionEvent): Boolean {
        return when (motionEvent.action) {
            // Reached after interception; DOWN is handled only on the intercept path.
            MotionEvent.ACTION_MOVE -> handleTouchMoveEvent(motionEvent)
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> handleCancelOrUpEvent()
            else -> false
        }
    }

    private fun handleTouchMoveEvent(event: MotionEvent): Boolean {
        curPosition.set(PointF(event.x, event.y))
        if (isDragCondition(curPosition)) {
            // The move position is sent before the switch, so the item can follow the finger when
            // Drag begins.
            launcherStateEventListener.stateEvent(
                StateEvent(
                    StateAction.SelectionItemMove, PointF(event.x, event.y)
                )
            )
            gotoDragState()
        }
        return true
    }

    private fun handleCancelOrUpEvent(): Boolean {
        history.d(tag, "handleCancelOrUpEvent()")
        // Only starts the bounce; the state stays QuickMenu until a later touch-down, selection or
        // dismiss.
        startBounceAnimation()
        return false
    }

    private fun handleTouchDownEvent(motionEvent: MotionEvent): Boolean {
        launcherStateEventListener.stateEvent(createTouchDownEvent(motionEvent))
        // Does not dismiss the popup itself; returns false so the touch-down is not consumed.
        nextState = LauncherStateType.HomeIdle
        gotoHomeIdle()
        return false
    }

    override fun onDismiss() {
        history.i(tag, "onDismiss()")
        // Drag leaves nextState as Drag, so only a HomeIdle dismissal returns home here.
        if (nextState == LauncherStateType.HomeIdle) {
            gotoHomeIdle()
        }
    }

    override fun onShow() {
        history.i(tag, "onShow()")
        hideItemLabel()
    }

    override fun onSelection(): Boolean {
        history.i(tag, "onSelection()")
        gotoSelection()
        return true
    }

    override fun setState(view: View, startPosition: PointF, itemList: List<Item>) {
        // An empty list is only logged: position, view, item and popup are left unchanged.
        if (itemList.isEmpty()) {
            history.e(tag, "showQuickMenu() - itemList is empty!")
        } else {
            history.d(tag, "setState() - startPosition[$startPosition]")
            this.startPosition.set(startPosition)
            this.selectedView = view
            // Reset so a later dismissal counts as a return home unless a drag changes it.
            nextState = LauncherStateType.HomeIdle
            selectedItem = itemList[0]
            showQuickMenu(itemList)
        }
    }

    private fun showQuickMenu(itemList: List<Item>) {
        history.d(tag, "showQuickMenu()")
        try {
            // Registered before show so onShow and the other popup callbacks reach this state.
            quickMenuPopup.setOnStateChangeListener(this)
            quickMenuPopup.show(selectedView, itemList[0])
            launcherStateEventListener.stateEvent(
                StateEvent(
                    StateAction.ShowQuickMenu,
                    items = listOf(selectedItem)
                )
            )
        } catch (exception: IllegalStateException) {
            // If show throws IllegalStateException, ShowQuickMenu is not sent and the state stays
            // QuickMenu.
            history.e(tag, "showQuickMenu() - ${exception.message}!")
        }
    }

    private fun startBounceAnimation() {
        history.d(tag, "startBounceAnimation()")
        // Paired with BounceEnd from clearBounceAnimation when the state later goes to HomeIdle or
        // Selection.
        launcherStateEventListener.stateEvent(StateEvent(StateAction.BounceStart, items = listOf(selectedItem)))
    }
}

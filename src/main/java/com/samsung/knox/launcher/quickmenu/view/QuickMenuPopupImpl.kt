/*
 * Shows a quick-menu popup beside the app icon inside a given item view and reports its lifecycle
 * to a state listener. show measures the icon's window bounds, asks the injected helper for an
 * arrow type and for horizontal and vertical positions, builds a PopupLayout from them and opens
 * it in a PopupWindow at those coordinates. The shown window is kept in quickMenuPopupWindow so
 * that dismiss and the layout's completion callback can close it. The dismiss listener then
 * detaches the layout listener and calls onDismiss. Until setOnStateChangeListener is called, a
 * DummyOnStateChangeListener receives every callback.
 */
package com.samsung.knox.launcher.quickmenu.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Point
import android.graphics.Rect
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import com.samsung.knox.common.model.Item
import com.samsung.knox.launcher.R
import com.samsung.knox.launcher.quickmenu.helper.QuickMenuPopupHelper
import com.samsung.knox.launcher.quickmenu.interfaces.OnCompleteListener
import com.samsung.knox.launcher.quickmenu.interfaces.OnStateChangeListener
import com.samsung.knox.launcher.quickmenu.model.DummyOnStateChangeListener
import com.samsung.knox.launcher.quickmenu.type.PopupArrowType
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.mp.KoinPlatformTools

class QuickMenuPopupImpl : QuickMenuPopup, KoinComponent {
  private val quickMenuPopupHelper: QuickMenuPopupHelper by inject()
  /**
   * Non-null placeholder, so the callbacks in show need no null checks; replaced by
   * setOnStateChangeListener.
   */
  private var onStateChangeListener: OnStateChangeListener = DummyOnStateChangeListener()
  /**
   * Null before the first show; each call to show overwrites it with the newest window.
   */
  private var quickMenuPopupWindow: PopupWindow? = null

  /**
   * Icon rectangle in window coordinates. For example, an icon at (40, 120) sized 96x96 gives left
   * 40, top 120, right 136 and bottom 216. If the view has no app_icon child, an all-zero Rect is
   * returned.
   */
  private fun getAppIconBound(view: View): Rect {
    val rect = Rect()
    val icon = getItemIcon(view) ?: return rect

    val iconLocation: IntArray = getAppIconLocation(icon)
    rect.left = iconLocation[0]
    rect.top = iconLocation[1]
    rect.right = rect.left + icon.width
    rect.bottom = rect.top + icon.height
    return rect
  }

  /**
   * getLocationInWindow writes x to index 0 and y to index 1, relative to the window rather than
   * the screen.
   */
  private fun getAppIconLocation(currentView: View): IntArray {
    val iconLocation = IntArray(2)
    currentView.getLocationInWindow(iconLocation)
    return iconLocation
  }

  /**
   * findViewById also matches the view itself and returns null when no such id exists.
   */
  private fun getItemIcon(view: View): View? {
    return view.findViewById(R.id.app_icon)
  }

  override fun dismiss() {
    quickMenuPopupWindow?.dismiss()
  }

  override fun setOnStateChangeListener(listener: OnStateChangeListener) {
    onStateChangeListener = listener
  }

  @SuppressLint("InflateParams")
  override fun show(view: View, item: Item) {
    // All placement derives from the icon bounds and the root window insets; the helper picks the
    // arrow type first, and both positions depend on it.
    val appIconBounds: Rect = getAppIconBound(view)
    val arrowType: PopupArrowType =
      quickMenuPopupHelper.getArrowType(appIconBounds, view.rootWindowInsets)
    // Index 0 is the popup's x offset and index 1 is the arrow's center, as used below.
    val horizontalPos: IntArray = quickMenuPopupHelper.getHorizontalPosition(appIconBounds, arrowType, view.rootWindowInsets)
    val verticalPos: Int = quickMenuPopupHelper.getVerticalPosition(appIconBounds, arrowType, view.rootWindowInsets)
    // The icon is also the anchor view whose window showAtLocation attaches the popup to.
    val icon = getItemIcon(view) ?: throw IllegalStateException("Cannot item's icon view!!")

    val context: Context = view.context
    // The completion callback closes the popup through the stored field and leaves the selection
    // result to the current state listener.
    val contentLayout = PopupLayout(context).apply {
      setOnCompleteListener(
        object : OnCompleteListener {
          override fun onComplete() {
            quickMenuPopupWindow?.dismiss()
          }

          override fun onSelection(): Boolean = onStateChangeListener.onSelection()
        }
      )
      setItem(item)
      setArrowCenterPosition(horizontalPos[1])
      setArrowType(arrowType)
    }

    val popupWindow =
      PopupWindow(contentLayout, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
        // Outside touches and focus let a tap elsewhere or the back key dismiss the popup.
        isOutsideTouchable = true
        setFocusable(true)
        val displayedLocation = Point(horizontalPos[0], verticalPos)
        // Registered on the content's view tree and removed again in the dismiss listener, so it
        // does not outlive the popup.
        val listener = QuickMenuOnGlobalLayoutListener(this, displayedLocation)
        contentView.viewTreeObserver.addOnGlobalLayoutListener(listener)
        setOnDismissListener {
          contentView.viewTreeObserver.removeOnGlobalLayoutListener(listener)
          onStateChangeListener.onDismiss()
        }
        animationStyle = R.style.PopupWindowAnimation
      }

    // With NO_GRAVITY, the x and y values are offsets from the top-left. The field is assigned
    // only after showing, and onShow fires last.
    popupWindow.showAtLocation(icon, Gravity.NO_GRAVITY, horizontalPos[0], verticalPos)
    quickMenuPopupWindow = popupWindow
    onStateChangeListener.onShow()
  }

  /**
   * inject() resolves lazily from this global Koin context on first access.
   */
  override fun getKoin(): Koin = KoinPlatformTools.defaultContext().get()
}

/*
 * Interface showing a PopupWindow with caller-supplied window layout params.
 */
package com.samsung.android.appseparation.common.wrapper

import android.view.WindowManager
import android.widget.PopupWindow

interface IPopupWindowWrapper {
    fun semShowPopupWindow(popupWindow: PopupWindow, params: WindowManager.LayoutParams)
}

/*
 * Shows a PopupWindow with the given layout params by delegating to semShowPopupWindow, adding no
 * state or checks.
 */
package com.samsung.android.appseparation.common.wrapper

import android.view.WindowManager
import android.widget.PopupWindow

class PopupWindowWrapper : IPopupWindowWrapper {
    override fun semShowPopupWindow(
        popupWindow: PopupWindow,
        params: WindowManager.LayoutParams
    ) {
        popupWindow.semShowPopupWindow(params)
    }
}

/*
 * Declares assigning a view as the default touch recipient of a layout.
 */
package com.samsung.knox.common.wrapper.android

import android.view.View

interface DefaultTouchRecipientWrapper {
    fun setDefaultTouchRecipient(layout: View, view: View)
}

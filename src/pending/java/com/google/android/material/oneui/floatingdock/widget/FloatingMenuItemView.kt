/*
 * Gives each floating menu item its background when constructed, choosing between two drawable
 * resources by the result of b_2.i(context).
 */
package com.google.android.material.oneui.floatingdock.widget

import android.content.Context
import android.util.AttributeSet
import f6.b_2
import q.y_2

class FloatingMenuItemView(context: Context, attrs: AttributeSet?) :
    y_2(context, attrs) {
    init {
        background = context.getDrawable(
            if (b_2.i(context))
                2131231181
            else
                2131231182
        )
    }
}

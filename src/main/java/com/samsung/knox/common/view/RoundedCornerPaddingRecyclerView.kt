package com.samsung.knox.common.view

import B1.f_2

import X5.a_2

import a4.e_2

import android.content.Context
import android.util.AttributeSet

import com.samsung.knox.common.helper.LayoutHelper

import p4.x_2

open class RoundedCornerPaddingRecyclerView(context: Context, attrs: AttributeSet?) : RoundedCornerRecyclerView(context, attrs), a_2 {
    private val layoutHelper: LayoutHelper by f_2.A(e_2.SYNCHRONIZED) { getKoin().a.d.a(x_2.a.b(LayoutHelper::class.java), null, null) }
    /**
     * Copied once at construction, which resolves the helper then; later contentsPadding changes
     * apply only if this is reassigned.
     */
    var drawPadding = layoutHelper.contentsPadding
    override val horizontalPadding get() = drawPadding
    override fun getKoin(): W5.a_2 {
        return f_2.s()
    }
}

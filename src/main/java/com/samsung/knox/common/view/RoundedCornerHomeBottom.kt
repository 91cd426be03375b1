package com.samsung.knox.common.view

import B1.f_2

import X5.a_2

import a4.e_2

import android.content.Context
import android.util.AttributeSet

import com.samsung.knox.common.helper.LayoutHelper

import p4.x_2

class RoundedCornerHomeBottom(context: Context, attrs: AttributeSet?) : RoundedCornerFrameLayout(context, attrs), a_2 {
    /**
     * The helper is resolved from Koin on first access and then cached; SYNCHRONIZED makes
     * concurrent first accesses share one instance.
     */
    private val layoutHelper: LayoutHelper by f_2.A(e_2.SYNCHRONIZED) { getKoin().a.d.a(x_2.a.b(LayoutHelper::class.java), null, null) }
    /**
     * Read on every access rather than copied, so a changed contentsPadding takes effect on the
     * next draw.
     */
    override val horizontalPadding get() = layoutHelper.contentsPadding
    override fun getKoin(): W5.a_2 {
        return f_2.s()
    }
}

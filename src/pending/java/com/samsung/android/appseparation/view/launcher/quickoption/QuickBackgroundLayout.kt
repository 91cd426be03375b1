/*
 * Stacks a quick-option panel and an optional triangular arrow inside one FrameLayout, and sizes
 * an inflated background view to match the panel. When isArrowDown is true, the panel is added
 * first and the arrow is offset below it by the panel height. Otherwise the background and panel
 * are pushed down by the arrow height, and the arrow sits at the top. Blur is applied last, after
 * the children have been added, and the arrow is coloured to match the panel.
 */
package com.samsung.android.appseparation.view.launcher.quickoption

import android.content.Context
import android.graphics.Paint
import android.graphics.drawable.ShapeDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.core.graphics.ColorUtils
import com.samsung.android.appseparation.R
import com.samsung.android.appseparation.common.util.ProvisioningUtil
import com.samsung.android.appseparation.common.util.convertForQuick
import com.samsung.android.appseparation.common.wrapper.ISemFloatingFeature
import com.samsung.android.appseparation.common.wrapper.IView
import com.samsung.android.appseparation.common.wrapper.WrapperFactory
import com.samsung.android.appseparation.view.launcher.TriangleShape
import com.samsung.android.appseparation.viewmodel.launcher.quickoption.QuickOptionColor

internal class QuickBackgroundLayout(
    context: Context,
    layout: QuickLayout,
    arrowMarginStart: Int,
    private val isArrowDown: Boolean,
    extraSizeForShortcut : Int,
    needArrow: Boolean
) : FrameLayout(context) {

    /**
     * Created on first use, so the wrapper is only built when setBlur reaches the partial-blur
     * check.
     */
    private val semFloatingFeatureWrapper: ISemFloatingFeature by lazy {
        WrapperFactory.createSemFloatingFeatureWrapper()
    }

    private val quickLayoutWidth = context.convertForQuick(R.dimen.quick_layout_width)

    /**
     * The panel height grows by extraSizeForShortcut. For example, 100 px plus 24 px gives 124,
     * which becomes the arrow's top margin when the arrow points down.
     */
    private val quickLayoutHeight = context.convertForQuick(R.dimen.quick_layout_height) + extraSizeForShortcut
    private val arrowViewWidth = context.convertForQuick(R.dimen.quick_arrow_width)
    private val arrowViewHeight = context.convertForQuick(R.dimen.quick_arrow_height)

    init {
        inflate(context, R.layout.quick_background_view, this)
        // The inflated background gets the same width and extended height as the panel, so offsets
        // computed from quickLayoutHeight line up with its edge.
        findViewById<LinearLayout>(R.id.quickoption_background).layoutParams.width =
            context.convertForQuick(R.dimen.quick_layout_width)
        findViewById<LinearLayout>(R.id.quickoption_background).layoutParams.height =
            context.convertForQuick(R.dimen.quick_layout_height) + extraSizeForShortcut

        val backgroundView: ViewGroup? =
            findViewById(2131362229)
        // Built before either branch so it can be added in the order that the arrow direction
        // needs. When needArrow is false, it is created but never added.
        val arrowView = getArrowView()
        if (isArrowDown) {
            // arrow is placed below the quick layout

            // add quickLayout
            addView(layout)

            // add arrowView
            if(needArrow) {
                val arrowViewLayoutParams = LayoutParams(arrowViewWidth, arrowViewHeight)
                // Offsetting by the panel height makes the arrow start where the panel ends.
                arrowViewLayoutParams.topMargin = quickLayoutHeight
                // The arrow tip's horizontal place is measured from the start edge, so it follows
                // layout direction.
                arrowViewLayoutParams.marginStart = arrowMarginStart
                addView(arrowView, arrowViewLayoutParams)
            }
        } else {
            // arrow is placed above the quick layout

            // down background view and quick layout
            if(needArrow) {
                (findViewById<LinearLayout>(R.id.quickoption_background).layoutParams as LayoutParams).topMargin =
                    arrowViewHeight
                findViewById<LinearLayout>(R.id.quickoption_background).layoutParams =
                    (findViewById<LinearLayout>(R.id.quickoption_background).layoutParams as LayoutParams)
                var backgroundLayoutParam =
                    LayoutParams(quickLayoutWidth, quickLayoutHeight)
                // Shifting the background down by the arrow height leaves room for the arrow above
                // it.
                backgroundLayoutParam.topMargin = arrowViewHeight
                backgroundView?.layoutParams = backgroundLayoutParam

                // add arrowView
                val arrowViewLayoutParams = LayoutParams(arrowViewWidth, arrowViewHeight)
                arrowViewLayoutParams.marginStart = arrowMarginStart
                addView(arrowView, arrowViewLayoutParams)
                backgroundLayoutParam =
                    LayoutParams(quickLayoutWidth, quickLayoutHeight)
                // The panel gets the same size and offset as the background, so the two overlap
                // below the arrow.
                backgroundLayoutParam.topMargin = arrowViewHeight
                addView(layout, backgroundLayoutParam)
            }
            else  {
                // Without an arrow, the panel is added with default layout params and no offset.
                addView(layout)
            }
        }

        setBlur()
    }

    private fun setBlur() {
        // With overSOS, the background gets the wrapper's quick blur. Otherwise, blur is enabled
        // only when partial blur is reported as supported.
        if (ProvisioningUtil.overSOS) {
            val viewWrapper: IView = WrapperFactory.createViewWrapper()
            viewWrapper.setQuickBlur(findViewById<LinearLayout>(R.id.quickoption_background))
        } else {
            if (semFloatingFeatureWrapper.isSupportPartialBlur) {
                val quickView = findViewById<ViewGroup>(2131362229)
                // Swaps in the blur background drawable before blur is enabled on the view.
                quickView.background = quickView.resources.getDrawable(R.drawable.pop_up_background_with_blur, null)
                WrapperFactory.createViewWrapper().semSetBlurEnabled(quickView, true)
            }
        }
    }

    private fun getArrowView(): View {
        val arrowView = View(
            context
        )

        val drawable = ShapeDrawable(
            TriangleShape.create(
                arrowViewWidth.toFloat(),
                arrowViewHeight.toFloat(),
                this.isArrowDown
            )
        )
        val paint: Paint = drawable.paint
        val color = QuickOptionColor()

        // A down arrow takes the plain background colour. An up arrow takes the foreground colour
        // composited over the background, giving one opaque-blended colour.
        val colorGoal = if (this.isArrowDown) {
            color.getBackgroundColor(context)
        } else {
            ColorUtils.compositeColors(color.getForegroundColor(context), color.getBackgroundColor(context))
        }
        paint.color = colorGoal
        arrowView.background = drawable

        // On isROS, the arrow gets its own blur, because setBlur only targets the background view.
        if (ProvisioningUtil.isROS) {
            val wrapper = WrapperFactory.createViewWrapper()
            wrapper.semSetBlurEnabled(arrowView, true)
        }

        return arrowView
    }
}

package com.samsung.knox.launcher.home.helper.drag

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Point
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView

import androidx.appcompat.widget.AppCompatTextView

import com.samsung.knox.common.model.Item
import com.samsung.knox.common.util.ui.IconUtil
import com.samsung.knox.launcher.R

class DragItemShadowBuilder(view: View, private val itemList: List<Item>) : View.DragShadowBuilder(view), KoinComponent {
    private var appIcon: View = view

    private val iconUtil: IconUtil by inject()
    private val multiSelectionWidth = view.resources.getDimensionPixelSize(R.dimen.shadow_size_width)
    private val multiSelectionHeight = view.resources.getDimensionPixelSize(R.dimen.shadow_size_height)
    private val arrRect: ArrayList<Rect>
    private val iconWidth = view.resources.getDimensionPixelSize(R.dimen.icon_size)
    private val iconHeight = iconWidth
    private val maxLeft = view.resources.getDimensionPixelSize(R.dimen.shadow_max_left)
    private val top = view.resources.getDimensionPixelSize(R.dimen.shadow_top)
    private val minLeft = view.resources.getDimensionPixelSize(R.dimen.shadow_min_left)
    private val middleLeft = view.resources.getDimensionPixelSize(R.dimen.shadow_middle_left)
    private val bottom = view.resources.getDimensionPixelSize(R.dimen.shadow_bottom)
    private val middleBottom = view.resources.getDimensionPixelSize(R.dimen.shadow_middle_bottom)

    private val badgeHeight = view.resources.getDimensionPixelSize(R.dimen.badge_count_size)
    private var badgeWidth = view.resources.getDimensionPixelSize(R.dimen.badge_count_size)
    private val badge: AppCompatTextView = LayoutInflater.from(view.context).inflate(R.layout.badge_number, null, false) as AppCompatTextView

    private val MAX_BADGE_COUNT = "99"

    init {
        // Slot 0 is the top of the stack; each further slot is offset from maxLeft, with slot 4
        // pinned to the left edge.
        arrRect = arrayListOf(
            android.graphics.Rect(maxLeft, top, maxLeft + iconHeight, top + iconHeight),
            android.graphics.Rect(maxLeft + middleLeft, top + middleBottom, maxLeft + middleLeft + iconHeight, top + middleBottom + iconHeight),
            android.graphics.Rect(maxLeft - middleLeft, 0, maxLeft - middleLeft + iconHeight, top + iconHeight),
            android.graphics.Rect(maxLeft - (middleLeft + minLeft), top + bottom, maxLeft - (middleLeft + minLeft) + iconHeight, top + bottom + iconHeight),
            android.graphics.Rect(0, top, iconHeight, top + iconHeight)
        )
    }

    /**
     * Defines a callback that sends the drag shadow dimensions and touch point back to the
     * system.
     *
     * @param outShadowSize A [android.graphics.Point] containing the width and height of the shadow image.
     * Your application must set the `x` dimension to be the width of the
     * shadow image in pixels, and the `y` dimension to be the height of the
     * shadow image in pixels.
     *
     * @param outShadowTouchPoint A [android.graphics.Point] for the system to use to identify the "touch point",
     * the position on the shadow that is directly under the user's touch. By default
     * the system uses the position (width /2, height/2). In order to maintain this
     * the x dimension must be set by your application to be the same as the dimension
     * in `outShadowSize.x`, and the y dimension by your application must be the
     * same as the y dimension set in `outShadowSize.y`.
     *
     */
    override fun onProvideShadowMetrics(outShadowSize: Point, outShadowTouchPoint: Point) {
        // A single item reuses the dragged view's own icon at its real size; several items get a
        // fixed-size stacked shadow with a count badge.
        if (itemList.size == 1) {
            // appIcon is replaced here, so onDrawShadow draws only the icon view, not the whole
            // view passed in.
            appIcon = view.findViewById<ImageView>(R.id.app_icon)
                ?: throw IllegalStateException("Cannot found appIcon[R.id.app_icon]!!")

            outShadowSize.set(appIcon.width, appIcon.height)
            outShadowTouchPoint.set(appIcon.width / 2, appIcon.height / 2)
        } else {
            outShadowSize.set(multiSelectionWidth, multiSelectionHeight)
            outShadowTouchPoint.set(multiSelectionWidth / 2, multiSelectionHeight / 2)
        }
    }

    override fun onDrawShadow(canvas: Canvas) {
        if (itemList.size == 1) {
            appIcon.draw(canvas)
            return
        }

        // At most five icons are drawn, one per slot in arrRect; with six or more items only the
        // first five appear, while the badge still shows the full count.
        val ssIconList: List<Item> = itemList.subList(0, if (itemList.size > 4) 5 else itemList.size)
        var idx = ssIconList.size - 1
        // Drawing in reverse puts the first item last, so it sits on top of the stack; idx starts
        // at size - 1 and counts down so each item keeps its own slot, e.g. three items use
        // arrRect[2], [1], [0].
        ssIconList.asReversed().forEach {
            canvas.drawBitmap(
                iconUtil.resizeBitmap(iconUtil.byteArrayToBitmap(it.icon), iconWidth, iconHeight),
                null,
                arrRect[idx--],
                null
            )
        }

        val topLeft = maxLeft + middleLeft
        // The badge overlaps the top-right corner of the slot at maxLeft + middleLeft, shifted
        // left by badgeHeight; its width is read after getBadgeBitmap sets it.
        canvas.drawBitmap(getBadgeBitmap(itemList.size), null, Rect(topLeft + iconWidth - badgeHeight, 0, topLeft + iconWidth + badgeWidth - badgeHeight, badgeHeight), null)
    }

    private fun getBadgeBitmap(size: Int): Bitmap {
        badge.text = getBadgeText(size)
        // Two-character text such as "12" or "99" switches to the wider badge; the wider width is
        // then kept for later calls.
        badgeWidth = if (badge.text.length > 1) {
            view.resources.getDimensionPixelSize(R.dimen.badge_count_double_size)
        } else {
            badgeWidth
        }

        badge.backgroundTintList = ColorStateList.valueOf(view.context.getColor(R.color.badge_selected_item_bg_color))

        // The inflated badge is never laid out by a parent, so its bounds are set by hand before
        // drawing it onto the bitmap.
        badge.left = 0
        badge.right = badgeWidth
        badge.top = 0
        badge.bottom = badgeHeight
        val bitmap = Bitmap.createBitmap(badgeWidth, badgeHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        badge.draw(canvas)

        return bitmap
    }

    private fun getBadgeText(badgeCount: Int): String =
        when (badgeCount) {
            0 -> ""
            in 1..99 -> badgeCount.toString()
            else -> MAX_BADGE_COUNT
        }
}

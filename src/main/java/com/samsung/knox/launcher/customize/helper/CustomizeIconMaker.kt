/*
 * Renders a square custom app icon from a Bundle and returns it as bytes. getIcon checks for
 * "app_icon", parseIconData splits it into the colorPosition and iconPosition fields and takes the
 * first letter of the name, then getIconBitmap creates a 58dp ARGB bitmap and draws the background
 * for the color followed by either the chosen image or, at IconList.LAST_ICON_POSITION, the
 * letter. The position fields are mutable state written by parsing and read by the draw methods,
 * so parsing must run before drawing on the same instance.
 */
package com.samsung.knox.launcher.customize.helper

import org.koin.core.component.KoinComponent
import android.app.ActivityManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextPaint
import android.text.TextUtils
import com.samsung.knox.common.customize.constants.IconList
import com.samsung.knox.common.debug.dump.History
import com.samsung.knox.common.util.ApplicationInfoUtil
import com.samsung.knox.common.util.ui.IconUtil
import com.samsung.knox.common.wrapper.android.BitmapWrapper
import com.samsung.knox.common.wrapper.android.CanvasWrapper
import com.samsung.knox.launcher.R
import com.samsung.knox.launcher.customize.IconMaker
import org.koin.core.qualifier.StringQualifier

class CustomizeIconMaker() : IconMaker, KoinComponent {
    private val tag = this::class.java.simpleName
    private val history: History by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get<History>(History::class, StringQualifier("launcherHistory"), null)
    }
    private val context: Context by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get<Context>(Context::class, null, null)
    }
    /**
     * Resolved eagerly at construction, unlike the lazy fields; used as the density when loading
     * drawables.
     */
    private val iconDpi: Int =
        (getKoin().get<ActivityManager>(ActivityManager::class, null, null)).launcherLargeIconDensity
    private val iconUtil: IconUtil by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get<IconUtil>(IconUtil::class, null, null)
    }
    private val bitmapWrapper: BitmapWrapper by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get<BitmapWrapper>(BitmapWrapper::class, null, null)
    }
    private val canvasWrapper: CanvasWrapper by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get<CanvasWrapper>(CanvasWrapper::class, null, null)
    }
    /**
     * Reading context here forces its lazy resolution during construction.
     */
    private val scale: Float = context.resources.displayMetrics.density
    /**
     * Converts 58dp to pixels with rounding, e.g. density 3.0 gives 58*3+0.5 = 174.5, truncated to
     * 174.
     */
    private val dpAsPixels = ((58 * scale) + 0.5f).toInt()

    private var colorPosition = 0
    private var iconPosition = 0

    private fun drawBackground(canvas: Canvas) {
        // Clears the canvas so any area the background drawable leaves uncovered stays
        // transparent.
        canvas.drawColor(Color.TRANSPARENT)

        // colorPosition indexes bgList directly, so a value outside its range throws.
        val backgroundRes = IconList.bgList[colorPosition]
        drawDrawableResource(
            canvas,
            context.resources.getDrawableForDensity(backgroundRes, iconDpi, null)
        )
    }

    private fun drawDrawableResource(canvas: Canvas, drawable: Drawable?) {
        if (drawable != null) {
            val bitmap = iconUtil.toBitmapForAppIcon(drawable)
            // Scaled to the full canvas so a drawable of any size fills the icon exactly.
            val bmp = bitmapWrapper.createScaledBitmap(bitmap, canvas.width, canvas.height, true)
            canvas.drawBitmap(bmp, 0f, 0f, null)
        }
    }

    private fun drawIcon(canvas: Canvas, firstLetter: String) {
        if (iconPosition == IconList.LAST_ICON_POSITION) {
            drawTextIcon(canvas, firstLetter)
        } else {
            drawImageIcon(canvas)
        }
    }

    private fun drawImageIcon(canvas: Canvas) {
        val iconRes = IconList.iconList[iconPosition]
        drawDrawableResource(
            canvas,
            context.resources.getDrawableForDensity(iconRes, iconDpi, null)
        )
    }

    private fun drawTextIcon(canvas: Canvas, firstLetter: String) {
        val bounds = Rect()
        val typeface = Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD)

        val paint = TextPaint()
        paint.style = Paint.Style.FILL
        paint.color = context.getColor(R.color.text_icon_bg)
        paint.isAntiAlias = true
        // 33dp rounded to pixels, e.g. density 2.0 gives 66.5.
        paint.textSize = (33 * scale) + 0.5f
        paint.textAlign = Paint.Align.CENTER

        // If ellipsizing to the canvas width leaves nothing, the letter does not fit, so the size
        // drops to 28dp.
        if (TextUtils.ellipsize(firstLetter, paint, canvas.width.toFloat(), TextUtils.TruncateAt.END)?.toString()?.isEmpty() == true) {
            paint.textSize = (28 * scale) + 0.5f
        }

        paint.getTextBounds(firstLetter, 0, 1, bounds)
        paint.typeface = typeface
        canvas.drawText(
            firstLetter,
            (canvas.width / 2).toFloat(),
            (canvas.height / 2).toFloat() - ((paint.descent() + paint.ascent()) / 2),
            paint
        )
    }

    private fun getDefaultAppName(): String =
        (getKoin().get<ApplicationInfoUtil>(ApplicationInfoUtil::class, null, null)).getDefaultAppName()

    private fun getIconBitmap(firstLetter: String): Bitmap {
        val bitmap = bitmapWrapper.createBitmap(dpAsPixels, dpAsPixels, Bitmap.Config.ARGB_8888)
        val canvas = canvasWrapper.createCanvas(bitmap)
        drawBackground(canvas)
        drawIcon(canvas, firstLetter)
        return bitmap
    }

    private fun parseIconData(iconData: Bundle): String {
        // The default app name is looked up on every call, even when "app_name" is present.
        val name = iconData.getString("app_name", getDefaultAppName())
        val value = iconData.getString("app_icon", "0_0")
        val iconValues = value.split("_")

        colorPosition = iconValues[0].toInt()
        iconPosition = iconValues[1].toInt()

        history.d(tag, "parseIconData() color pos : $colorPosition , icon pos : $iconPosition , name : $name")

        // Takes only the first character; an empty name makes substring throw.
        return name.substring(0, 1)
    }

    override fun getIcon(bundle: Bundle): ByteArray? {
        // Without "app_icon" no drawing happens and the caller gets null.
        if (bundle.getString("app_icon") == null) {
            return null
        }

        val firstLetter = parseIconData(bundle)

        val icon = getIconBitmap(firstLetter)

        // The bitmap from getIconBitmap is handed to IconUtil for encoding into the returned
        // bytes.
        return iconUtil.bitmapToByteArray(icon)
    }
}

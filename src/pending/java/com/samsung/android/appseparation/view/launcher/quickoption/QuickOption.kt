/*
 * Shows a popup quick menu for a launcher app icon, combining menu entries from QuickViewModel
 * with up to five app shortcuts queried through LauncherApps. showQuickOption gathers the
 * shortcuts and works out their extra height. It then decides whether the popup sits above or
 * below the icon, builds a QuickLayout inside a QuickBackgroundLayout and shows it through the
 * popup-window wrapper with computed WindowManager params. Every position helper starts from the
 * icon's on-screen location and the size of its app_icon image view. Dismissing the popup runs
 * clearQuickMenuAnimation, which stops any bounce on quickMenuView and resets that field, which
 * this class only ever sets to null.
 */
package com.samsung.android.appseparation.view.launcher.quickoption

import android.content.ComponentName
import android.content.Context
import android.content.pm.LauncherApps.ShortcutQuery
import android.content.pm.ShortcutInfo
import android.graphics.PixelFormat
import android.os.Process
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.view.animation.TranslateAnimation
import android.widget.PopupWindow

import androidx.appcompat.widget.AppCompatImageView

import com.samsung.android.appseparation.R
import com.samsung.android.appseparation.common.dump.AppSeparationDump
import com.samsung.android.appseparation.common.util.DisplayUtil
import com.samsung.android.appseparation.common.util.ProvisioningUtil
import com.samsung.android.appseparation.common.util.convertForQuick
import com.samsung.android.appseparation.common.wrapper.ISemFloatingFeature
import com.samsung.android.appseparation.common.wrapper.WrapperFactory
import com.samsung.android.appseparation.model.data.AppIcon
import com.samsung.android.appseparation.viewmodel.launcher.QuickViewModel
import com.samsung.android.appseparation.viewmodel.launcher.quickoption.QuickOptionUtil

class QuickOption(private val context: Context, private val quickViewModel: QuickViewModel) {

    /**
     * Created on first use, which happens when the popup's layout params are built.
     */
    private val semFloatingFeatureWrapper: ISemFloatingFeature by lazy {
        WrapperFactory.createSemFloatingFeatureWrapper()
    }

    var quickMenuView: View? = null
    var popupWindow: PopupWindow? = null

    /**
     * Runs only its stop-and-dismiss part while a view is held; the field is then nulled, so a
     * repeat call does nothing to the view.
     */
    fun clearQuickMenuAnimation() {
        quickMenuView?.let {
            it.clearAnimation()
            dismissPopupWindow()
        }

        quickMenuView = null
    }

    fun dismissPopupWindow() {
        popupWindow?.dismiss()
    }

    /**
     * Order matters here: the shortcut count must be known first, because the arrow direction,
     * space check, layout and window height all depend on extraHeightForShortcut.
     */
    fun showQuickOption(appIcon: AppIcon) {
        val launchedIntentQuery = ShortcutQuery()

        // Dynamic, pinned and manifest shortcuts are all matched, restricted to this icon's
        // package and activity.
        launchedIntentQuery.setQueryFlags(
            ShortcutQuery.FLAG_MATCH_DYNAMIC or ShortcutQuery.FLAG_MATCH_PINNED or ShortcutQuery.FLAG_MATCH_MANIFEST
        )
        launchedIntentQuery.setPackage(appIcon.app.packageName)
        launchedIntentQuery.setActivity(
            ComponentName(
                appIcon.app.packageName,
                appIcon.app.activityName
            )
        )

        val launcherApps = WrapperFactory.createLauncherAppsWrapper(context)

        var shortcutList: MutableList<ShortcutInfo> = arrayListOf()

        // When overSOS is false the list stays empty, so extraHeightForShortcut is 0 and the popup
        // has no shortcut rows.
        if (ProvisioningUtil.overSOS){
            shortcutList = launcherApps.getShortcuts(launchedIntentQuery, Process.myUserHandle())
        }

        // Entries without an intent are removed before sorting and truncation, so they never
        // occupy one of the five slots.
        shortcutList.removeIf { it.intent == null }

        if (shortcutList.size > 1) {
            // Ascending rank, so rank 0 comes first and survives the cut below.
            shortcutList.sortBy { it.rank }
        }

        val quickMenuShortcutCount = 5
        // For example, eight valid shortcuts become the five lowest-ranked ones, while three stay
        // three.
        shortcutList = shortcutList.take(quickMenuShortcutCount).toMutableList()

        // For example, three shortcuts add three times quick_shortcut_height to the popup height.
        val extraHeightForShortcut =
            convertForQuick(
                context,
                R.dimen.quick_shortcut_height
            ) * shortcutList.size

        try {
            // Index 1 of the location is the icon's top y. If popup height, bottom margin,
            // shortcut height and the top-margin fraction of screen height add up to 900 px and
            // the icon top is at 1200, the popup goes above the icon with its arrow pointing down.
            val isArrowDown = getIconLocation(appIcon)[1] >= convertForQuick(
                context,
                R.dimen.quick_popup_height
            ) + convertForQuick(
                context,
                R.dimen.quick_popup_bottom_margin
            ) + extraHeightForShortcut + context.resources.getFraction(
                R.fraction.quick_layout_margin_top,
                context.resources.displayMetrics.heightPixels,
                1
            ).toInt()

            val quickMenuList = quickViewModel.createQuickMenuList(context, appIcon.app)

            val quickContainerLayout =
                QuickLayout(context, quickMenuList, quickViewModel, appIcon, shortcutList)
            // Computed once here and handed to the background layout; the layout-params builder
            // computes it again for landscape placement.
            val hasEnoughSpace =
                hasEnoughVerticalSpaceForQuick(appIcon, extraHeightForShortcut)

            val quickPopupLayout = QuickBackgroundLayout(context,
                quickContainerLayout,
                getArrowStartMargin(appIcon),
                isArrowDown,
                extraHeightForShortcut,
                hasEnoughSpace
            )

            val popupWindow = PopupWindow(quickPopupLayout)

            // The dismiss listener and the popupWindow field are set only after a successful show,
            // so a failure leaves the previous popup reference in place.
            WrapperFactory.createPopupWindowWrapper().semShowPopupWindow(popupWindow,
                getQuickPopupWindowLayoutParams(
                    appIcon,
                    isArrowDown,
                    extraHeightForShortcut
                )
            )
            popupWindow.setOnDismissListener {
                clearQuickMenuAnimation()
            }
            this.popupWindow = popupWindow
        } catch (e: NullPointerException) {
            // A NullPointerException anywhere in building or showing the popup is recorded in the
            // dump history, and no popup is shown.
            AppSeparationDump.addExceptionHistory(e)
        }
    }

    /**
     * Returns the icon position with x at index 0 and y at index 1; each call creates a fresh
     * QuickOptionUtil.
     */
    private fun getIconLocation(
        appIcon: AppIcon
    ): IntArray {
        return QuickOptionUtil().getIconLocation(appIcon)
    }

    private fun getQuickPopupWindowLayoutParams(
        appIcon: AppIcon,
        isArrowDown: Boolean,
        extraHeightForShortcut: Int
    ): WindowManager.LayoutParams {
        val params = WindowManager.LayoutParams()
        val wrapper = WrapperFactory.createWindowManagerLayoutParamsWrapper(params)

        // The dim and blur flags are applied only on devices that report partial blur support; the
        // dim amount itself is set only when ProvisioningUtil.isROS is true.
        if (semFloatingFeatureWrapper.isSupportPartialBlur()) {
            if (ProvisioningUtil.isROS) {
                wrapper.setFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
                val quickDim: Float = context.resources.getFraction(R.fraction.quick_layout_dim, 1, 1)
                wrapper.setDimAmount(quickDim)
                wrapper.semAddExtensionFlags(64)
            }
            wrapper.semAddPrivateFlags(64)
            wrapper.semSetEnterDimDuration(0)
        }

        wrapper.setWidth(WindowManager.LayoutParams.WRAP_CONTENT)
        // The window height tracks the shortcut count: quick_popup_height plus the extra shortcut
        // rows.
        wrapper.setHeight(
            convertForQuick(
                context,
                R.dimen.quick_popup_height
            ) + extraHeightForShortcut
        )
        wrapper.setFormat(PixelFormat.TRANSLUCENT)
        wrapper.setGravity(Gravity.START.or(Gravity.TOP))

        // Only a landscape screen without room above or below the icon uses the side placement;
        // every other case centers the popup horizontally and puts it above or below the icon.
        if (DisplayUtil().isLandscape(context.resources) && !hasEnoughVerticalSpaceForQuick(
                appIcon,
                extraHeightForShortcut
            )
        ) {
            wrapper.setX(getAlternativeQuickX(appIcon))
            wrapper.setY(getAlternativeQuickY(appIcon, extraHeightForShortcut))
        } else {
            wrapper.setX(getLayoutStartMargin(appIcon))
            wrapper.setY(getTopMargin(appIcon, isArrowDown, extraHeightForShortcut))
        }
        // SHORT_EDGES lets the computed coordinates extend into a display cutout region.
        params.layoutInDisplayCutoutMode =
            WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
        return params
    }

    /**
     * The popup goes beside the icon. For example, on a 2000 px wide screen an icon at x 300 with
     * width 100 and a 20 px margin gives x 420. An icon at x 1500 with a 600 px popup gives 1500 -
     * 20 - 600 = 880.
     */
    private fun getAlternativeQuickX(
        appIcon: AppIcon
    ): Int {
        val location = getIconLocation(appIcon)
        val originalAppCompatImageViewWidth =
            appIcon.iconView.findViewById<AppCompatImageView>(R.id.app_icon).width
        val halfScreenWidth = context.resources.displayMetrics.widthPixels / 2
        val widthForQuick: Int =
            convertForQuick(context, R.dimen.quick_layout_width)
        val defaultMargin: Float =
            context.resources.getDimension(R.dimen.quick_shortcut_margin_horizontal)

        val startMargin: Float = if (location[0] < halfScreenWidth) {
            location[0] + originalAppCompatImageViewWidth + defaultMargin
        } else {
            location[0] - defaultMargin - widthForQuick
        }
        return startMargin.toInt()
    }

    /**
     * If the icon top is in the lower half, the popup's bottom lines up with the icon's bottom;
     * otherwise the popup's top lines up with the icon's top.
     */
    private fun getAlternativeQuickY(
        appIcon: AppIcon,
        extraHeightForShortcut: Int
    ): Int {
        val location = getIconLocation(appIcon)
        val iconImageViewBottomMargin =
            location[1] + appIcon.iconView.findViewById<AppCompatImageView>(R.id.app_icon).height
        val halfScreenHeight = context.resources.displayMetrics.heightPixels / 2
        val heightForQuick: Int =
            convertForQuick(
                context,
                R.dimen.quick_layout_height
            ) + convertForQuick(
                context,
                R.dimen.quick_popup_bottom_margin
            ) + extraHeightForShortcut

        val startMargin: Int = if (location[1] >= halfScreenHeight) {
            iconImageViewBottomMargin - heightForQuick
        } else {
            location[1]
        }
        return startMargin
    }

    /**
     * Returns true if the full height fits between the top margin and the icon top, or between the
     * icon bottom and the bottom margin; either side alone is enough.
     */
    private fun hasEnoughVerticalSpaceForQuick(
        appIcon: AppIcon,
        extraHeightForShortcut: Int
    ): Boolean {
        val fullHeightForQuick: Int =
            convertForQuick(
                context,
                R.dimen.quick_layout_height
            ) + convertForQuick(
                context,
                R.dimen.quick_popup_bottom_margin
            ) + extraHeightForShortcut
        val topMarginAfter = context.resources.getFraction(
            R.fraction.quick_layout_horizontal_margin_top,
            context.resources.displayMetrics.heightPixels,
            1
        ).toInt()
        val bottomMarginAfter = context.resources.getFraction(
            R.fraction.quick_layout_horizontal_margin_bottom,
            context.resources.displayMetrics.heightPixels,
            1
        ).toInt()

        val location = getIconLocation(appIcon)
        val orginalIconImageViewHeight =
            appIcon.iconView.findViewById<AppCompatImageView>(R.id.app_icon).height
        val iconImageViewBottomMargin =
            location[1] + orginalIconImageViewHeight

        return ((topMarginAfter + fullHeightForQuick) <= location[1] || (iconImageViewBottomMargin + fullHeightForQuick + bottomMarginAfter) <= context.resources.displayMetrics.heightPixels)
    }

    /**
     * The popup is centered on the icon, clamped to the left margin, then shifted left by any
     * overflow past the right margin. The shift uses the unclamped end. For example, with a 1080
     * px screen, a 54 px margin, a 600 px popup and an icon center at 900, start 600 and end 1200
     * overflow 1026 by 174, giving 426.
     */
    private fun getLayoutStartMargin(
        appIcon: AppIcon
    ): Int {
        val quickLayoutWidth: Int =
            convertForQuick(
                context,
                R.dimen.quick_layout_width
            )
        val iconImageCenter = getIconLocation(appIcon)[0] + (appIcon.iconView.findViewById<AppCompatImageView>(R.id.app_icon).width / 2)
        val halfWidthForQuick = quickLayoutWidth / 2
        var startXForQuick = iconImageCenter - halfWidthForQuick
        var endXForQuick = iconImageCenter + halfWidthForQuick
        val defaultMargin = context.resources.getFraction(
            R.fraction.quick_layout_margin_horizontal,
            context.resources.displayMetrics.widthPixels,
            1
        ).toInt()
        val defaultX = context.resources.displayMetrics.widthPixels - defaultMargin
        if (startXForQuick < defaultMargin) {
            startXForQuick =
                defaultMargin
        }
        if (endXForQuick > defaultX) {
            startXForQuick -= endXForQuick - defaultX
        }
        return startXForQuick
    }

    /**
     * The status bar height is subtracted in both branches. Arrow down puts the popup's bottom one
     * bottom-margin above the icon top; otherwise the popup's top sits one bottom-margin below the
     * icon bottom.
     */
    private fun getTopMargin(appIcon: AppIcon, isArrowDown: Boolean, extraHeightForShortcut: Int): Int {
        return if (isArrowDown) {
            getIconLocation(appIcon)[1] - convertForQuick(
                context,
                R.dimen.quick_layout_height
            ) -
                    convertForQuick(
                        context,
                        R.dimen.quick_popup_bottom_margin
                    ) - extraHeightForShortcut - DisplayUtil().getStatusBarHeight(appIcon.iconView.context)
        } else {
            getIconLocation(appIcon)[1] + appIcon.iconView.findViewById<AppCompatImageView>(R.id.app_icon).height +
                    convertForQuick(
                        context,
                        R.dimen.quick_popup_bottom_margin
                    ) - DisplayUtil().getStatusBarHeight(appIcon.iconView.context)
        }
    }

    /**
     * The result is relative to the popup's start x. For example, an icon center at 900 with a 40
     * px arrow gives 880, and minus a layout start of 426 this is 454.
     */
    private fun getArrowStartMargin(appIcon: AppIcon): Int {
        val originIconWidth = appIcon.iconView.findViewById<AppCompatImageView>(R.id.app_icon).width
        val iconImageCenter = getIconLocation(appIcon)[0] + (originIconWidth / 2)
        val quickArrowWidth = context.resources.getDimension(R.dimen.quick_arrow_width)
        val margin = (iconImageCenter - (quickArrowWidth / 2)).toInt()
        return margin - getLayoutStartMargin(appIcon)
    }

    /**
     * Does nothing unless quickMenuView has been assigned from outside this class.
     */
    fun startBounceAnimation() {
        quickMenuView?.startAnimation(createTranslateAnimation())
    }

    /**
     * Moves down 7 px in landscape or 15 px otherwise over 300 ms, then reverses, repeating until
     * clearAnimation stops it.
     */
    private fun createTranslateAnimation(): TranslateAnimation {
        val translationY: Float = if (DisplayUtil().isLandscape(context.resources)) { 7f } else { 15f }
        val animation = TranslateAnimation(0f, 0f, 0f, translationY)
        animation.duration = 300
        animation.repeatCount = TranslateAnimation.INFINITE
        animation.repeatMode = TranslateAnimation.REVERSE
        return animation
    }
}

/*
 * Data-binding adapters that pass app lists to the launcher's pager and grid adapters and fit
 * views to the device. They set constraint percentages and weights from resource names, place the
 * icon above or beside its label, and choose label gravity and line limits. They also set the look
 * of the quick-option uninstall/disable controls. Each adapter reads device state such as
 * orientation, tablet, fold or front display only when it is bound.
 */
package com.samsung.android.appseparation.view.launcher

import android.os.Process
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.samsung.android.appseparation.R
import com.samsung.android.appseparation.common.graphic.BitmapUtil
import com.samsung.android.appseparation.common.util.DeviceUtil
import com.samsung.android.appseparation.common.util.DisplayUtil
import com.samsung.android.appseparation.common.util.convertForQuickByValue
import com.samsung.android.appseparation.common.util.getAppropriateResourceValue
import com.samsung.android.appseparation.common.util.isVerticalIconAndLabel
import com.samsung.android.appseparation.model.data.App
import com.samsung.android.appseparation.model.data.AppPage
import com.samsung.android.appseparation.viewmodel.launcher.quickoption.PackageUtil

/**
 * A null list is ignored, and the list is handed over only when the pager already has a
 * PagerAdapter. With no adapter, or an adapter of another type, nothing happens.
 */
@BindingAdapter("pager_items")
fun setPagerItems(viewPager: ViewPager2, appPageList: List<AppPage>?) = appPageList?.let {
    viewPager.adapter?.let { adapter ->
        if (adapter is PagerAdapter) {
            adapter.submitList(appPageList)
        }
    }
}

/**
 * Same rule as setPagerItems, but for a RecyclerView whose adapter is a RecyclerAdapter.
 */
@BindingAdapter("recycler_items")
fun setRecyclerItems(recyclerView: RecyclerView, appList: List<App>?) = appList?.let {
    recyclerView.adapter?.let { adapter ->
        if (adapter is RecyclerAdapter) {
            adapter.submitList(appList)
        }
    }
}

@BindingAdapter("drawableMargin")
fun setDrawableMargin(view: View, drawableMargin: Int) {
    // The cast expects margin-capable params. The same margin goes on all four sides, and the
    // params are set back so the view lays out again.
    val param = view.layoutParams as ViewGroup.MarginLayoutParams
    param.setMargins(drawableMargin, drawableMargin, drawableMargin, drawableMargin)
    view.layoutParams = param
}

@BindingAdapter("pageCount")
fun setPageCount(pageIndicator: PageIndicator, pageCount: Int) {
    pageIndicator.setPageCount(pageCount)
}

/**
 * Applies only when the view sits in a ConstraintLayout and is ignored otherwise. The height,
 * guideline and vertical-bias adapters below follow the same pattern.
 */
@BindingAdapter("custom_layout_constraintWidth_percent")
fun setCustomLayoutConstraintWidthPercent(view: View, resource: String) {
    val param = view.layoutParams
    if (param is ConstraintLayout.LayoutParams) {
        param.matchConstraintPercentWidth = getAppropriateResourceValue(view, resource)
        view.layoutParams = param
    }
}

@BindingAdapter("custom_layout_constraintHeight_percent")
fun setCustomLayoutConstraintHeightPercent(view: View, resource: String) {
    val param = view.layoutParams
    if (param is ConstraintLayout.LayoutParams) {
        param.matchConstraintPercentHeight = getAppropriateResourceValue(view, resource)
        view.layoutParams = param
    }
}

@BindingAdapter("custom_layout_constraintGuide_percent")
fun setCustomLayoutConstraintGuidePercent(view: View, resource: String) {
    val param = view.layoutParams
    if (param is ConstraintLayout.LayoutParams) {
        param.guidePercent = getAppropriateResourceValue(view, resource)
        view.layoutParams = param
    }
}

@BindingAdapter("custom_layout_constraintVertical_bias")
fun setCustomLayoutConstraintVerticalBias(view: View, resource: String) {
    val param = view.layoutParams
    if (param is ConstraintLayout.LayoutParams) {
        param.verticalBias = getAppropriateResourceValue(view, resource)
        view.layoutParams = param
    }
}

/**
 * In vertical mode the icon stacks above the label and pins to the parent's end. Otherwise it sits
 * at the label's start and aligns to the parent's bottom. Only these fields are written, so other
 * constraints from the layout stay in place.
 */
@BindingAdapter("icon_constraint")
fun setIconConstraint(icon: View, labelId: Int) {
    val param = icon.layoutParams
    val parent = icon.parent
    if (param is ConstraintLayout.LayoutParams && parent is View) {
        val isVerticalIconAndLabel = isVerticalIconAndLabel(icon.context)
        param.apply {
            if (isVerticalIconAndLabel) {
                endToEnd = parent.id
                bottomToTop = labelId
            } else {
                endToStart = labelId
                bottomToBottom = parent.id
            }
        }
        icon.layoutParams = param
    }
}

/**
 * Mirror of setIconConstraint. The label goes below the icon from the parent's start, or to the
 * icon's end from the parent's top.
 */
@BindingAdapter("label_constraint")
fun setLabelConstraint(label: View, iconId: Int) {
    val param = label.layoutParams
    val parent = label.parent
    if (param is ConstraintLayout.LayoutParams && parent is View) {
        val isVerticalIconAndLabel = isVerticalIconAndLabel(label.context)
        param.apply {
            if (isVerticalIconAndLabel) {
                topToBottom = iconId
                startToStart = parent.id
            } else {
                topToTop = parent.id
                startToEnd = iconId
            }
        }
        label.layoutParams = param
    }
}

@BindingAdapter("label_gravity")
fun setLabelGravity(label: TextView, defaultValue: Int) {
    val isVerticalIconAndLabel = isVerticalIconAndLabel(label.context)
    // A label beside its icon is centred vertically and aligned to the start, while a stacked
    // label keeps the layout's value.
    label.gravity = if (isVerticalIconAndLabel) {
        defaultValue
    } else {
        Gravity.CENTER_VERTICAL or Gravity.START
    }
}

@BindingAdapter("label_maxLines")
fun setLabelMaxLines(label: TextView, defaultValue: Int) {
    // The checks run in order. Portrait gives 2, landscape tablets use the layout value and
    // landscape non-fold phones give 2. A fold in landscape gives 2 on its front display and the
    // layout value otherwise, so defaultValue 1 on the main display gives 1 line.
    val maxLines = when {
        !DisplayUtil().isLandscape(label.resources) -> 2
        DeviceUtil().isTablet() -> defaultValue
        !DeviceUtil().isFold() -> 2
        DisplayUtil().isFrontDisplay(label.context) -> 2
        else -> defaultValue
    }
    label.maxLines = maxLines
}

@BindingAdapter("init_color")
fun setInitColor(imageView: ImageView, color: Int) {
    BitmapUtil().setColorBackgroundBitmap(imageView, color)
}

/**
 * This sets the layout weight, not a colour. The cast fails unless the parent uses LinearLayout
 * params.
 */
@BindingAdapter("custom_layout_weight")
fun setInitColor(view: View, resource: String) {
    val param = view.layoutParams
    (param as LinearLayout.LayoutParams).weight = getAppropriateResourceValue(view, resource)
}

/**
 * Uninstall takes priority: the first uninstallable app sets that text and stops the loop. A
 * disable-only app sets the disable text, but later apps can still override it, so [disable-only
 * A, uninstallable B] ends as uninstall. If no app allows either action, the text and alpha keep
 * their previous values. An empty list shows the disable text at 0.3 alpha.
 */
@BindingAdapter("selected_app_list")
fun setUninstallText(textView: TextView, appList: List<App>) {
    if (appList.isNotEmpty()) {
        val packageUtil = PackageUtil()
        val userHandle = Process.myUserHandle()
        for (app in appList) {
            if (packageUtil.canUninstall(textView.context, app.packageName, userHandle)) {
                textView.text = textView.resources.getString(R.string.quick_option_uninstall)
                textView.alpha = 1f
                break
            }
            if (packageUtil.canDisable(textView.context, app.packageName, userHandle)) {
                textView.text = textView.resources.getString(R.string.quick_option_disable)
                textView.alpha = 1f
            }
        }
    } else {
        textView.text = textView.resources.getString(R.string.quick_option_disable)
        textView.alpha = 0.3f
    }
}

@BindingAdapter("selected_app_list")
fun setUninstallImage(imageView: ImageView, appList: List<App>) {
    if (appList.isNotEmpty()) {
        val packageUtil = PackageUtil()
        val userHandle = Process.myUserHandle()
        for (app in appList) {
            // Boolean or runs both checks. The icon becomes opaque once any app can be uninstalled
            // or disabled, and is otherwise left unchanged.
            val isVisible = packageUtil.canUninstall(imageView.context, app.packageName, userHandle) or
                packageUtil.canDisable(imageView.context, app.packageName, userHandle)
            if (isVisible) {
                imageView.alpha = 1f
            }
        }
    } else {
        imageView.alpha = 0.3f
    }
}

@BindingAdapter("quick_width")
fun setQuickWidth(view: View, resource: Float) {
    val param = view.layoutParams
    // The converted value is written straight into the existing params as the width in pixels.
    param.width = convertForQuickByValue(view.context, resource)
}

@BindingAdapter("quick_height")
fun setQuickHeight(view: View, resource: Float) {
    // Height counterpart of setQuickWidth.
    val param = view.layoutParams
    param.height = convertForQuickByValue(view.context, resource)
}

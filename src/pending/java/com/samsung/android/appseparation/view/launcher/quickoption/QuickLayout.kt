/*
 * Builds a quick-option popup for one app as a LinearLayout, all inside the constructor. It
 * inflates quick_view with data binding and binds the single INFORMATION menu entry as the detail.
 * It then adds one shortcut row per ShortcutInfo and one button per remaining menu entry.
 * convertLayoutSize runs between inflation and the shortcut rows, because it finds views by id in
 * the inflated tree and stretches heights by the shortcut count. Every binding shares the same
 * quickViewModel and appIcon.app.
 */
package com.samsung.android.appseparation.view.launcher.quickoption

import android.content.Context
import android.content.pm.LauncherApps
import android.content.pm.ShortcutInfo
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.databinding.DataBindingUtil
import com.samsung.android.appseparation.R
import com.samsung.android.appseparation.common.constant.QuickMenuType
import com.samsung.android.appseparation.common.util.ProvisioningUtil
import com.samsung.android.appseparation.common.util.convertForQuick
import com.samsung.android.appseparation.common.wrapper.WrapperFactory
import com.samsung.android.appseparation.databinding.QuickMenuViewBinding
import com.samsung.android.appseparation.databinding.QuickShortcutViewBinding
import com.samsung.android.appseparation.databinding.QuickViewBinding
import com.samsung.android.appseparation.model.data.AppIcon
import com.samsung.android.appseparation.viewmodel.launcher.QuickViewModelInterface
import com.samsung.android.appseparation.viewmodel.launcher.quickoption.QuickMenu

/**
 * quickMenuList must hold an INFORMATION entry. shortcutInfoList may be empty, which leaves every
 * layout at its base height.
 */
class QuickLayout(
    context: Context,
    quickMenuList: List<QuickMenu>,
    private val quickViewModel: QuickViewModelInterface,
    private val appIcon: AppIcon,
    shortcutInfoList: List<ShortcutInfo>
) : LinearLayout(context) {

    init {
        // Only the first INFORMATION entry is bound. A list without one throws
        // IllegalArgumentException before anything is inflated.
        val informationItem =
            quickMenuList.firstOrNull { it.type == QuickMenuType.INFORMATION }
                ?: throw IllegalArgumentException("QuickLayout init error, don't have information item")

        // Drops every INFORMATION entry, duplicates included, so none of them becomes a menu
        // button.
        val quickMenuFilterList = quickMenuList.filter { it.type != QuickMenuType.INFORMATION }

        val launcherApps = context.getSystemService(LauncherApps::class.java)

        // Attaching to this view puts the inflated tree under the popup, so the findViewById
        // lookups below can reach its views.
        val binding = DataBindingUtil.inflate<QuickViewBinding>(
            context.getSystemService(LayoutInflater::class.java),
            R.layout.quick_view,
            this,
            true
        )

        binding.detail = informationItem
        binding.app = appIcon.app
        binding.quickViewModel = quickViewModel
        // Sizing uses only the count of shortcuts, never their content, so it can run before the
        // rows exist.
        convertLayoutSize(shortcutInfoList.size)
        for (shortcutInfo in shortcutInfoList) {
            // Rows are attached to quick_shortcut_container_layout in list order, so the first
            // ShortcutInfo appears at the top.
            val binding2 = QuickShortcutViewBinding.inflate(
                LayoutInflater.from(context),
                findViewById<LinearLayout>(R.id.quick_shortcut_container_layout),
                true
            )
            binding2.quickViewModel = quickViewModel
            binding2.shortCutInfo = shortcutInfo
            // A density of 0 asks LauncherApps for the icon at the default density.
            binding2.shortCutInfoDrawable = launcherApps.getShortcutIconDrawable(shortcutInfo, 0)
        }
        setMenuButton(quickMenuFilterList)

        // Apply blur effect
        if (ProvisioningUtil.isROS) {
            // The blur request only runs where ProvisioningUtil.isROS holds; elsewhere the view
            // stays unblurred.
            WrapperFactory.createViewWrapper().apply {
                semSetBlurEnabled(this@QuickLayout, true)
            }
        }
    }

    /**
     * Zero width with weight 1 makes the buttons split the menu row equally. For example, three
     * entries each take a third of the row.
     */
    private fun setMenuButton(quickMenuList: List<QuickMenu>) {
        val layoutParams = LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f).apply {
            gravity = Gravity.CENTER_VERTICAL
        }

        for (quickMenu in quickMenuList) {
            val quickMenuContainerLayout = findViewById<LinearLayout>(R.id.quick_menu_layout)
            // Inflated without a parent, so the weighted params passed to addView below decide the
            // button's size.
            val binding = DataBindingUtil.inflate<QuickMenuViewBinding>(
                context.getSystemService(LayoutInflater::class.java),
                R.layout.quick_menu_view,
                null,
                false
            )
            binding.quickMenu = quickMenu
            binding.quickViewModel = quickViewModel
            binding.app = appIcon.app

            quickMenuContainerLayout.addView(binding.root, layoutParams)
        }
    }

    /**
     * Width and height values come from convertForQuick. The extra height is the per-shortcut
     * height times the count. For example, if quick_shortcut_height converts to 48 and there are 2
     * shortcuts, quick_layout and quick_label_layout each grow by 96 beyond their base height,
     * while 0 shortcuts adds nothing.
     */
    private fun convertLayoutSize(shortcutItemCount: Int) {
        val height = context.convertForQuick(R.dimen.quick_shortcut_height) * shortcutItemCount

        findViewById<LinearLayout>(R.id.quick_layout).apply {
            (layoutParams as ViewGroup.LayoutParams).apply {
                width = context.convertForQuick(R.dimen.quick_layout_width)
            }
            (findViewById<LinearLayout>(R.id.quick_layout).layoutParams as ViewGroup.LayoutParams).apply {
                this.height = context.convertForQuick(R.dimen.quick_layout_height) + height
            }
        }

        findViewById<LinearLayout>(R.id.quick_label_layout).apply {
            (layoutParams as ViewGroup.LayoutParams).apply {
                width = context.convertForQuick(R.dimen.quick_label_layout_width)
            }
            (findViewById<LinearLayout>(R.id.quick_label_layout).layoutParams as ViewGroup.LayoutParams).apply {
                this.height = context.convertForQuick(R.dimen.quick_label_layout_height) + height
            }
        }

        // From here on the label container, label, detail icon and menu row get fixed sizes that
        // do not depend on the shortcut count.
        findViewById<LinearLayout>(R.id.quick_label_container).apply {
            (layoutParams as ViewGroup.LayoutParams).apply {
                width = context.convertForQuick(R.dimen.quick_label_layout_width)
            }
            (findViewById<LinearLayout>(R.id.quick_label_container).layoutParams as ViewGroup.LayoutParams).apply {
                this.height = context.convertForQuick(R.dimen.quick_label_layout_height)
            }
        }

        findViewById<AppCompatTextView>(R.id.quick_label).apply {
            (layoutParams as ViewGroup.LayoutParams).apply {
                width = context.convertForQuick(R.dimen.quick_label_width)
            }
            (findViewById<AppCompatTextView>(R.id.quick_label).layoutParams as ViewGroup.LayoutParams).apply {
                this.height = context.convertForQuick(R.dimen.quick_label_height)
            }
        }

        findViewById<AppCompatImageView>(R.id.quick_detail).apply {
            (layoutParams as ViewGroup.LayoutParams).apply {
                width = context.convertForQuick(R.dimen.quick_detail_width)
            }
            (findViewById<AppCompatImageView>(R.id.quick_detail).layoutParams as ViewGroup.LayoutParams).apply {
                this.height = context.convertForQuick(R.dimen.quick_detail_height)
            }
        }

        findViewById<LinearLayout>(R.id.quick_menu_layout).apply {
            (layoutParams as ViewGroup.LayoutParams).apply {
                width = context.convertForQuick(R.dimen.quick_menu_layout_width)
            }
            (findViewById<LinearLayout>(R.id.quick_menu_layout).layoutParams as ViewGroup.LayoutParams).apply {
                this.height = context.convertForQuick(R.dimen.quick_menu_layout_height)
            }
        }

        // This LayoutParams is the nested class of LinearLayout, so the cast holds only while
        // quick_label sits directly in a LinearLayout. Any other parent would throw
        // ClassCastException here.
        findViewById<AppCompatTextView>(R.id.quick_label).apply {
            (layoutParams as ViewGroup.LayoutParams).apply {
                (this as LayoutParams).apply {
                    marginStart = context.convertForQuick(R.dimen.quick_label_margin_start)
                    marginEnd = context.convertForQuick(R.dimen.quick_label_margin_end)
                }
            }
        }
    }
}

package com.samsung.knox.launcher.quickmenu.type

import org.koin.core.component.KoinComponent
import org.koin.core.component.get

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.widget.ImageView

import androidx.core.content.res.ResourcesCompat

import com.samsung.knox.launcher.R

enum class MenuItemType: KoinComponent {
    Select {
        override fun getImageResourceId() = R.drawable.ic_quick_check_box
        override fun getTitleResourceId() = R.string.select
    },
    AddToHome {
        override fun getImageResourceId() = R.drawable.ic_quick_add_to_home
        override fun getTitleResourceId() = R.string.add_to_home
    },
    Disable {
        override fun getImageResourceId() = R.drawable.ic_quick_disable
        override fun getTitleResourceId() = R.string.disable
    },
    Uninstall {
        override fun getImageResourceId() = R.drawable.ic_quick_uninstall
        override fun getTitleResourceId() = R.string.uninstall
    },
    DeleteFolder {
        override fun getImageResourceId() = R.drawable.ic_quick_remove
        override fun getTitleResourceId() = R.string.delete_folder
    };

    /**
     * Every entry overrides both id getters, so a new entry must supply both a drawable and a
     * string.
     */
    abstract fun getImageResourceId(): Int
    abstract fun getTitleResourceId(): Int

    /**
     * The Context comes from Koin, so one must be registered there before any title is read.
     */
    fun getTitle(): String =
        get<Context>().getString(getTitleResourceId())

    /**
     * Uses the ImageView's own resources and theme; if the drawable resolves to null, this throws
     * Resources.NotFoundException instead of returning null.
     */
    fun getIcon(imageView: ImageView): Drawable =
        ResourcesCompat.getDrawable(
            imageView.resources,
            getImageResourceId(),
            imageView.context.theme
        ) ?: throw Resources.NotFoundException()
}

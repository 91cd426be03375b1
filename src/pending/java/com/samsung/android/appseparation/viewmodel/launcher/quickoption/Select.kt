/*
 * Quick option that switches the launcher into selection mode with the tapped app. It works only
 * when the click comes from a view hosted in MainActivity. In that case it fetches the
 * activity-scoped MainViewModel and calls setSelectionMode with the app.
 */
package com.samsung.android.appseparation.viewmodel.launcher.quickoption

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View

import androidx.lifecycle.ViewModelProvider

import com.samsung.android.appseparation.R
import com.samsung.android.appseparation.common.constant.QuickMenuType
import com.samsung.android.appseparation.common.log.AppSeparationLog
import com.samsung.android.appseparation.model.data.App
import com.samsung.android.appseparation.view.launcher.MainActivity
import com.samsung.android.appseparation.viewmodel.launcher.MainViewModel
import com.samsung.android.appseparation.viewmodel.launcher.MainViewModelFactory

class Select(context: Context, userId: Int) : QuickMenu(userId) {
    /**
     * Lazy, so the string is loaded from the constructor's context only when first read.
     */
    override val name: String by lazy {
        context.resources.getString(R.string.quickoptions_select)
    }
    override val drawable: Drawable by lazy {
        context.resources.getDrawable(R.drawable.ic_quick_check_box, null)
    }

    override val type: QuickMenuType = QuickMenuType.UNINSTALL

    public override fun performClick(view: View, app: App): Boolean = select(view.context, app)

    private fun select(context: Context, app: App): Boolean {
        // A view attached to any other context cannot reach the launcher's view model, so the
        // click is reported as not handled.
        if (context !is MainActivity) {
            AppSeparationLog.e("$tag::doAction() - context isn't MainActivity!")
            return false
        }

        selectInternal(context, app)
        return true
    }

    private fun selectInternal(activity: MainActivity, app: App) {
        val factory = MainViewModelFactory(activity, activity.application)
        // Scoping the provider to the activity returns the view model instance already kept in
        // that activity's store, or creates one through the factory if none exists yet.
        val viewModel = ViewModelProvider(activity, factory).get(MainViewModel::class.java)
        viewModel.setSelectionMode(app)
    }
}

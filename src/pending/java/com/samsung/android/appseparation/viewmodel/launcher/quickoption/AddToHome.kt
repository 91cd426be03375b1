/*
 * Quick menu action that passes the app and this menu's user id to the Knox wrapper's
 * sendShortCut, logs the outcome and returns its boolean result as the click result.
 */
package com.samsung.android.appseparation.viewmodel.launcher.quickoption

import android.content.Context
import android.view.View
import com.samsung.android.appseparation.R
import com.samsung.android.appseparation.common.constant.QuickMenuType
import com.samsung.android.appseparation.common.log.AppSeparationLog
import com.samsung.android.appseparation.common.wrapper.WrapperFactory
import com.samsung.android.appseparation.model.data.App

class AddToHome(context: Context, userId: Int) : QuickMenu(userId) {

    override val type: QuickMenuType
        get() = QuickMenuType.ADD_TO_HOME
    /**
     * The label and icon are loaded from resources on first access, not at construction.
     */
    override val name by lazy {
        context.resources.getString(R.string.quick_option_add_to_home)
    }
    override val drawable by lazy {
        context.resources.getDrawable(R.drawable.quick_option_ic_add_to_home, null)
    }

    private val enterpriseKnoxManager by lazy {
        WrapperFactory.createEnterpriseKnoxManagerWrapper()
    }

    override fun performClick(view: View, app: App): Boolean {
        return addToHome(view.context, app)
    }

    /**
     * The wrapper is created lazily on the first click; its result goes straight back to the
     * caller.
     */
    private fun addToHome(context: Context, app: App) : Boolean {
        val retVal = enterpriseKnoxManager.sendShortCut(context, app, userId)
        AppSeparationLog.i("$tag::addToHome() : packageName=${app.packageName}, activityName=${app.activityName}, retVal[$retVal]")
        return retVal
    }
}

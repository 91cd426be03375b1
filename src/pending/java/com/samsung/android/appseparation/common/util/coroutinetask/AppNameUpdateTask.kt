/*
 * Background task that renames the app. It saves the name in AppPreference and then applies it
 * through an updater wrapper that is created lazily when run() executes.
 */
package com.samsung.android.appseparation.common.util.coroutinetask

import android.content.Context
import com.samsung.android.appseparation.common.log.AppSeparationLog
import com.samsung.android.appseparation.common.preferences.AppPreference
import com.samsung.android.appseparation.common.wrapper.IApplicationInfoUpdater
import com.samsung.android.appseparation.common.wrapper.WrapperFactory
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope

class AppNameUpdateTask(
    private val context: Context,
    scope: CoroutineScope,
    dispatcher: CoroutineDispatcher,
    private val name: String,
) : AbstractGlobalCoroutineTask(scope, dispatcher) {

    private val applicationInfoUpdater: IApplicationInfoUpdater by lazy { WrapperFactory.createApplicationInfoUpdaterWrapper() }

    /**
     * The name is stored before the change call, so the preference is already written if
     * changeMyAppName throws.
     */
    override fun run() {
        AppPreference.getInstance(context).setAppName(name)
        AppSeparationLog.i("$tag::run() - name[$name]")
        applicationInfoUpdater.changeMyAppName(context, name)
    }
}

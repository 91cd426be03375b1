/*
 * Reacts to drag-state callbacks by logging each one to the application history. When an update
 * finishes, it asks AppIconAsActivityNamesHelper whether the app-list icon needs refreshing and,
 * only if it does, calls AppIconUpdateHelper.updateIcon. start and end just log.
 */
package com.samsung.android.appseparation.launcher.viewmodel

import com.samsung.android.appseparation.launcher.util.AppIconAsActivityNamesHelper
import com.samsung.android.appseparation.launcher.util.AppIconUpdateHelper
import com.samsung.knox.common.debug.dump.History
import listener.DragStateChangeListener
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject
import org.koin.core.qualifier.named

class AppSeparationDragStateChangeListener() : DragStateChangeListener, KoinComponent {
    private val tag = AppSeparationDragStateChangeListener::class.java.simpleName
    private val history: History by inject(named("applicationHistory"))
    private val appIconUpdateHelper: AppIconUpdateHelper by inject()

    override suspend fun updateFinish() {
        history.d(tag, "updateFinish()")
        // Looked up from Koin on every call instead of being held in an injected field.
        val appIconAsActivityNamesHelper: AppIconAsActivityNamesHelper = get()
        // If no refresh is needed, the method returns early and updateIcon never runs.
        if (!appIconAsActivityNamesHelper.isNeedUpdateAppListIcon()) {
            return
        }

        appIconUpdateHelper.updateIcon()
    }

    override fun end() {
        history.d(tag, "end()")
    }

    override fun start() {
        history.d(tag, "start()")
    }
}

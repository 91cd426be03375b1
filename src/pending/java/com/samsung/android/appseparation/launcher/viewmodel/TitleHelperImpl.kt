/*
 * Implements TitleHelper with dependencies injected through Koin. Whether the title description
 * shows depends on screen orientation. A new folder name is packed into a Bundle and passed to the
 * cross-profile caller.
 */
package com.samsung.android.appseparation.launcher.viewmodel

import android.content.Context
import android.os.Bundle
import com.samsung.android.appseparation.launcher.R
import com.samsung.android.appseparation.launcher.provider.AppSeparationLauncherCrossProfileCaller
import com.samsung.knox.common.debug.dump.History
import com.samsung.knox.common.util.ui.isOrientationLandscape
import com.samsung.knox.common.wrapper.android.ConfigurationWrapper
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject
import org.koin.core.qualifier.named

class TitleHelperImpl : KoinComponent, TitleHelper {

    private val tag : String = javaClass.simpleName
    private val history: History by inject(named("applicationHistory"))
    private val appSeparationLauncherCrossProfileCaller : AppSeparationLauncherCrossProfileCaller by inject()

    override fun isTitleDescriptionVisible(): Boolean {
        // The description shows in portrait and hides in landscape, read from the current
        // configuration on each call.
        val isVisible = !isOrientationLandscape(get<ConfigurationWrapper>())
        history.d(tag, "isTitleDescriptionVisible() - return[$isVisible]")
        return isVisible
    }

    override fun updateName(title: String) {
        history.d(tag, "updateTitle() - title[$title]")
        // The Bundle comes from Koin and is filled with the name-change type and the resolved name
        // before the cross-profile call.
        val bundle = get<Bundle>().apply {
            putString("type", "name_change")
            putString("app_name", getName(title))
        }
        appSeparationLauncherCrossProfileCaller.updateName(bundle)
    }

    private fun getDefaultName(): String {
        return get<Context>().getString(R.string.separated_apps)
    }

    private fun getName(title : String) : String {
        // An empty title falls back to the separated_apps string. A blank title, such as a single
        // space, is sent as it is.
        return title.ifEmpty { getDefaultName() }
    }
}

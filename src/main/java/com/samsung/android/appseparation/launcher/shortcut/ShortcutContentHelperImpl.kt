/*
 * Supplies launcher shortcut content: a fixed app name string and a ComponentName. The
 * ComponentName is resolved from the default Koin context, with the package and activity class
 * names passed in as parameters.
 */
package com.samsung.android.appseparation.launcher.shortcut

import android.content.ComponentName
import com.samsung.knox.launcher.shortcut.helper.ShortcutContentHelper
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.parametersOf

class ShortcutContentHelperImpl : ShortcutContentHelper, KoinComponent {

    override fun getAppName(): String = "SeparatedApps"

    override fun getKoin(): Koin {
        return (object : KoinComponent {}).getKoin()
    }

    override fun getShortcutActivityComponent(): ComponentName {
        // Koin builds the ComponentName from the two parametersOf values, so the matching
        // definition must take them as package first, then class name.
        return getKoin().get(
            parameters = {
                parametersOf(
                    "com.samsung.android.appseparation",
                    "com.samsung.android.appseparation.view.launcher.LauncherActivity"
                )
            }
        )
    }
}

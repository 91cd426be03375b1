/*
 * Names the three app separation setting screens and resolves each screen's display title. Each
 * constant gives a string resource id through titleResId. On every read, title looks that id up
 * through a Context obtained from Koin, so Koin must already hold a Context.
 */
package com.samsung.knox.settings.appseparation.preference.type

import android.content.Context
import android.content.res.Resources
import com.samsung.knox.common.debug.dump.History
import com.samsung.knox.settings.common.R
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject
import org.koin.core.qualifier.named

enum class SettingScreenType : KoinComponent {
    AppSeparationMainScreen {
        override val titleResId: Int
            get() = R.string.separated_apps_settings_main_title
    },
    OtherSecurityScreen {
        override val titleResId: Int
            get() = R.string.separated_apps_settings_certificates_title
    },
    KeyboardAndInputScreen {
        override val titleResId: Int
            get() = com.samsung.knox.settings.appseparation.R.string.keyboard_and_input
    };

    private val history: History by inject(qualifier = named("applicationHistory"))

    val title: String
        get() = try {
            get<Context>().getString(titleResId)
        } catch (e: Resources.NotFoundException) {
            // A missing resource is logged to the injected history, and the title becomes an empty
            // string instead of throwing.
            history.e(javaClass.simpleName, "Type[${this}], exception[${e.message}]")
            ""
        }

    abstract val titleResId: Int
}

/*
 * Supplies the security-certificates settings entry, which opens the system trusted-credentials
 * activity through a StartActivity EventAction resolved from Koin. The Intent targets that
 * activity by explicit package and class name and has multi-pane layout turned off by the shared
 * settings utility. The summary depends on whether the current user is a secure folder, a check
 * made once and then cached.
 */
package com.samsung.knox.settings.appseparation.preference.data.preferences

import android.content.Context
import android.content.Intent
import com.samsung.knox.common.util.device.PersonaManagerUtil
import com.samsung.knox.settings.appseparation.R
import com.samsung.knox.settings.common.constant.EventActionType
import com.samsung.knox.settings.common.preference.event.EventAction
import com.samsung.knox.settings.common.preference.interfaces.PreferenceData
import com.samsung.knox.settings.common.util.GlobalSettingsIntentUtil
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named

class ViewSecurityCertificatesPreferenceData : PreferenceData, KoinComponent {

    override val key = "PREFERENCE_VIEW_SECURITY_CERTIFICATES"

    override fun getTitle(context: Context): String =
        context.getString(R.string.security_certificates)

    override fun getEventAction(context: Context): EventAction {
        return get(named(EventActionType.StartActivity)) { parametersOf(getIntent()) }
    }

    /**
     * Plain lazy is synchronized by default; the secure-folder check runs once, on the first
     * getSummary call, and the result is kept for this object's lifetime.
     */
    private val isSecureFolder by lazy {
        get<PersonaManagerUtil>().isSecureFolder()
    }

    private val globalSettingsIntentUtil: GlobalSettingsIntentUtil by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get()
    }

    /**
     * Outside a secure folder the summary is an empty string rather than null.
     */
    override fun getSummary(context: Context): String {
        return if (isSecureFolder) {
            context.getString(R.string.display_trusted_ca_certificates)
        } else {
            ""
        }
    }

    private fun getIntent(): Intent = getViewSecurityCertificatesIntent()

    private fun getViewSecurityCertificatesIntent(): Intent = get<Intent>().apply {
        // The dollar sign is escaped so Kotlin does not treat it as a string template; the class
        // name refers to a nested class inside Settings.
        setClassName("com.android.settings", "com.android.settings.Settings\$TrustedCredentialsSettingsActivity")
        globalSettingsIntentUtil.disableMultiPaneLayout(this)
    }
}

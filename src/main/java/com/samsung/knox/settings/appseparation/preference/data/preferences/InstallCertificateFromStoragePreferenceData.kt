/*
 * Supplies a preference entry that opens the Settings screen for installing a certificate from
 * device storage. The title follows the form factor: DeviceUtil.isTablet picks the tablet wording
 * or the phone wording. getEventAction passes the intent property to the EventAction bound under
 * StartActivity. On each access, the intent getter obtains an Intent from Koin, targets the
 * certificate activity and turns off the multi-pane layout.
 */
package com.samsung.knox.settings.appseparation.preference.data.preferences

import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import org.koin.mp.KoinPlatformTools
import android.content.Context
import android.content.Intent
import com.samsung.knox.common.util.device.DeviceUtil
import com.samsung.knox.settings.appseparation.R
import com.samsung.knox.settings.common.constant.EventActionType
import com.samsung.knox.settings.common.preference.event.EventAction
import com.samsung.knox.settings.common.preference.interfaces.PreferenceData
import com.samsung.knox.settings.common.util.GlobalSettingsIntentUtil

class InstallCertificateFromStoragePreferenceData : PreferenceData, KoinComponent {
    private val deviceUtil by inject<DeviceUtil>()
    private val globalSettingsIntentUtil: GlobalSettingsIntentUtil by inject()

    override fun getTitle(context: Context): String {
        // The form factor is checked again on every getTitle call, so the title is not cached.
        return if (deviceUtil.isTablet()) {
            context.getString(R.string.install_from_tablet_storage)
        } else {
            context.getString(R.string.install_from_phone_storage)
        }
    }

    override fun getEventAction(context: Context): EventAction {
        return get(named(EventActionType.StartActivity)) { parametersOf(intent) }
    }

    /**
     * This key names device storage, while the title wording switches between tablet and phone.
     */
    override val key: String get() {
        return "PREFERENCE_INSTALL_FROM_DEVICE_STORAGE"
    }

    /**
     * The full Intent setup is inside this getter, so each getEventAction call repeats it.
     */
    private val intent: Intent
        get() {
            val intent: Intent = get()
            intent.setClassName(
                "com.android.settings",
                "com.android.settings.Settings\$InstallCertificateFromStorageActivity"
            )
            globalSettingsIntentUtil.disableMultiPaneLayout(intent)
            return intent
        }

    /**
     * Both injected utilities come from the global default Koin context, which must be started
     * first.
     */
    override fun getKoin(): Koin = KoinPlatformTools.defaultContext().get()
}

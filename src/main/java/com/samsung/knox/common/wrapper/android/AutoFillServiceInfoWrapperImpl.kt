/*
 * Looks up the settings activity that an autofill service declares, given that service's
 * ServiceInfo.
 */
package com.samsung.knox.common.wrapper.android

import android.content.Context
import android.content.pm.ServiceInfo
import android.service.autofill.AutofillServiceInfo
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

class AutoFillServiceInfoWrapperImpl : AutoFillServiceInfoWrapper, KoinComponent {
    /**
     * Takes the Context from Koin on every call and builds a new AutofillServiceInfo each time;
     * the result may be null.
     */
    override fun getSettingsActivity(serviceInfo: ServiceInfo): String? =
        AutofillServiceInfo(
            get<Context>(),
            serviceInfo,
        ).getSettingsActivity()
}

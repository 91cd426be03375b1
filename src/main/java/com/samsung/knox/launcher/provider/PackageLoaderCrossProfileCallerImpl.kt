/*
 * Builds the address of this app's internal content provider in the current profile's user. The
 * profile id is fetched once through ProfileIdHelper on first access, and the URI is built from it
 * after that.
 */
package com.samsung.knox.launcher.provider

import android.content.Context
import android.net.Uri
import com.samsung.knox.common.debug.dump.History
import com.samsung.knox.common.provider.PackageLoaderCrossProfileCaller
import com.samsung.knox.common.util.device.ProfileIdHelper
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.qualifier.StringQualifier

class PackageLoaderCrossProfileCallerImpl : KoinComponent, PackageLoaderCrossProfileCaller {
    private val tag = this::class.simpleName!!

    private val history: History by inject(StringQualifier("launcherHistory"))

    private val context: Context by inject()
    private val profileIdHelper: ProfileIdHelper by inject()

    /**
     * The id is kept after the first read, so a later change of profile is not seen.
     */
    private val profileId: Int by lazy {
        profileIdHelper.getProfileId()
    }

    private val profileUri: Uri by lazy {
        Uri.parse("content://${profileId}@${context.packageName}.internal.provider")
    }
}

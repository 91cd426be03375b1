/*
 * Returns an installed package's version name by reading its package info, with flags of 0,
 * through the package manager wrapper.
 */
package com.samsung.knox.common.util

import android.content.pm.PackageManager
import com.samsung.knox.common.debug.dump.History
import com.samsung.knox.common.wrapper.android.PackageManagerWrapper
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.qualifier.StringQualifier

class PackageVersionImpl : KoinComponent, PackageVersion {
    private val tag = PackageVersionImpl::class.java.simpleName
    private val packageManagerWrapper by inject<PackageManagerWrapper>()
    private val history by inject<History>(qualifier = StringQualifier("applicationHistory"))

    override fun getVersion(packageName: String): String {
        return try {
            packageManagerWrapper.getPackageInfo(
                packageName,
                0,
            ).versionName.orEmpty()
        } catch (e: PackageManager.NameNotFoundException) {
            // An unknown package is logged and also yields an empty string, so callers cannot tell
            // it apart from a package that has no version name.
            history.t(e)
            ""
        }
    }
}

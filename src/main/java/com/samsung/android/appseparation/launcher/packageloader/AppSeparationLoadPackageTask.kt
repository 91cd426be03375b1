/*
 * Supplies the base profile package-loading task with the package filter that Koin registers under
 * the "Profile" qualifier, resolved lazily on first use.
 */
package com.samsung.android.appseparation.launcher.packageloader

import com.samsung.knox.launcher.packageloader.PackageFilter
import com.samsung.knox.launcher.packageloader.ProfileLoadPackageTask
import org.koin.core.component.inject
import org.koin.core.qualifier.named

internal class AppSeparationLoadPackageTask(userId: Int) : ProfileLoadPackageTask(userId) {

    override val packageFilter: PackageFilter by inject(named("Profile"))

}

/*
 * Implements the package-change callbacks as no-ops, so neither a change nor an added package
 * triggers any work.
 */
package com.samsung.android.appseparation.launcher.packageloader

import com.samsung.knox.launcher.packageloader.PackageChangeListener
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.context.GlobalContext

internal class AppSeparationPackageChangeListener : PackageChangeListener, KoinComponent {
    /**
     * Both callbacks return immediately without reading or storing anything.
     */
    override suspend fun onChanged() {}
    override fun onPackageAdded(packageName: String) {}
    override fun getKoin(): Koin {
        return GlobalContext.get()
    }
}

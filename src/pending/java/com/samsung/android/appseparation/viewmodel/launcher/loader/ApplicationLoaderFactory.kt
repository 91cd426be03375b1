/*
 * Builds an ApplicationLoader wired with the LauncherApps service, a new AppValidationChecker, the
 * screen density, an optional package-change listener and the shortcut icon size limits.
 */
package com.samsung.android.appseparation.viewmodel.launcher.loader

import android.content.Context
import android.content.pm.LauncherApps
import com.samsung.android.appseparation.common.util.DensityUtil
import com.samsung.android.appseparation.common.wrapper.WrapperFactory
import com.samsung.android.appseparation.model.repository.Repository

class ApplicationLoaderFactory {
    fun createApplicationLoader(context: Context, repository: Repository, packageChangeListener: PackageChangeListener? = null)
    : IApplicationLoader {
        return ApplicationLoader(
            repository,
            context.getSystemService(LauncherApps::class.java),
            AppValidationChecker(),
            DensityUtil().getDensity(context),
            packageChangeListener,
            WrapperFactory.createShortcutManagerWrapper(context).run { intArrayOf(iconMaxWidth, iconMaxHeight) }
        )
    }
}

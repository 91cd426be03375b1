package com.samsung.android.appseparation.launcher.packageloader

import com.samsung.knox.launcher.packageloader.LoadPackageTask
import com.samsung.knox.launcher.packageloader.LoadPackageTasksGetter
import org.koin.core.component.KoinComponent
import org.koin.core.qualifier.named

internal class AppSeparationLoadPackageTasksGetter : LoadPackageTasksGetter, KoinComponent {

    /**
     * Each call asks Koin for the "Profile" task again; always returns exactly one task.
     */
    override fun getTasks(): List<LoadPackageTask> =
        listOf(getKoin().get<LoadPackageTask>(named("Profile")))

}

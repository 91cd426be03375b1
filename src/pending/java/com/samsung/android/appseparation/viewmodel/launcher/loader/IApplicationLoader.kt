package com.samsung.android.appseparation.viewmodel.launcher.loader

import com.samsung.android.appseparation.common.util.DummyAppUtil

interface IApplicationLoader {
    /**
     * Load the application list and return the apps to insert, update and delete.
     */
    fun loadApplication(dummyAppUtil: DummyAppUtil? = null): ApplicationLoadResult

    /**
     * Called when the owner is cleared, to release the loader.
     */
    fun onCleared()
}

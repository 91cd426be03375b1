/*
 * Starts the Koin container as soon as the application object is constructed, so every later
 * resolution through get already finds its definitions, then on create runs the creation task
 * taken from that container. Also supplies the WorkManager configuration.
 */
package com.samsung.android.appseparation

import android.app.Application
import androidx.work.Configuration
import com.samsung.android.appseparation.di.module.AppSeparationModules
import com.samsung.android.appseparation.helper.ApplicationCreationTask
import org.koin.android.ext.koin.androidContext
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin

class AppSeparationApplication: Application(),
    KoinComponent,
    Configuration.Provider{

    override fun getKoin(): Koin = GlobalContext.get()

    init {
        // startKoin throws if a global container is already running, so any earlier one is stopped
        // first.
        stopKoin()
        startKoin {
            androidContext(this@AppSeparationApplication)
            modules(
                AppSeparationModules.getAllModule()
            )
        }
    }
    override fun getWorkManagerConfiguration(): Configuration {
        return Configuration.Builder()
            .setDefaultProcessName(applicationContext.packageName)
            .build()
    }

    override fun onCreate() {
        super.onCreate()
        get<ApplicationCreationTask>().startApplicationCreationTask()
    }
}

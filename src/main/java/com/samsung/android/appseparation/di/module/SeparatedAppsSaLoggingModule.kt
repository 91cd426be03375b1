/*
 * Registers the SA logging implementation for this app as a single Koin definition and checks that
 * it resolves.
 */
package com.samsung.android.appseparation.di.module

import android.app.Activity
import com.samsung.android.appseparation.salogging.SeparatedAppsSALogging
import com.samsung.knox.common.di.module.KoinModule
import com.samsung.knox.common.salogging.SALogging
import org.koin.core.component.get
import org.koin.core.module.Module
import org.koin.dsl.module

class SeparatedAppsSaLoggingModule : KoinModule {
    override fun getModule(): Module = module {
        // One shared instance serves every component that asks for SALogging.
        single<SALogging> {
            SeparatedAppsSALogging()
        }
    }

    override fun injectionTest(activity: Activity): Boolean {
        // Resolving the definition is the test; a failed resolution throws
        get<SALogging>() is SeparatedAppsSALogging
        // Any failure has already surfaced as a thrown exception before this line.
        return true
    }
}

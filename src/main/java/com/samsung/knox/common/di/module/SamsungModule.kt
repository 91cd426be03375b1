/*
 * Binds SemCscFeature as a factory that calls SemCscFeature.getInstance() on each lookup, and
 * injectionTest checks that the global Koin context resolves it.
 */
package com.samsung.knox.common.di.module

import android.app.Activity
import com.samsung.android.feature.SemCscFeature
import org.koin.dsl.module

class SamsungModule: KoinModule {

    override fun getModule() = module {
        factory<SemCscFeature> { SemCscFeature.getInstance() }
    }

    override fun injectionTest(activity: Activity): Boolean {
        val semCsc: SemCscFeature = this.getKoin().get()
        assert(semCsc is SemCscFeature)
        return true
    }
}

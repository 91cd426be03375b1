/*
 * Defines the contract each DI module follows: supply a Koin Module and a self-check, both
 * resolving through the global Koin context, which must already be started.
 */
package com.samsung.knox.common.di.module

import android.app.Activity
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.module.Module
import java.io.IOException

interface KoinModule: KoinComponent {

    fun getModule(): Module

    override fun getKoin(): Koin {
        return org.koin.core.context.GlobalContext.get()
    }

    @Throws(IOException::class)
    fun injectionTest(activity: Activity): Boolean
}

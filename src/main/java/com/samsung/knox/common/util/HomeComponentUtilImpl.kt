/*
 * Resolves the home activity component from this app's package and a fixed class name.
 */
package com.samsung.knox.common.util

import org.koin.core.component.KoinComponent
import org.koin.core.component.get

import android.content.ComponentName
import android.content.Context

class HomeComponentUtilImpl : KoinComponent, HomeComponentUtil {
    private val packageName by lazy { get<Context>().packageName }

    /**
     * This works although homeActivityClassName is declared below, because both values are lazy.
     */
    override val homeActivityComponentName: ComponentName by lazy { ComponentName(packageName, homeActivityClassName) }
    override val homeActivityClassName: String by lazy { "com.samsung.knox.launcher.home.view.HomeActivity" }
}

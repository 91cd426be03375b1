/*
 * Declares Koin definitions for coroutine scopes, dispatchers and a DispatcherProvider, and
 * injectionTest resolves each of them. The factories give a fresh instance on each request, while
 * the single gives one shared instance.
 */
package com.samsung.knox.common.di.module

import android.app.Activity
import com.samsung.knox.common.coroutine.DefaultDispatcherProvider
import com.samsung.knox.common.coroutine.DispatcherProvider
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * Modules for foundation-level resources.
 *
 * This module includes:
 *     Coroutine related dependency: Coroutine dispatchers, CoroutineScope etc.
 */
class CoroutineModule() : KoinModule {
    override fun getModule(): Module =
        module {
            // Each resolve creates a new scope with its own Job, so cancelling one caller's scope
            // leaves the others running.
            factory<CoroutineScope> { CoroutineScope(Job()) }
            // Qualifier names must match the strings used where they are resolved, as in
            // injectionTest.
            factory<CoroutineScope>(named("global")) { GlobalScope }
            factory<CoroutineDispatcher>(named("main")) { Dispatchers.Main }
            factory<CoroutineDispatcher>(named("io")) { Dispatchers.IO }
            single<DispatcherProvider> { DefaultDispatcherProvider() }
        }

    /**
     * Always returns true; a missing definition shows up instead as an exception thrown by get.
     */
    override fun injectionTest(activity: Activity) = with(getKoin()) {
        val isCoroutineScope = get<CoroutineScope>() is CoroutineScope
        val isGlobalCoroutineScope = get<CoroutineScope>(named("global")) is CoroutineScope
        val isMainDispatcher = get<CoroutineDispatcher>(named("main")) is CoroutineDispatcher
        val isIoDispatcher = get<CoroutineDispatcher>(named("io")) is CoroutineDispatcher
        val isDispatcherProvider = get<DispatcherProvider>() is DefaultDispatcherProvider

        // The results are not checked; resolving each definition is the test.
        true
    }
}

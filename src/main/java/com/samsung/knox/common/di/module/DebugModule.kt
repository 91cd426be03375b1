/*
 * Declares Koin definitions for the debug tooling: a shared DebugFeature and DebugTimeRecorder, a
 * DebugRepository and RecordedTime made per request, and a named Preference for the debug screen.
 * injectionTest resolves each one, so a broken definition fails early. The time recorder relies on
 * the RecordedTime factory receiving a RecordedTimeType parameter.
 */
package com.samsung.knox.common.di.module

import android.app.Activity
import com.samsung.knox.common.debug.debugscreen.model.DebugRepository
import com.samsung.knox.common.debug.debugscreen.viewmodel.DebugRepositoryFactory
import com.samsung.knox.common.debug.feature.DebugFeature
import com.samsung.knox.common.debug.timerecorder.DebugTimeRecorder
import com.samsung.knox.common.debug.timerecorder.DebugTimeRecorderImpl
import com.samsung.knox.common.debug.timerecorder.RecordedTime
import com.samsung.knox.common.debug.timerecorder.RecordedTimeImpl
import com.samsung.knox.common.debug.timerecorder.RecordedTimeType
import com.samsung.knox.common.preference.DebugScreenPreferenceImpl
import com.samsung.knox.common.preference.Preference
import org.koin.core.module.Module
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * Modules for debug-level resources.
 *
 * This module includes:
 *     Debug Repository, DebugTimeRecorder, DebugFeature etc.
 */
class DebugModule() : KoinModule {
    override fun getModule(): Module =
        module {
            single<DebugFeature> {
                // get() supplies the DebugFeature constructor argument from another definition in
                // the Koin graph.
                DebugFeature(get())
            }
            // This must stay single because DebugTimeRecorderImpl holds the per-type clocks; a
            // fresh instance per call would lose the start times.
            single<DebugTimeRecorder> {
                DebugTimeRecorderImpl()
            }
            factory<DebugRepository> {
                DebugRepositoryFactory().createRepository()
            }
            // The type is destructured from parametersOf, so resolving RecordedTime needs that
            // parameter.
            factory<RecordedTime> { (type: RecordedTimeType) ->
                RecordedTimeImpl(type)
            }
            single<Preference>(named("DebugScreenPreference")) {
                DebugScreenPreferenceImpl()
            }
        }

    override fun injectionTest(activity: Activity) = with(getKoin()) {
        val isDebugFeature = get<DebugFeature>() is DebugFeature
        val isDebugTimeRecorder = get<DebugTimeRecorder>() is DebugTimeRecorderImpl
        val isDebugRepository = get<DebugRepository>() is DebugRepository
        // The factory needs a type argument, and any constant works here.
        val isRecordedTime = get<RecordedTime> { parametersOf(RecordedTimeType.LauncherLaunchingTime) } is RecordedTimeImpl
        val isDebugSharedPreference =
            get<Preference>(qualifier = named("DebugScreenPreference")) is DebugScreenPreferenceImpl

        // The results are not checked; resolving each definition is the test.
        true
    }
}

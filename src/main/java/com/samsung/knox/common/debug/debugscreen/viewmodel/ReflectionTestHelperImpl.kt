/*
 * Runs a reflection self-check over a fixed set of wrapper objects from Koin and reports whether
 * every one passed. start casts each wrapper to ReflectionTest and calls reflectionTest with the
 * given activity. Each outcome becomes either nothing, for a pass, or the wrapper's simple class
 * name, for a fail. Outcomes are logged to the history bound under "applicationHistory". A toast
 * then summarises the run before the pass flag is returned.
 */
package com.samsung.knox.common.debug.debugscreen.viewmodel

import android.app.Activity
import android.widget.Toast
import com.samsung.knox.common.debug.dump.History
import com.samsung.knox.common.reflection.android.ActivityManagerWrapper
import com.samsung.knox.common.reflection.android.ActivityWrapper
import com.samsung.knox.common.reflection.android.ContentProviderWrapper
import com.samsung.knox.common.reflection.android.ContextWrapper
import com.samsung.knox.common.reflection.android.DevicePolicyManagerWrapper
import com.samsung.knox.common.reflection.android.EnvironmentWrapper
import com.samsung.knox.common.reflection.android.KeyguardManagerWrapper
import com.samsung.knox.common.reflection.android.TrustManagerWrapper
import com.samsung.knox.common.reflection.android.pm.CrossProfileAppsWrapper
import com.samsung.knox.common.reflection.android.pm.RefPackageManagerWrapper
import com.samsung.knox.common.reflection.android.pm.ShortcutInfoWrapper
import com.samsung.knox.common.reflection.android.pm.UserManagerWrapper
import com.samsung.knox.common.reflection.knox.SemPersonaManagerWrapper
import com.samsung.knox.common.reflection.knox.SemRCMWrapper
import com.samsung.knox.common.reflection.knox.SettingsSecureWrapper
import com.samsung.knox.common.reflection.knox.SettingsWrapper
import com.samsung.knox.common.reflection.test.ReflectionTest
import com.samsung.knox.common.wrapper.samsung.IRCPInterfaceWrapper
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.qualifier.named
import java.lang.reflect.InvocationTargetException

class ReflectionTestHelperImpl : ReflectionTestHelper, KoinComponent {

    private val tag: String = javaClass.simpleName

    /**
     * Looked up from Koin only on first use; the "applicationHistory" qualifier picks which
     * History binding receives the log lines.
     */
    private val history by lazy {
        get<History>(qualifier = named("applicationHistory"))
    }

    /**
     * Returns true only when no wrapper failed; a SecurityException counts as a pass, and any
     * other Exception counts as a fail.
     */
    override fun start(activity: Activity): Boolean {
        // Seventeen wrappers are resolved eagerly, in this order, before any test runs. If one of
        // them is not a ReflectionTest, the cast throws and start ends without running or
        // reporting anything.
        val reflectionListFromKoin: List<ReflectionTest> = listOf<Any>(
            get<ActivityManagerWrapper>(),
            get<UserManagerWrapper>(),
            get<RefPackageManagerWrapper>(),
            get<TrustManagerWrapper>(),
            get<EnvironmentWrapper>(),
            get<KeyguardManagerWrapper>(),
            get<ContentProviderWrapper>(),
            get<SemRCMWrapper>(),
            get<SettingsWrapper>(),
            get<SemPersonaManagerWrapper>(),
            get<ActivityWrapper>(),
            get<ContextWrapper>(),
            get<IRCPInterfaceWrapper>(),
            get<CrossProfileAppsWrapper>(),
            get<DevicePolicyManagerWrapper>(),
            get<SettingsSecureWrapper>(),
            get<ShortcutInfoWrapper>(),
        ).map { it as ReflectionTest }

        // mapNotNull keeps only non-null results, so the list holds the simple class names of
        // failed wrappers in run order. For example, two NoSuchMethodException failures and one
        // SecurityException among the 17 give a list of two names.
        val fails = reflectionListFromKoin.mapNotNull { test ->
            runCatching {
                test.reflectionTest(activity)
                history.i(tag, "Reflection Test success - Class[${test.javaClass.simpleName}]")
                // Null marks a pass, and mapNotNull drops it.
                null
            }.recoverCatching {
                // Branch order matters: the specific reflection exceptions are matched before the
                // general Exception case, which would otherwise take them all. An Error rethrown
                // by the else branch becomes a failed Result that getOrThrow raises, which stops
                // start before any toast.
                when (it) {
                    is SecurityException -> {
                        history.t(it)
                        history.i(
                            tag,
                            "Reflection Test [SecurityException] ignore!! - Class[${test.javaClass.simpleName}]," +
                                    " message[${it.message}]"
                        )
                    }

                    is InvocationTargetException -> {
                        // The exception thrown by the invoked member is logged rather than its
                        // wrapper, so the trace points at the underlying cause.
                        history.t(it.targetException)
                        history.e(
                            tag,
                            "Reflection Test fail[NoSuchMethodException] - Class[${test.javaClass.simpleName}]," +
                                    " message[${it.message}]"
                        )
                        // Returning the class name from the lambda turns the failure into a
                        // recovered value, which getOrThrow hands back to mapNotNull as a fail
                        // entry.
                        return@recoverCatching test.javaClass.simpleName
                    }

                    is NoSuchMethodException -> {
                        history.t(it)
                        history.e(
                            tag,
                            "Reflection Test fail[NoSuchMethodException] - Class[${test.javaClass.simpleName}]," +
                                    " message[${it.message}]"
                        )
                        return@recoverCatching test.javaClass.simpleName
                    }

                    is IllegalAccessException -> {
                        history.t(it)
                        history.e(
                            tag,
                            "Reflection Test fail[IllegalAccessException] - Class[${test.javaClass.simpleName}]," +
                                    " message[${it.message}]"
                        )
                        return@recoverCatching test.javaClass.simpleName
                    }

                    is ClassNotFoundException -> {
                        history.t(it)
                        history.e(
                            tag,
                            "Reflection Test fail[ClassNotFoundException] - Class[${test.javaClass.simpleName}]," +
                                    " message[${it.message}]"
                        )
                        return@recoverCatching test.javaClass.simpleName
                    }

                    is Exception -> {
                        history.t(it)
                        history.e(
                            tag,
                            "Reflection Test fail - Class[${test.javaClass.simpleName}], message[${it.message}]"
                        )
                        return@recoverCatching test.javaClass.simpleName
                    }

                    // Errors are not test failures; let them propagate
                    else -> throw it
                }
                // Reached only from the SecurityException branch, so that test is logged at info
                // level and not counted as failed.
                null
            }.getOrThrow()
        }

        // A short toast appears for a clean run and a long one when anything failed; the failed
        // class names appear only in the history log.
        fails.run {
            if (isEmpty()) {
                Toast.makeText(activity, "Reflection test is success!", Toast.LENGTH_SHORT).show()
            } else {
                Toast.makeText(activity, "Reflection test is fail!!", Toast.LENGTH_LONG).show()
            }
        }
        return fails.isEmpty()
    }
}

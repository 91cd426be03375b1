/*
 * Checks the provider's call dispatch against the method table of ProviderCallHelperImpl. The
 * table must hold the names callers send, every name in it must reach a handler, and a name
 * outside it must be refused with an IllegalArgumentException whose message starts "Unknown
 * method". The table is read by reflection from a fresh helper, so the tests follow whatever the
 * table holds.
 */
package com.samsung.android.appseparation.provider

import android.os.Bundle
import com.samsung.android.appseparation.provider.callhelper.ProviderCallHelperImpl
import com.samsung.knox.common.provider.callhelper.ContentProviderCallMethod
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppSeparationProviderTest {

    /**
     * The provider is registered under the plain authority, without a user prefix, and each test
     * instance gets a fresh one.
     */
    private val provider = Robolectric.setupContentProvider(
        AppSeparationProvider::class.java,
        "com.samsung.android.appseparation.internal.provider"
    )

    @Suppress("UNCHECKED_CAST")
    private fun methodNames(): Set<String> {
        // methodMap is private; reflection reads only its keys and runs none of the methods.
        val field = ProviderCallHelperImpl::class.java.getDeclaredField("methodMap")
        field.isAccessible = true
        return (field.get(ProviderCallHelperImpl()) as Map<String, ContentProviderCallMethod>).keys
    }

    /**
     * Only this exception type with this message prefix counts as a refused name; any other
     * failure passes.
     */
    private fun isUnknownMethod(e: Throwable): Boolean =
        e is IllegalArgumentException && e.message?.startsWith("Unknown method") == true

    @Test
    fun mapHoldsTheMethodsCallersSend() {
        val names = methodNames()
        assertTrue(names.contains("completeProvisioning"))
        assertTrue(names.contains("BindNotificationListenerService"))
    }

    @Test
    fun providerAnswersEachMethodOfItsMap() {
        for (name in methodNames()) {
            try {
                // Each known name is called with an empty arg and an empty bundle.
                provider.call(name, "", Bundle())
            } catch (e: Throwable) {
                // A method may fail at its own work in a test device; it must not be unknown.
                if (isUnknownMethod(e)) fail("provider does not answer [$name]")
            }
        }
    }

    @Test
    fun providerRejectsAnUnknownMethod() {
        try {
            // Both arg and extras are null, so the test passes only if the name is rejected before
            // either is used.
            provider.call("noSuchMethod", null, null)
            fail("an unknown method must be rejected")
        } catch (e: IllegalArgumentException) {
            assertTrue(isUnknownMethod(e))
        }
    }
}

/*
 * Declares the contract for dispatching a named managed-configuration provider call.
 */
package com.samsung.android.appseparation.provider.callhelper

import android.os.Bundle

interface ManagedConfigProviderCallHelper {
    fun call(methodName: String, arg: String, bundleArg: Bundle): Bundle
}

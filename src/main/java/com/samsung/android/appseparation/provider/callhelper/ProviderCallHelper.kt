/*
 * Declares the contract for dispatching a named general provider call.
 */
package com.samsung.android.appseparation.provider.callhelper

import android.os.Bundle

interface ProviderCallHelper {
    fun call(methodName: String, arg: String, bundleArg: Bundle): Bundle
}

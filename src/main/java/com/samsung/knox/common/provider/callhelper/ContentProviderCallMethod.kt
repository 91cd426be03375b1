/*
 * Declares a content provider call handler that takes a string argument and a Bundle and returns a
 * Bundle.
 */
package com.samsung.knox.common.provider.callhelper

import android.os.Bundle

interface ContentProviderCallMethod {
    fun call(arg: String, bundle: Bundle): Bundle
}

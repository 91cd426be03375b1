/*
 * Interface exposing a single Boolean check for partial blur support.
 */
package com.samsung.android.appseparation.common.wrapper

interface ISemFloatingFeature {
    fun isSupportPartialBlur(): Boolean
}

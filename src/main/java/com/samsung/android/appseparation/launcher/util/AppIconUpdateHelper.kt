/*
 * Declares a suspending operation that updates icons and returns the result in a Bundle.
 */
package com.samsung.android.appseparation.launcher.util

import android.os.Bundle

interface AppIconUpdateHelper {
    suspend fun updateIcon(): Bundle
}

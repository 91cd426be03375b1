package com.samsung.knox.launcher.packageloader

import J5.g_2

/**
 * Loads launcher entries for one package under the given user id.
 */
interface LoadPackageHelper {
    fun loadPackages(packageName: String, userId: Int): g_2<*>
}

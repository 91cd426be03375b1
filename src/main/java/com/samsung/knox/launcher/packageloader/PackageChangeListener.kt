/*
 * Receives an added package's name, or a suspending notice that packages changed.
 */
package com.samsung.knox.launcher.packageloader

interface PackageChangeListener {
    fun onPackageAdded(packageName: String)
    suspend fun onChanged()
}

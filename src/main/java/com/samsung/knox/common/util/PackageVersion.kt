/*
 * Looks up a package's version name as a string.
 */
package com.samsung.knox.common.util

interface PackageVersion {
    fun getVersion(packageName: String): String
}

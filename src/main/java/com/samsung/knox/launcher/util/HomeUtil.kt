/*
 * Marker interface with no members; HomeUtilImpl supplies its implementation.
 */
package com.samsung.knox.launcher.util

interface HomeUtil {
}

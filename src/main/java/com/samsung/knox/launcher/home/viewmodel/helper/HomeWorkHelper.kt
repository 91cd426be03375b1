/*
 * Declares the one operation that schedules background loading of packages.
 */
package com.samsung.knox.launcher.home.viewmodel.helper

interface HomeWorkHelper {

    fun loadPackages()
}

package com.samsung.android.appseparation.model.data

/**
 * Holds the apps shown on one page; the list is mutable so pages can be filled in place.
 */
data class AppPage (
    val page: Int = 0, // page number
    val appList: MutableList<App> = mutableListOf(), // list of applications
)

/*
 * Declares the launcher actions offered by the home screen's options menu; MenuItemHelper forwards
 * its parentId to startAddApps.
 */
package com.samsung.knox.launcher.home.helper

import android.content.Intent

interface MoreOptionHelper {
    fun startSettingsActivity()

    fun startAddFiles()

    fun startAddApps(parentId: Int)

    fun startEncrypt()

    fun startSearch()

    fun startSamsungMembers()

    fun isSamsungMembersEnabled(): Boolean

    fun startDebugScreen()

    fun lockContainer()

    fun createCustomizeIntent(): Intent
}

/*
 * Supplies the intents and launch actions behind the launcher's more-options menu entries.
 */
package com.samsung.knox.launcher.home.helper.menu

import android.content.Intent

interface MoreOptionHelper {
    fun createCustomizeIntent(): Intent
    fun createSearchIntent(): Intent
    fun createSettingsIntent(): Intent
    fun startAddApps(parentId: Int)
    fun startLoginActivity()
}

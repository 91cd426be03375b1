/*
 * Abstracts two per-user platform calls, building a package context and starting an activity for a
 * given user, so callers depend on this type rather than the helper.
 */
package com.samsung.knox.common.wrapper.bbccommon

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.UserHandle

interface SfwAmWrapper {
    fun createPackageContextAsUser(context: Context, packageName: String, flags : Int, user : UserHandle): Context?
    fun startActivityAsUser(context: Context, intent: Intent, options: Bundle?, userId: Int)
}

/*
 * Forwards both per-user calls unchanged to the AmWrapper helper, adding no checks, caching or
 * state of its own.
 */
package com.samsung.knox.common.wrapper.bbccommon

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.UserHandle
import com.samsung.android.securefolder.fwwrapper.AmWrapper

class SfwAmWrapperImpl : SfwAmWrapper {
    /**
     * Narrows the interface's nullable return type to a non-null Context, so callers typed as this
     * class receive a non-null value.
     */
    override fun createPackageContextAsUser(
        context: Context,
        packageName: String,
        flags: Int,
        user: UserHandle
    ): Context = AmWrapper.createPackageContextAsUser(context, packageName, flags, user)


    /**
     * The options bundle may be null and is passed through as given.
     */
    override fun startActivityAsUser(context: Context, intent: Intent, options: Bundle?, userId: Int) {
        AmWrapper.startActivityAsUser(context, intent, options, userId)
    }
}

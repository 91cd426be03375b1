/*
 * Declares updates to this app's name and to its icon, which is passed as bytes.
 */
package com.samsung.android.appseparation.common.wrapper

import android.content.Context

interface IApplicationInfoUpdater {

    fun changeMyAppName(context: Context, name: String)

    fun changeMyAppIcon(context: Context, byteArray: ByteArray)

}

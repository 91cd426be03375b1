/*
 * Declares starting a user in the background; callers must handle RemoteException.
 */
package com.samsung.android.appseparation.common.wrapper

import android.os.RemoteException

interface IActivityManager {

    @Throws(RemoteException::class)
    fun startUserInBackground(userId: Int): Boolean

}

/*
 * Declares adding a home shortcut for an app as a given user and reporting whether it succeeded.
 */
package com.samsung.android.appseparation.common.wrapper

import android.content.Context
import com.samsung.android.appseparation.model.data.App

interface IEnterpriseKnoxManagerWrapper {
    fun sendShortCut(context: Context, app: App, userId: Int): Boolean

}

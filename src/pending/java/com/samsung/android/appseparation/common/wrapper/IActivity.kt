/*
 * Declares starting an activity for a result as a given user, with the calling activity passed in
 * explicitly.
 */
package com.samsung.android.appseparation.common.wrapper

import android.app.Activity
import android.content.Intent
import android.os.UserHandle

interface IActivity {

    fun startActivityForResultAsUser(activity: Activity, intent: Intent, requestCode: Int, user: UserHandle)

}

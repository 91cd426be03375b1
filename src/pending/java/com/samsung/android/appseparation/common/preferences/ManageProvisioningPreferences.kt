/*
 * Persists a single profile user id in a private SharedPreferences file named after the class and
 * shared through one companion-held instance; reads give 0 until a value is written, and writes
 * save asynchronously via apply.
 */
package com.samsung.android.appseparation.common.preferences

import android.content.Context
import com.samsung.android.appseparation.common.singletonholer.SingletonHolder

class ManageProvisioningPreferences private constructor(context: Context) {
    companion object : SingletonHolder<ManageProvisioningPreferences, Context>(::ManageProvisioningPreferences) {
        private const val KEY_PROFILE_USER_ID = "profile_user_id"
    }

    private val preference = context.getSharedPreferences(
        ManageProvisioningPreferences::class.java.simpleName,
        Context.MODE_PRIVATE
    )

    var profileUserId: Int
        get() = preference.getInt(KEY_PROFILE_USER_ID, 0)
        set(value) = preference.edit().putInt(KEY_PROFILE_USER_ID, value).apply()
}

/*
 * Persists one post-provisioning-done flag in a private SharedPreferences file named after the
 * class; the single instance comes from the companion holder, reads default to false until set,
 * and writes are applied asynchronously.
 */
package com.samsung.android.appseparation.common.preferences

import android.content.Context
import com.samsung.android.appseparation.common.singletonholer.SingletonHolder

class PostProvisioningPreference private constructor(context: Context) {

    companion object : SingletonHolder<PostProvisioningPreference, Context>(::PostProvisioningPreference) {
        private const val KEY_POST_PROVISIONING_DONE = "post_provisioning_done"
    }

    private val preference = context.getSharedPreferences(
        PostProvisioningPreference::class.java.simpleName, Context.MODE_PRIVATE
    )

    var isDone: Boolean
        get() = preference.getBoolean(KEY_POST_PROVISIONING_DONE, false)
        set(value) = preference.edit().putBoolean(KEY_POST_PROVISIONING_DONE, value).apply()
}

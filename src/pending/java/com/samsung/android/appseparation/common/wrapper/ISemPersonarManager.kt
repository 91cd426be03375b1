/*
 * Interface setting Int attributes and a default policy for a user.
 */
package com.samsung.android.appseparation.common.wrapper

interface ISemPersonarManager {
    fun setAttributes(userId: Int, attr: Int): Boolean

    fun setAppSeparationDefaultPolicy(userId: Int)
}

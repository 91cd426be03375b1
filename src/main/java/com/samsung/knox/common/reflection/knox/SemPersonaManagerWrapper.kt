/*
 * Contract for setting per-user persona attributes and the app separation default policy.
 */
package com.samsung.knox.common.reflection.knox

interface SemPersonaManagerWrapper {
    fun setAttributes(userId: Int, attr: Int): Boolean
    fun setAppSeparationDefaultPolicy(userId: Int)
}

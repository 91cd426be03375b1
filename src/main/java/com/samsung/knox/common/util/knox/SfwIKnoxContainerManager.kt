/*
 * Declares one query: whether the caller is shown for a given user id.
 */
package com.samsung.knox.common.util.knox

interface SfwIKnoxContainerManager {
    fun isCallerToShowEnabled(userId: Int): Boolean
}

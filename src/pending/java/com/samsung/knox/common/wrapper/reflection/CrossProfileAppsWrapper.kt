/*
 * Declares one operation: clearing the interact-across-profiles app ops.
 */
package com.samsung.knox.common.wrapper.reflection

interface CrossProfileAppsWrapper {

    fun clearInteractAcrossProfilesAppOps()

}

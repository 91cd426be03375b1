/*
 * Emits Items for a user as a Flow; packageName may be null.
 */
package com.samsung.knox.launcher.packageloader

import com.samsung.knox.common.model.Item
import kotlinx.coroutines.flow.Flow

interface LoadPackageHelper {
    fun loadPackages(packageName: String?, userId: Int): Flow<Item>
}

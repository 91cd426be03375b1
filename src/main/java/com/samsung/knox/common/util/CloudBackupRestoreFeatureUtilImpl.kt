/*
 * Implements the memberless CloudBackupRestoreFeatureUtil interface and holds a system-properties
 * helper and a debug-feature object, both resolved lazily from Koin on first access.
 */
package com.samsung.knox.common.util

import com.samsung.knox.common.debug.feature.DebugFeature
import com.samsung.knox.common.util.device.SemSystemPropertiesUtil
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class CloudBackupRestoreFeatureUtilImpl : KoinComponent, CloudBackupRestoreFeatureUtil {
    private val semSystemPropertiesUtil: SemSystemPropertiesUtil by inject()
    private val debugFeature: DebugFeature by inject()


}

/*
 * Implements PackageInfoUtil by holding Koin-injected package-manager access, two History
 * instances and a PackageNamesUtil, each resolved lazily on first access.
 */
package com.samsung.knox.common.util.device

import android.content.pm.PackageManager
import com.samsung.knox.common.debug.dump.History
import com.samsung.knox.common.wrapper.android.PackageManagerWrapper
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.qualifier.StringQualifier

internal class PackageInfoUtilImpl : KoinComponent, PackageInfoUtil {
    private val tag = "PackageInfoUtilImpl"

    private val packageManager: PackageManager by inject()
    private val packageManagerWrapper: PackageManagerWrapper by inject()
    /**
     * The string qualifiers choose between two History bindings; a name with no registered
     * definition fails at first access.
     */
    private val appHistory by inject<History>(StringQualifier("applicationHistory"))
    private val smartSwitchHistory by inject<History>(StringQualifier("backupRestoreHistory"))
    private val packageNamesUtil: PackageNamesUtil by inject()

}

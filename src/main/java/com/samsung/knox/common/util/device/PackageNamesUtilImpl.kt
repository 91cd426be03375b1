/*
 * Implements PackageNamesUtil by lazily computing two package names: the contacts package from
 * PackageManagerHelper, and a container agent package chosen by PersonaManagerUtil's Secure Folder
 * check.
 */
package com.samsung.knox.common.util.device

import com.samsung.knox.common.util.PackageManagerHelper
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

internal class PackageNamesUtilImpl : KoinComponent, PackageNamesUtil {
    private val packageManagerHelper: PackageManagerHelper by inject()
    private val personaManagerUtil: PersonaManagerUtil by inject()

    private val contactPackageName: String by lazy { packageManagerHelper.getContactsPackageName() }
    private val containerAgentPackageName: String by lazy {
        // Decided once on first access, so a later change in the isSecureFolder result is not
        // reflected.
        if (personaManagerUtil.isSecureFolder()) {
            "com.samsung.knox.securefolder"
        }
        else {
            "com.sec.knox.containeragent2"
        }
    }

}

/*
 * Package manager flag bits and install result codes; the three hex flags are distinct single
 * bits.
 */
package com.samsung.android.appseparation.common.constant

object PackageManagerConst {
    const val SKIP_CURRENT_PROFILE = 0x0002
    const val ONLY_IF_NO_MATCH_FOUND = 0x0004
    const val INSTALL_SUCCEEDED = 1
    const val INSTALL_FAILED_ALREADY_EXISTS = -1
    const val MATCH_HIDDEN_UNTIL_INSTALLED_COMPONENTS = 0x20000000
}

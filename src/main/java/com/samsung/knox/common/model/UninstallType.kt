/*
 * Lists the uninstall categories an Item can carry; Item starts at NONE.
 */
package com.samsung.knox.common.model

enum class UninstallType {
    NONE, UNINSTALL, DISABLE, SYSTEM, FOLDER
}

/*
 * The two user modes, with an empty companion that extension functions can attach to.
 */
package com.samsung.knox.common.constant

enum class UserMode {
    Normal,
    SecureFolder;

    companion object
}

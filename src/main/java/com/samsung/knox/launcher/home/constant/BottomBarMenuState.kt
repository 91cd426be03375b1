/*
 * Four bottom bar menu states, plain constants with no attached behavior.
 */
package com.samsung.knox.launcher.home.constant

enum class BottomBarMenuState {
    AllMenuDisable, CanNotDisable, Disable, Uninstall
}

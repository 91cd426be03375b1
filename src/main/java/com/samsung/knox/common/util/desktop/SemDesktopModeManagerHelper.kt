/*
 * Declares an empty interface, so implementations need no methods.
 */
package com.samsung.knox.common.util.desktop

interface SemDesktopModeManagerHelper {

}

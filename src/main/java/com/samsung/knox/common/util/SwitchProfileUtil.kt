/*
 * Declares an interface with no members, implemented by SwitchProfileUtilImpl.
 */
package com.samsung.knox.common.util

interface SwitchProfileUtil {

}

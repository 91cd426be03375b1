/*
 * Declares the demo mode check contract, which has no members.
 */
package com.samsung.knox.common.util.device

interface DemoModeCheckUtil {

}

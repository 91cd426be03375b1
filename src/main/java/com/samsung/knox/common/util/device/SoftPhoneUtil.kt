/*
 * Empty interface with no members to implement.
 */
package com.samsung.knox.common.util.device

interface SoftPhoneUtil {
}

/*
 * Declares a helper type that has no members of its own.
 */
package com.samsung.knox.common.helper

interface AutomaticDataDecryptionHelper {
}

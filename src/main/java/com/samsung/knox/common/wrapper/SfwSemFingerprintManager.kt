/*
 * Declares no operations; SfwSemFingerprintManagerImpl implements it.
 */
package com.samsung.knox.common.wrapper

interface SfwSemFingerprintManager {
}

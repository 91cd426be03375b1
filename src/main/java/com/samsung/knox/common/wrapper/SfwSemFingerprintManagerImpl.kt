/*
 * Creates a SemFingerprintManager from the Koin-provided Context as soon as the object is built,
 * so Koin must already hold a Context by then.
 */
package com.samsung.knox.common.wrapper

import android.content.Context
import com.samsung.android.bio.fingerprint.SemFingerprintManager
import org.koin.core.component.KoinComponent

class SfwSemFingerprintManagerImpl : SfwSemFingerprintManager , KoinComponent {
private val fingerprintManager = SemFingerprintManager.createInstance(getKoin().get<Context>())
}

/*
 * Sends app icon or name updates across profiles, with each reporting success as a Boolean.
 */
package com.samsung.knox.launcher.provider

import android.os.Bundle

interface CustomizeCrossProfileCaller {
    fun updateIcon(bundle: Bundle): Boolean
    fun updateName(bundle: Bundle): Boolean
}

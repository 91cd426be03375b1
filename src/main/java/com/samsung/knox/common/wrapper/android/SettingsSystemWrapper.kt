/*
 * Exposes the content URI of a named Settings.System entry.
 */
package com.samsung.knox.common.wrapper.android

import android.net.Uri

public interface SettingsSystemWrapper {
    public fun getUriFor(name: String): Uri?
}

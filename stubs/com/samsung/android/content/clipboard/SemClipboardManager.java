// Stand-in for the device maker's framework class of this name: only the members this app calls.
package com.samsung.android.content.clipboard;

/** A plain device's clipboard is always there to use. */
public class SemClipboardManager {
    public boolean isEnabled() {
        return true;
    }
}

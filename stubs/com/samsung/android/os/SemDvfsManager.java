// Stand-in for the device maker's firmware class of this name: only the members this app calls.
package com.samsung.android.os;

import android.content.Context;

/** A plain device has no frequency governor to hint: it only keeps which package holds the boost. */
public class SemDvfsManager {
    private String heldBy;

    public SemDvfsManager(Context context, String tagName, int type) {
    }

    public void acquire(String packageName) {
        heldBy = packageName;
    }

    public void release() {
        heldBy = null;
    }
}

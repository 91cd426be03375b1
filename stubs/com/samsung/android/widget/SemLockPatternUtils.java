// Stand-in for the device maker's framework class of this name: only the members this app calls.
package com.samsung.android.widget;

import android.content.Context;

public class SemLockPatternUtils {
    private final Context context;

    public SemLockPatternUtils(Context context) {
        this.context = context;
    }
}

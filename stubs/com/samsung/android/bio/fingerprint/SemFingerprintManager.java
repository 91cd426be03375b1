// Stand-in for the device maker's framework class of this name: only the members this app calls.
package com.samsung.android.bio.fingerprint;

import android.content.Context;

public class SemFingerprintManager {
    private final Context context;

    private SemFingerprintManager(Context context) {
        this.context = context;
    }

    public static SemFingerprintManager createInstance(Context context) {
        return new SemFingerprintManager(context);
    }
}

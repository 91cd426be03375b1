// Stand-in for the device maker's firmware class of this name: only the members this app calls.
package com.samsung.android.feature;

/** The floating features of a plain device: none is set, so each read gives the default. */
public class SemFloatingFeature {
    private static final SemFloatingFeature INSTANCE = new SemFloatingFeature();

    private SemFloatingFeature() {
    }

    public static SemFloatingFeature getInstance() {
        return INSTANCE;
    }

    /** False, as no feature is set. */
    public boolean getBoolean(String tag) {
        return false;
    }

    /** Empty, as no feature is set. */
    public String getString(String tag) {
        return "";
    }
}

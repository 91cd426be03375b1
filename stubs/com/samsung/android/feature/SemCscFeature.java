// Stand-in for the device maker's firmware class of this name: only the members this app calls.
package com.samsung.android.feature;

/** The customer-specific features of a plain device: none is set, so each read gives the default. */
public class SemCscFeature {
    private static final SemCscFeature INSTANCE = new SemCscFeature();

    private SemCscFeature() {
    }

    public static SemCscFeature getInstance() {
        return INSTANCE;
    }

    /** Empty, as no feature is set. */
    public String getString(String tag) {
        return "";
    }

    public String getString(String tag, String defaultValue) {
        return defaultValue;
    }
}

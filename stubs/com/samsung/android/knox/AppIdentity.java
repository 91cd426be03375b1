// Stand-in for the device maker's enterprise SDK class of this name: only the members this app calls.
package com.samsung.android.knox;

/** An app by package name ("*" for all apps) and optional signature. */
public class AppIdentity {
    private final String packageName;
    @SuppressWarnings("unused")
    private final String signature;

    public AppIdentity(String packageName, String signature) {
        this.packageName = packageName;
        this.signature = signature;
    }

    public String getPackageName() {
        return packageName;
    }
}

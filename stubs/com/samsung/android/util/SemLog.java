// Stand-in for the device maker's firmware class of this name: only the members this app calls.
package com.samsung.android.util;

import android.util.Log;

/** Logs through android.util.Log. */
public class SemLog {
    private SemLog() {
    }

    public static int d(String tag, String msg) {
        return Log.d(tag, msg);
    }

    public static int e(String tag, String msg) {
        return Log.e(tag, msg);
    }

    public static int i(String tag, String msg) {
        return Log.i(tag, msg);
    }

    public static int v(String tag, String msg) {
        return Log.v(tag, msg);
    }

    public static int w(String tag, String msg) {
        return Log.w(tag, msg);
    }
}

// Stand-in for the device maker's firmware class of this name: only the members this app calls.
package com.samsung.android.service.EngineeringMode;

import android.content.Context;

public class EngineeringModeManager {
    private final Context context;

    public EngineeringModeManager(Context context) {
        this.context = context;
    }
}

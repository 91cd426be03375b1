// Stand-in for the device maker's framework class of this name: only the members this app calls.
package com.samsung.android.view;

import android.graphics.Point;
import android.hardware.display.DisplayManagerGlobal;
import android.view.Display;

public class SemWindowManager {
    private static final SemWindowManager INSTANCE = new SemWindowManager();

    private SemWindowManager() {
    }

    public static SemWindowManager getInstance() {
        return INSTANCE;
    }

    /** The default display's native size, before any change of display size. */
    public void getInitialDisplaySize(Point outSize) {
        Display display = DisplayManagerGlobal.getInstance().getRealDisplay(Display.DEFAULT_DISPLAY);
        if (display == null) return;
        Display.Mode mode = display.getMode();
        outSize.set(mode.getPhysicalWidth(), mode.getPhysicalHeight());
    }
}

// Stand-in for the device maker's framework class of this name: the app only names the type.
package com.samsung.android.desktopmode;

public class SemDesktopModeManager {
}

// Stand-in for the device maker's enterprise SDK class of this name: only the members this app calls.
package com.samsung.android.knox.restriction;

/** Camera, microphone and remote control start allowed; what is set is kept in memory. */
public class RestrictionPolicy {
    private boolean cameraEnabled = true;
    private boolean microphoneEnabled = true;
    private boolean remoteControlAllowed = true;

    /** showMsg would show the device's restriction notice; the stand-in shows none. */
    public synchronized boolean isCameraEnabled(boolean showMsg) {
        return cameraEnabled;
    }

    public synchronized boolean isMicrophoneEnabled(boolean showMsg) {
        return microphoneEnabled;
    }

    public synchronized boolean setCameraState(boolean enable) {
        // Always returns true with no permission check; the device's class throws
        // SecurityException for callers lacking its permission.
        cameraEnabled = enable;
        return true;
    }

    public synchronized boolean setMicrophoneState(boolean enable) {
        microphoneEnabled = enable;
        return true;
    }

    public synchronized boolean allowRemoteControl(boolean allow) {
        remoteControlAllowed = allow;
        return true;
    }
}

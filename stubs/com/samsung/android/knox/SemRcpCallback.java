// Stand-in for the device maker's enterprise SDK class of this name: only the members this app calls.
package com.samsung.android.knox;

import java.util.List;

/** The app's side of a copy or move; getChild (reached by reflection) gives what IRCPInterface takes. */
public abstract class SemRcpCallback {
    private final SemIRCPCallback child = new SemIRCPCallback() {
        @Override
        public void onProgress(String currentFile, int received, int total) {
            SemRcpCallback.this.onProgress(currentFile, received, total);
        }

        @Override
        public void onDone(String currentFile, int result) {
            SemRcpCallback.this.onDone(currentFile, result);
        }

        @Override
        public void onFail(String currentFile, int result, int errorCode) {
            SemRcpCallback.this.onFail(currentFile, result, errorCode);
        }

        @Override
        public void onComplete(List<String> files, int successCount, int failCount) {
            SemRcpCallback.this.onComplete(files, successCount, failCount);
        }
    };

    public SemRcpCallback() {
    }

    public abstract void onProgress(String currentFile, int received, int total);

    public abstract void onDone(String currentFile, int result);

    public abstract void onFail(String currentFile, int result, int errorCode);

    public abstract void onComplete(List<String> files, int successCount, int failCount);

    private SemIRCPCallback getChild() {
        return child;
    }
}

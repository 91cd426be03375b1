// Stand-in for the device maker's hidden callback interface of this name: the calls a copy or move reports.
package com.samsung.android.knox;

import java.util.List;

/** What IRCPInterface reports to; SemRcpCallback hands one out that forwards to itself. */
public interface SemIRCPCallback {
    void onProgress(String currentFile, int received, int total);

    void onDone(String currentFile, int result);

    void onFail(String currentFile, int result, int errorCode);

    void onComplete(List<String> files, int successCount, int failCount);
}

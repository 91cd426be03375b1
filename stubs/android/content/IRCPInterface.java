// Stand-in for the device maker's hidden framework interface of this name: only the members this app calls.
package android.content;

import android.os.RemoteException;

import com.samsung.android.knox.SemIRCPCallback;

import java.util.List;

/** Copies and moves files between containers; the long returned identifies the request. */
public interface IRCPInterface {
    long copyFiles(int srcContainerId, List<String> srcFilePaths, int destContainerId,
            List<String> destFilePaths, SemIRCPCallback callback) throws RemoteException;

    long copyFiles2(int srcContainerId, List<String> srcFilePaths, int destContainerId,
            List<String> destFilePaths, SemIRCPCallback callback, String sourceClassName)
            throws RemoteException;

    boolean isFileExist(String filePath, int containerId) throws RemoteException;

    long moveFiles(int srcContainerId, List<String> srcFilePaths, int destContainerId,
            List<String> destFilePaths, SemIRCPCallback callback) throws RemoteException;

    long moveFiles2(int srcContainerId, List<String> srcFilePaths, int destContainerId,
            List<String> destFilePaths, SemIRCPCallback callback, String sourceClassName)
            throws RemoteException;
}

// Stand-in for the device maker's framework class of this name: only the members this app calls.
package com.samsung.android.knox;

import android.app.ActivityThread;
import android.content.Context;
import android.content.IRCPInterface;
import android.content.pm.UserInfo;
import android.os.UserManager;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;

/**
 * On the plain framework a secure folder is a private profile. Copies and moves between containers
 * (getRCPInterface, reached by reflection) work on this process's one file system.
 */
public class SemPersonaManager {
    private final IRCPInterface rcpInterface = new FileRcpInterface();

    public SemPersonaManager() {
    }

    /** True when the user of that id is a private profile. */
    public static boolean isSecureFolderId(int userId) {
        Context context = ActivityThread.currentApplication();
        UserManager userManager = context == null ? null : context.getSystemService(UserManager.class);
        UserInfo info = userManager == null ? null : userManager.getUserInfo(userId);
        return info != null && info.isPrivateProfile();
    }

    private IRCPInterface getRCPInterface() {
        return rcpInterface;
    }

    /** Result codes passed to SemIRCPCallback: 0 done, 1 failed. */
    private static final class FileRcpInterface implements IRCPInterface {
        private final AtomicLong nextRequestId = new AtomicLong(1);

        @Override
        public long copyFiles(int srcContainerId, List<String> srcFilePaths, int destContainerId,
                List<String> destFilePaths, SemIRCPCallback callback) {
            return transfer(srcFilePaths, destFilePaths, callback, false);
        }

        @Override
        public long copyFiles2(int srcContainerId, List<String> srcFilePaths, int destContainerId,
                List<String> destFilePaths, SemIRCPCallback callback, String sourceClassName) {
            return transfer(srcFilePaths, destFilePaths, callback, false);
        }

        @Override
        public boolean isFileExist(String filePath, int containerId) {
            return filePath != null && new File(filePath).exists();
        }

        @Override
        public long moveFiles(int srcContainerId, List<String> srcFilePaths, int destContainerId,
                List<String> destFilePaths, SemIRCPCallback callback) {
            return transfer(srcFilePaths, destFilePaths, callback, true);
        }

        @Override
        public long moveFiles2(int srcContainerId, List<String> srcFilePaths, int destContainerId,
                List<String> destFilePaths, SemIRCPCallback callback, String sourceClassName) {
            return transfer(srcFilePaths, destFilePaths, callback, true);
        }

        private long transfer(List<String> sources, List<String> destinations,
                SemIRCPCallback callback, boolean move) {
            int count = Math.min(sources.size(), destinations.size());
            List<String> done = new ArrayList<>();
            int failed = sources.size() - count;
            for (int i = 0; i < count; i++) {
                String source = sources.get(i);
                File from = new File(source);
                File to = new File(destinations.get(i));
                try {
                    File parent = to.getParentFile();
                    if (parent != null) parent.mkdirs();
                    if (move) {
                        Files.move(from.toPath(), to.toPath(), StandardCopyOption.REPLACE_EXISTING);
                    } else {
                        Files.copy(from.toPath(), to.toPath(), StandardCopyOption.REPLACE_EXISTING);
                    }
                    int size = (int) Math.min(Integer.MAX_VALUE, to.length());
                    if (callback != null) {
                        callback.onProgress(source, size, size);
                        callback.onDone(source, 0);
                    }
                    done.add(source);
                } catch (IOException | SecurityException e) {
                    failed++;
                    if (callback != null) callback.onFail(source, 1, 0);
                }
            }
            if (callback != null) callback.onComplete(done, done.size(), failed);
            return nextRequestId.getAndIncrement();
        }
    }
}

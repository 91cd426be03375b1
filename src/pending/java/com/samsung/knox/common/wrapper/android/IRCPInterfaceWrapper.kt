/*
 * Declares copy, move and existence checks for files between containers identified by integer ids.
 * Transfers take parallel source and destination path lists plus an SemRcpCallback and return a
 * Long. The variants ending in 2 also take a source class name.
 */
package com.samsung.knox.common.wrapper.android

import com.samsung.android.knox.SemRcpCallback

interface IRCPInterfaceWrapper {
    fun copyFiles(
        srcContainerId: Int, srcFilePaths: List<String>,
        destContainerId: Int, destFilePaths: List<String>, callback: SemRcpCallback
    ): Long

    fun copyFiles2(
        srcContainerId: Int, srcFilePaths: List<String>,
        destContainerId: Int, destFilePaths: List<String>, callback: SemRcpCallback,
        sourceClassName: String
    ): Long

    fun isFileExist(filePath: String, containerId: Int): Boolean
    fun moveFiles(
        srcContainerId: Int, srcFilePaths: List<String>,
        destContainerId: Int, destFilePaths: List<String>, callback: SemRcpCallback
    ): Long

    fun moveFiles2(
        srcContainerId: Int, srcFilePaths: List<String>,
        destContainerId: Int, destFilePaths: List<String>, callback: SemRcpCallback,
        sourceClassName: String
    ): Long
}

/*
 * Declares FolderIconUpdater, an interface that has no members of its own.
 */
package com.samsung.knox.common.helper.launcher

interface FolderIconUpdater

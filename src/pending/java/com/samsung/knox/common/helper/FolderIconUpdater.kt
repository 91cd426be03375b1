/*
 * Declares FolderIconUpdater as an interface with no members.
 */
package com.samsung.knox.common.helper

interface FolderIconUpdater

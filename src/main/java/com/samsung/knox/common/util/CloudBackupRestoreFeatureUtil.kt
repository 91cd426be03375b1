/*
 * Declares no members; CloudBackupRestoreFeatureUtilImpl implements it.
 */
package com.samsung.knox.common.util

interface CloudBackupRestoreFeatureUtil

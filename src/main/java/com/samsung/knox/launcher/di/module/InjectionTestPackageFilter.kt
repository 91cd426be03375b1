/*
 * Package filter that rejects every launcher activity, because isValid always returns false.
 */
package com.samsung.knox.launcher.di.module

import android.content.pm.LauncherActivityInfo
import com.samsung.knox.launcher.packageloader.PackageFilter

class InjectionTestPackageFilter : PackageFilter {
	override suspend fun isValid(activityInfo: LauncherActivityInfo): Boolean {
		return false
	}
}

/*
 * Contract for forwarding icon and name update bundles, each returning a result Bundle.
 */
package com.samsung.android.appseparation.launcher.provider

import android.os.Bundle

interface AppSeparationLauncherCrossProfileCaller {

    fun updateIcon(bundle: Bundle): Bundle

    fun updateName(bundle: Bundle): Bundle
}

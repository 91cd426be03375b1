package com.samsung.android.appseparation.receiver

import android.app.admin.DeviceAdminReceiver

/**
 * The admin component that owns the separated apps profile; provisioning makes it the active
 * admin and profile owner there, and the profile owner calls are made in its name.
 */
class AppSeparationDeviceAdminReceiver : DeviceAdminReceiver()

/*
 * Activity whose onCreate shows a DisableAppDialog through its support fragment manager, tagged
 * with the dialog class's simple name.
 */
package com.samsung.knox.launcher.view

import android.os.Bundle
import com.samsung.knox.common.view.BaseActivity
import launcherui.DisableAppDialog

class DisableAppActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        DisableAppDialog().show(supportFragmentManager, DisableAppDialog::class.simpleName)
    }
}

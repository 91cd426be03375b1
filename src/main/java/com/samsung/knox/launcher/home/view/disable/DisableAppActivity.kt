/*
 * Only shows the disable-app dialog on create; the dialog finishes this activity when it is
 * destroyed.
 */
package com.samsung.knox.launcher.home.view.disable

import android.os.Bundle
import com.samsung.knox.common.view.BaseActivity

class DisableAppActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DisableAppDialogFragment().show(supportFragmentManager, DisableAppDialogFragment::class.simpleName)
    }
}

/*
 * A screen with no layout that runs PostProvisioningHelper's completion once when created, logs
 * whether it did the work and closes at once.
 */
package com.samsung.android.appseparation.view.setup

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.samsung.android.appseparation.common.log.ProvisioningHistory

class ProvisioningSuccessActivity : AppCompatActivity() {
    private val tag = this.javaClass.simpleName
    /**
     * False also when setup was already done or no profile exists, not only on failure.
     */
    var completeProvisioning: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        completeProvisioning = PostProvisioningHelper(this).completeProvisioning()
        ProvisioningHistory.d("$tag::onCreate() - completeProvisioning[$completeProvisioning] finish")
        finish()
    }
}

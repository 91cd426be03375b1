/*
 * Fetches the owner's managed configurations from ManagedConfigCaller as a JSON string, reformats
 * it with Gson pretty printing and shows the result in an AlertDialog with an OK button. start
 * runs this whole path synchronously on the caller's thread, so it must be called where a dialog
 * can be shown.
 */
package com.samsung.knox.common.managedconfiguration

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import com.google.gson.GsonBuilder
import com.google.gson.JsonParser
import com.samsung.knox.common.R
import com.samsung.knox.common.provider.ManagedConfigCaller
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class ManagedConfigurationsTestHelperImpl : ManagedConfigurationsTestHelper, KoinComponent {
    private val managedConfigCaller: ManagedConfigCaller by inject()

    override fun start(activity: Activity) {
        val managedConfigurationsJson = managedConfigCaller.getManagedConfigurationsOnOwner()
        showManagedConfigurations(activity, convertToPretty(managedConfigurationsJson))
    }

    private fun convertToPretty(jsonString: String): String {
        val gson = GsonBuilder().setPrettyPrinting().create()
        // parseString throws JsonSyntaxException on malformed input, and that exception leaves
        // start before any dialog appears.
        val je = JsonParser.parseString(jsonString)
        return gson.toJson(je)
    }

    private fun showManagedConfigurations(activity: Activity, message: String) {
        // Passing a null listener to the positive button means a tap only dismisses the dialog.
        AlertDialog.Builder(activity)
            .setTitle("Managed Configurations")
            .setMessage(message)
            .setPositiveButton(R.string.ok, null)
            .show()
    }
}

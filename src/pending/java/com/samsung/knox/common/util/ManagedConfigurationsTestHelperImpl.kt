/*
 * Fetches the owner's managed configurations as a JSON string, re-indents it with Gson and shows
 * it in a cancellable alert dialog on the given activity. start runs the three steps in that fixed
 * order: fetch, pretty-print, then show. Nothing is kept between calls, so each call fetches the
 * data again and builds a new Gson instance.
 */
package com.samsung.knox.common.util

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
        val managedConfigurations = managedConfigCaller.getManagedConfigurationsOnOwner()
        val message = convertToPretty(managedConfigurations)
        showManagedConfigurations(activity, message)
    }

    private fun convertToPretty(uglyJson: String?): String {
        val gson = GsonBuilder().setPrettyPrinting().create()

        // A null string becomes an empty object, so the dialog shows {}; malformed JSON makes
        // parseString throw JsonSyntaxException, which escapes start.
        return gson.toJson(JsonParser.parseString(uglyJson ?: "{}"))
    }

    private fun showManagedConfigurations(activity: Activity, uglyJson: String) {
        AlertDialog.Builder(activity)
            .setTitle("Managed Configurations")
            .setMessage(uglyJson)
            .setCancelable(true)
            .setPositiveButton(R.string.ok, null)
            .apply { create() }
            .show()
    }
}

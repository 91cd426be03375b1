/*
 * Decides whether a schema version string received from outside is numerically greater than the
 * version this app declares for itself. getCurrentSchemaVersion reads this package's manifest
 * restriction entries, takes the selected string of the entry keyed "sepAppSchemaVersion", and
 * falls back to a string resource when that entry or its value is missing.
 * isHigherSchemaVersionReceived then compares both strings as floats. History, Context and
 * RestrictionsManager are resolved from Koin lazily on first use.
 */
package com.samsung.knox.managedconfig.util

import android.content.Context
import android.content.RestrictionsManager
import com.samsung.knox.common.debug.dump.History
import com.samsung.knox.managedconfig.R
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.qualifier.StringQualifier

class ManagedConfigVersionCheckerImpl : ManagedConfigVersionChecker, KoinComponent {
    private val tag = "ManagedConfigVersionCheckerImpl"

    private val history: History by inject(
        mode = LazyThreadSafetyMode.SYNCHRONIZED, qualifier = StringQualifier("managedConfigHistory")
    )
    private val context: Context by inject(mode = LazyThreadSafetyMode.SYNCHRONIZED)
    private val restrictionsManager: RestrictionsManager by inject(mode = LazyThreadSafetyMode.SYNCHRONIZED)

    /**
     * Never returns null: a missing entry and an entry without a selected string both yield the
     * resource default.
     */
    private fun getCurrentSchemaVersion(): String {
        val restrictions = restrictionsManager.getManifestRestrictions(context.packageName)
        val schemaVersionKey= restrictions.find { it.key == "sepAppSchemaVersion" }
        val schemaVersionValue = schemaVersionKey?.selectedString

        history.d(tag, "getCurrentSchemaVersion() returned $schemaVersionValue")

        if (schemaVersionValue == null) {
            history.d(
                tag,
                "getCurrentSchemaVersion() - there is no key[sepAppSchemaVersion]. Returning default string."
            )

            return context.getString(R.string.sep_app_schema_version_default_value)
        } else {
            return schemaVersionValue
        }
    }
        override fun isHigherSchemaVersionReceived(schemaVersion: String?): Boolean {
        val currentVersion = getCurrentSchemaVersion()
        history.i(tag, "isHigherSchemaVersionReceived() schemaVersion[$schemaVersion] , Package currentVersion[$currentVersion]")

        // Null or empty input returns false before any parsing, so it never counts as higher.
        if (schemaVersion.isNullOrEmpty()) {
            history.i(tag,
                "isValidVersion() - schemaVersion[null] in case of internal package is registered on emm server."
            )
            return false
        } else {
            // Both strings must parse as floats or NumberFormatException reaches the caller; "2.1"
            // against "2.0" gives true, but "2.10" parses as 2.1, so "2.10" against "2.9" gives
            // false.
            val isHigher = (schemaVersion.toFloat() > currentVersion.toFloat())
            history.d(tag, "isHigherSchemaVersionReceived() returns $isHigher")
            return isHigher
        }
    }

}

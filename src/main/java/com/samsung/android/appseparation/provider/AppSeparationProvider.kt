/*
 * Content provider that reads and writes debug values through URIs, and hands call() and dump() to
 * injected helpers. query and update match the URI against patterns under an authority built from
 * the package name. They then take the key, type ordinal and value from path segments and call
 * DebugRepository for that type. A read comes back as a one-column, one-row cursor. Insert, delete
 * and getType do nothing.
 */
package com.samsung.android.appseparation.provider

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.content.UriMatcher
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Bundle
import com.samsung.android.appseparation.provider.callhelper.ProviderCallHelper
import com.samsung.knox.common.constant.DebugDataType
import com.samsung.knox.common.debug.debugscreen.model.DebugRepository
import com.samsung.knox.common.debug.dump.AppDump
import com.samsung.knox.common.debug.dump.History
import com.samsung.knox.common.wrapper.android.MatrixCursorWrapper
import com.samsung.knox.common.wrapper.android.UriMatcherWrapper
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.qualifier.StringQualifier
import java.io.FileDescriptor
import java.io.PrintWriter

class AppSeparationProvider : ContentProvider(), KoinComponent {
    private val tag = "AppSeparationProvider"
    private val repository: DebugRepository by inject()

    /**
     * Lazy because Koin can only be reached after the provider is set up; package "a.b" gives
     * "a.b.internal.provider".
     */
    private val authority: String by lazy {
        "${getKoin().get<Context>().packageName}.internal.provider"
    }

    // Match codes: 1 reads debug data, 1001 updates it
    private val uriMatcher: UriMatcher by lazy {
        val matcher = getKoin().get<UriMatcherWrapper>().createUriMatcher(-1)
        // Segment 0 is the command, 1 the key, 2 a numeric DebugDataType ordinal and 3 the value.
        // getDebugData and updateDebugData read these by index, so the layout must stay the same
        // in both patterns.
        matcher.addURI(authority, "getDebugData/*/#/*", 1)
        matcher.addURI(authority, "updateDebugScreenData/*/#/*", 1001)
        matcher
    }
    private val appHistory: History by inject(StringQualifier("applicationHistory"))
    private val appDump: AppDump by inject()
    private val providerCallHelper: ProviderCallHelper by inject()

    private fun appDumpStart(writer: PrintWriter) {
        appHistory.d(tag, "appDumpStart()")
        appDump.dump(writer)
    }

    private fun getDebugData(uri: Uri): Cursor {
        val key = uri.pathSegments[1]
        // On a read the value segment is the default that the repository returns when the key has
        // no stored value.
        val value = uri.pathSegments[3]
        // The "#" pattern only admits digits, so this parse succeeds, but an ordinal outside the
        // three handled types throws.
        val type = Integer.parseInt(uri.pathSegments[2])
        val retVal = when (type) {
            // parseInt throws NumberFormatException when the value segment is not an integer.
            DebugDataType.INT_TYPE.ordinal -> repository.getInt(key, Integer.parseInt(value)).toString()
            // Any value other than the exact text "true" is read as false.
            DebugDataType.BOOLEAN_TYPE.ordinal -> repository.getBoolean(key, value == "true").toString()
            DebugDataType.STRING_TYPE.ordinal -> repository.getString(key, value)
            else -> throw IllegalArgumentException("$tag:getDebugScreenData() - key[$key], unknown type[$type]!!")
        }
        return createDebugDataCursor(retVal)
    }

    /**
     * The result sits in a single column named "Data" on one row, so callers read row 0, column 0.
     */
    private fun createDebugDataCursor(retVal: String): MatrixCursor = createMatrixCursor(arrayOf("Data")).apply {
        newRow().add(retVal)
    }

    /**
     * Supplies a non-null Bundle when the caller passes null extras.
     */
    private fun createEmptyBundle(): Bundle = getKoin().get<Bundle>()

    private fun createMatrixCursor(columnNames: Array<String>): MatrixCursor =
        getKoin().get<MatrixCursorWrapper>().createMatrixCursor(columnNames)

    private fun updateDebugData(uri: Uri): Int {
        val key = uri.pathSegments[1]
        val value = uri.pathSegments[3]
        val type = Integer.parseInt(uri.pathSegments[2])
        when (type) {
            DebugDataType.INT_TYPE.ordinal -> repository.setInt(key, Integer.parseInt(value))
            DebugDataType.BOOLEAN_TYPE.ordinal -> repository.setBoolean(key, value == "true")
            DebugDataType.STRING_TYPE.ordinal -> repository.setString(key, value)
            else -> throw IllegalArgumentException("$tag:getDebugScreenData() - key[$key], unknown type[$type]!!")
        }
        // Reports 0 rows even after a successful write, so callers cannot use the count to detect
        // success.
        return 0
    }

    override fun call(method: String, arg: String?, extras: Bundle?): Bundle? {
        // A null arg becomes an empty string and null extras become a Koin Bundle, so the helper
        // never receives null.
        return providerCallHelper.call(method, arg ?: "", extras ?: createEmptyBundle())
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int = 0

    override fun dump(fd: FileDescriptor?, writer: PrintWriter?, args: Array<out String>?) {
        // With no writer there is nowhere to print, so only an error is recorded in the
        // application history.
        if (writer == null) {
            appHistory.e(tag, "dump() - writer is null, return!")
        } else {
            appDumpStart(writer)
        }
    }

    override fun getType(uri: Uri): String? = null

    override fun insert(uri: Uri, values: ContentValues?): Uri? = null

    /**
     * No setup happens here; every dependency is resolved lazily on first use.
     */
    override fun onCreate(): Boolean = true

    override fun query(
        uri: Uri,
        projection: Array<out String>?,
        selection: String?,
        selectionArgs: Array<out String>?,
        sortOrder: String?
    ): Cursor? =
        when (uriMatcher.match(uri)) {
            1 -> getDebugData(uri)
            else -> {
                // Unknown URIs yield a null cursor rather than an exception.
                appHistory.e(tag, "query() - return null, can't find uri[$uri]")
                null
            }
        }

    override fun update(
        uri: Uri,
        uriValue: ContentValues?,
        selection: String?,
        selectionArgs: Array<out String>?
    ): Int =
        when (uriMatcher.match(uri)) {
            1001 -> updateDebugData(uri)
            else -> {
                // Unknown URIs report zero rows updated and are logged, not thrown.
                appHistory.e(tag, "update() - return 0, can't find uri[$uri]")
                0
            }
        }
}

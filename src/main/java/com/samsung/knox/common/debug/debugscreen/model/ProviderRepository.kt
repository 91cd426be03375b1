/*
 * Implements DebugRepository over a content provider in the same package, encoding each request
 * entirely in the URI path. Getters query ".../getDebugData/key/type/default" and read the first
 * row's "Data" column, falling back to the default on failure. Setters send an update to
 * ".../updateDebugScreenData/key/type/value" with empty ContentValues. The type segment is the
 * DebugDataType ordinal written as a string.
 */
package com.samsung.knox.common.debug.debugscreen.model

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.net.Uri

import com.samsung.knox.common.constant.DebugDataType
import com.samsung.knox.common.debug.dump.History
import com.samsung.knox.common.ext.use

import org.koin.core.qualifier.named

class ProviderRepository : DebugRepository, KoinComponent {

    private val history: History by inject(named("applicationHistory"))

    private val contentResolver: ContentResolver by lazy {
        contentResolverFor(this)
    }

    // Content URI prefix addressed to user 0
    private val uriPrefix = "content://0@"
    private val authority: String by lazy { authorityFor(this) }

    private fun query(key: String, type: String, defValue: Any): Cursor? {
        try {
            // Segments are appended already encoded, so key and default must be URI-safe; a "/"
            // inside them would add extra segments.
            val uri = Uri.parse(authority).buildUpon()
                .appendEncodedPath("getDebugData")
                .appendEncodedPath(key)
                .appendEncodedPath(type)
                .appendEncodedPath(defValue.toString())
                .build()
            return contentResolver.query(uri, null, null, null)
        } catch (e: Exception) {
            history.t(e)
        }
        return null
    }

    private fun update(key: String, type: String, value: Any) {
        val uri = Uri.parse(authority).buildUpon()
            .appendEncodedPath("updateDebugScreenData")
            .appendEncodedPath(key)
            .appendEncodedPath(type)
            .appendEncodedPath(value.toString())
            .build()
        // Unlike query, nothing is caught here, so provider or resolver errors reach the setter's
        // caller.
        contentResolver.update(uri, ContentValues(), null, null)
    }

    companion object {
        private fun readInt(cursor: Cursor): Int {
            cursor.moveToPosition(0)
            // getColumnIndexOrThrow raises IllegalArgumentException when the row lacks a "Data"
            // column; the getters catch exactly that and return their default.
            return cursor.getInt(cursor.getColumnIndexOrThrow("Data"))
        }

        private fun readBoolean(cursor: Cursor): Boolean {
            cursor.moveToPosition(0)
            // Only the exact string "true" reads as true; "TRUE", "1" or null all give false.
            return cursor.getString(cursor.getColumnIndexOrThrow("Data")) == "true"
        }

        private fun readString(cursor: Cursor): String? {
            cursor.moveToPosition(0)
            return cursor.getString(cursor.getColumnIndexOrThrow("Data"))
        }

        private fun contentResolverFor(repository: ProviderRepository) =
                repository.run {
                    val context: Context by inject()
                    context.contentResolver
                }

        private fun authorityFor(repository: ProviderRepository) =
                repository.run {
                    val context: Context by inject()
                    "${uriPrefix}${context.packageName}.internal.provider"
                }
    }

    override fun getBoolean(key: String, defValue: Boolean): Boolean {
        try {
            // A non-null read returns at once; a null cursor or a null string falls through to
            // defValue.
            query(key, DebugDataType.BOOLEAN_TYPE.ordinal.toString(), defValue)?.use {
                readBoolean(it)
            }?.let { return it }
        } catch (ignored: java.lang.IllegalArgumentException) {
        }
        return defValue
    }

    override fun getInt(key: String, defValue: Int): Int {
        try {
            query(key, DebugDataType.INT_TYPE.ordinal.toString(), defValue)?.use {
                readInt(it)
            }?.let { return it }
        } catch (ignored: java.lang.IllegalArgumentException) {
        }
        return defValue
    }

    override fun getString(key: String, defValue: String): String {
        try {
            query(key, DebugDataType.STRING_TYPE.ordinal.toString(), defValue)?.use {
                readString(it)
            }?.let { return it }
        } catch (ignored: java.lang.IllegalArgumentException) {
        }
        return defValue
    }

    override fun setBoolean(key: String, value: Boolean) {
        update(key, DebugDataType.BOOLEAN_TYPE.ordinal.toString(), value)
    }

    override fun setInt(key: String, value: Int) {
        update(key, DebugDataType.INT_TYPE.ordinal.toString(), value)
    }

    override fun setString(key: String, value: String) {
        update(key, DebugDataType.STRING_TYPE.ordinal.toString(), value)
    }
}

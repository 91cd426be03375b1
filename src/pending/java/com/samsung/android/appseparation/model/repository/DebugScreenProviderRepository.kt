/*
 * Implements DebugScreenRepository by calling a content provider through the ContentResolver. Each
 * call encodes the action, the key, a type code and the value or default as path segments of one
 * URI. Getters query that URI and read the "Data" column of the first row, and keep the default if
 * no cursor comes back. Setters send an update with empty ContentValues, so the provider must take
 * the value from the path.
 */
package com.samsung.android.appseparation.model.repository

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import com.samsung.android.appseparation.common.log.AppSeparationLog
import com.samsung.android.appseparation.common.util.ProvisioningUtil
import com.samsung.android.appseparation.common.util.use

class DebugScreenProviderRepository(context: Context) : DebugScreenRepository {

    private val tag = javaClass.simpleName
    /**
     * Outside unit tests the authority gets a "0@" user prefix, which the platform resolves to the
     * provider running in user 0.
     */
    private val uriPrefix = "content://" + if (!ProvisioningUtil.isUnitTest) "0@" else ""
    private val contentResolver = context.contentResolver
    private val authority = uriPrefix + "com.samsung.android.appseparation"

    override fun getInt(key: String, defValue: Int): Int {
        val uri = Uri.parse(authority)
            .buildUpon()
            .appendEncodedPath("getDebugScreenData")
            .appendEncodedPath(key)
            .appendEncodedPath("0")
            .appendEncodedPath(defValue.toString())
            .build()

        // Stays defValue when the resolver returns a null cursor.
        var retVal = defValue
        val cursor: Cursor? = contentResolver.query(uri, null, null, null)
        cursor?.use {
            // Only the first row is read.
            it.moveToPosition(0)
            retVal = it.getInt(it.getColumnIndex("Data"))
        }

        AppSeparationLog.d("$tag::getInt() - key[$key], defValue[$defValue], retVal[$retVal]")

        return retVal
    }

    override fun setInt(key: String, value: Int) {
        AppSeparationLog.d("$tag::setInt() - key[$key], value[$value]")
        val uri = Uri.parse(authority)
            .buildUpon()
            .appendEncodedPath("updateDebugScreenData")
            .appendEncodedPath(key)
            .appendEncodedPath("0")
            .appendEncodedPath(value.toString())
            .build()
        val bundle = Bundle()
        bundle.putInt("debugScreenData", value)
        // The value has already travelled in the URI path, so the ContentValues are empty.
        contentResolver.update(uri, ContentValues(), null, null)
    }

    override fun getBoolean(key: String, defValue: Boolean): Boolean {
        // Type code 1 marks a boolean. The default is sent as "true" or "false".
        val uri = Uri.parse(authority)
            .buildUpon()
            .appendEncodedPath("getDebugScreenData")
            .appendEncodedPath(key)
            .appendEncodedPath("1")
            .appendEncodedPath(defValue.toString())
            .build()

        var retVal = defValue
        val cursor: Cursor? = contentResolver.query(uri, null, null, null)
        cursor?.use {
            it.moveToPosition(0)
            // A null column value keeps the default. toBoolean yields true only for "true" in any
            // letter case, and false for any other text.
            it.getString(it.getColumnIndex("Data"))?.let { string ->
                retVal = string.toBoolean()
            }
        }

        AppSeparationLog.d("$tag::getBoolean() - key[$key], defValue[$defValue], retVal[$retVal]")

        return retVal
    }

    override fun setBoolean(key: String, value: Boolean) {
        AppSeparationLog.d("$tag::setBoolean() - key[$key], value[$value]")
        val uri = Uri.parse(authority)
            .buildUpon()
            .appendEncodedPath("updateDebugScreenData")
            .appendEncodedPath(key)
            .appendEncodedPath("1")
            .appendEncodedPath(value.toString())
            .build()
        val bundle = Bundle()
        bundle.putBoolean("debugScreenData", value)
        contentResolver.update(uri, ContentValues(), null, null)
    }

    override fun getString(key: String, defValue: String): String {
        // Type code 2 marks a string. The default is appended as is, so a slash or other reserved
        // character in it changes the path.
        val uri = Uri.parse(authority)
            .buildUpon()
            .appendEncodedPath("getDebugScreenData")
            .appendEncodedPath(key)
            .appendEncodedPath("2")
            .appendEncodedPath(defValue)
            .build()

        var retVal: String = defValue
        val cursor: Cursor? = contentResolver.query(uri, null, null, null)
        cursor?.use {
            it.moveToPosition(0)
            // The column value is returned as read, without falling back to the default.
            retVal = it.getString(it.getColumnIndex("Data"))
        }

        AppSeparationLog.d("$tag::getString() - key[$key], defValue[$defValue], retVal[$retVal]")

        return retVal
    }

    override fun setString(key: String, value: String) {
        AppSeparationLog.d("$tag::setString() - key[$key], value[$value]")
        // The string value is put raw into the path, for example setString("k", "v") targets
        // updateDebugScreenData/k/2/v.
        val uri = Uri.parse(authority)
            .buildUpon()
            .appendEncodedPath("updateDebugScreenData")
            .appendEncodedPath(key)
            .appendEncodedPath("2")
            .appendEncodedPath(value)
            .build()
        val bundle = Bundle()
        bundle.putString("debugScreenData", value)
        contentResolver.update(uri, ContentValues(), null, null)
    }
}

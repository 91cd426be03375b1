/*
 * Content provider whose only working entry point is call(). It hands the method name, a non-null
 * arg (an empty string when null) and non-null extras (a Koin-provided Bundle when null) to
 * ManagedConfigProviderCallHelper, and returns that helper's result. query returns no cursor,
 * update and delete report zero rows, and insert and getType return null.
 */
package com.samsung.android.appseparation.provider

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import com.samsung.android.appseparation.provider.callhelper.ManagedConfigProviderCallHelper
import org.koin.core.component.KoinComponent

internal class ManagedConfigProvider(): ContentProvider(), KoinComponent {
    /**
     * Resolved on the first call(), so onCreate needs no Koin access and provider creation stays
     * cheap.
     */
    private val managedConfigProviderCallHelper by lazy {
        getKoin().get<ManagedConfigProviderCallHelper>()
    }

    override fun call(method: String, arg: String?, extras: Bundle?): Bundle? {
        return managedConfigProviderCallHelper.call(method, arg ?: "", extras ?: createEmptyBundle())
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int {
        return 0
    }

    override fun getType(uri: Uri): String? {
        return null
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        return null
    }

    override fun onCreate(): Boolean {
        return true
    }

    override fun query(
        uri: Uri,
        projection: Array<out String>?,
        selection: String?,
        selectionArgs: Array<out String>?,
        sortOrder: String?
    ): Cursor? {
        // No rows are exposed through queries; data moves only through call().
        return null
    }

    override fun update(
        uri: Uri,
        values: ContentValues?,
        selection: String?,
        selectionArgs: Array<out String>?
    ): Int {
        return 0
    }

    private fun createEmptyBundle(): Bundle = getKoin().get<Bundle>()
}

/*
 * Calls the static ContentProvider method maybeAddUserId through reflection, passing a null
 * receiver, and casts the result to Uri. The reflection test runs it once on a fixed media content
 * URI with the current user id and discards the result. Failures in lookup or invocation are not
 * caught here.
 */
package com.samsung.knox.common.reflection.android

import android.app.Activity
import android.content.ContentProvider
import android.net.Uri
import android.os.UserHandle
import com.samsung.knox.common.reflection.test.ReflectionTest
import com.samsung.android.framework.semGetMyUserId

internal class ContentProviderWrapperImpl : ContentProviderWrapper, ReflectionTest {
    private fun maybeAddUserIdInner(uri: Uri, userId: Int): Uri {
        return Class.forName(ContentProvider::class.java.name)
            .getMethod(
                "maybeAddUserId",
                Uri::class.java,
                Int::class.javaPrimitiveType
            )
            .invoke(null, uri, userId) as Uri
    }

    override fun reflectionTest(activity: Activity) {
        maybeAddUserIdInner(
            uri = Uri.parse("content://media/external/file"),
            userId = semGetMyUserId()
        )
    }
}

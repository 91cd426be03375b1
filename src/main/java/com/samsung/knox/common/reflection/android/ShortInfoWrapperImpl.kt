/*
 * Builds a ShortcutInfo with the public builder and then replaces its intents by calling
 * setIntents through reflection. If that method cannot be found or called, the test fails with the
 * reflection exception.
 */
package com.samsung.knox.common.reflection.android

import android.app.Activity
import android.content.Intent
import android.content.pm.ShortcutInfo

import com.samsung.knox.common.reflection.test.ReflectionTest

import java.lang.reflect.InvocationTargetException

class ShortInfoWrapperImpl : ShortInfoWrapper, ReflectionTest {

    @Throws(ClassNotFoundException::class, IllegalAccessException::class, NoSuchMethodException::class, InvocationTargetException::class)
    private fun setIntentInner(info: ShortcutInfo, intent: Intent) {
        // The lookup is for setIntents taking an Intent array, so the single intent is wrapped in
        // a one-element array to match.
        val setIntent = Class.forName(ShortcutInfo::class.java.name).getDeclaredMethod(
            "setIntents",
            Array<Intent>::class.java
        )
        // Without this, invoke on a non-public method throws IllegalAccessException.
        setIntent.isAccessible = true
        setIntent.invoke(info, arrayOf(intent))
    }

    @Throws(ClassNotFoundException::class, IllegalAccessException::class, NoSuchMethodException::class, InvocationTargetException::class)
    override fun reflectionTest(activity: Activity) {
        val intent = Intent(Intent.ACTION_VIEW)
        val shortcutInfoBuilder = ShortcutInfo.Builder(activity,"TestShortcut")
        shortcutInfoBuilder.setIntent(intent)
        shortcutInfoBuilder.setShortLabel("TestShortcut")
        var shortcutInfo = shortcutInfoBuilder.build()
        // The replacement ACTION_MAIN intent differs from the ACTION_VIEW intent set through the
        // builder.
        setIntentInner(shortcutInfo,Intent(Intent.ACTION_MAIN))
    }
}

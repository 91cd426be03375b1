/*
 * Invokes ShortcutInfo.setIntents by reflection so that an already built ShortcutInfo receives a
 * new intent array. The private helper wraps one intent in an array and invokes the method.
 * reflectionTest builds a throwaway shortcut and runs the helper once, letting any reflection
 * failure escape as its Throws list declares.
 */
package com.samsung.knox.common.reflection.android.pm

import android.app.Activity
import android.content.Intent
import android.content.pm.ShortcutInfo

import com.samsung.knox.common.reflection.test.ReflectionTest

import java.lang.reflect.InvocationTargetException

/**
 * Only the ReflectionTest probe has code here, since ShortcutInfoWrapper declares no members.
 */
class ShortcutInfoWrapperImpl : ShortcutInfoWrapper, ReflectionTest {

    @Throws(
        ClassNotFoundException::class,
        InvocationTargetException::class,
        NoSuchMethodException::class,
        IllegalAccessException::class
    )
    /**
     * arrayOf(intent) is a one-element Array<Intent> matching the looked-up Intent[] parameter.
     * Passed without the spread operator, invoke receives it as a single argument rather than
     * spreading it.
     */
    private fun setIntentInner(shortcutInfo: ShortcutInfo, intent: Intent) {
        Class.forName(ShortcutInfo::class.java.name)
            .getDeclaredMethod(
                "setIntents",
                Array<Intent>::class.java
            ).apply { isAccessible = true }.let { targetMethod ->
                targetMethod.invoke(shortcutInfo, arrayOf(intent))
            }
    }

    @Throws(
        ClassNotFoundException::class,
        IllegalAccessException::class,
        NoSuchMethodException::class,
        InvocationTargetException::class
    )
    /**
     * Builds a shortcut with an ACTION_VIEW intent and a short label, then the helper swaps in an
     * ACTION_MAIN intent. The object is then dropped, so only whether the call completes matters.
     */
    override fun reflectionTest(activity: Activity) {
        val intent = Intent(Intent.ACTION_VIEW)
        val shortcutInfoBuilder =
            ShortcutInfo.Builder(activity, "TestShortcut")
                .setIntent(intent).apply {
                    setShortLabel("TestShortcut")
                }
        val shortcutInfo = shortcutInfoBuilder.build()
        setIntentInner(shortcutInfo, Intent(Intent.ACTION_MAIN))
    }


}

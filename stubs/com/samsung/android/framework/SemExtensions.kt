// Stand-in for the members the device maker adds to framework classes: only the ones this app calls.
@file:JvmName("SemExtensions")

package com.samsung.android.framework

import android.app.ActivityOptions
import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.LauncherActivityInfo
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.content.pm.UserInfo
import android.content.res.Configuration
import android.graphics.Point
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Handler
import android.os.UserHandle
import android.text.TextPaint
import android.view.SemBlurInfo
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.PopupWindow
import com.android.internal.widget.LockPatternUtils

// Each member does what the plain framework does where it has an equal. Members the plain
// framework has no equal for say so; they change nothing that anything reads back.

// region UserHandle

fun UserHandle.semGetIdentifier(): Int = identifier

/** For the static UserHandle.semGetMyUserId(). */
fun semGetMyUserId(): Int = UserHandle.myUserId()

/** For the static UserHandle.semOf(userId). */
fun semOf(userId: Int): UserHandle = UserHandle.of(userId)

/** For the static UserHandle.semGetUserId(uid). */
fun semGetUserId(uid: Int): Int = UserHandle.getUserId(uid)

/** For the static UserHandle.semGetCallingUserId(). */
fun semGetCallingUserId(): Int = UserHandle.getCallingUserId()

// endregion

// region UserInfo: each is both a function and a property, as callers use either form

/** On the plain framework a secure folder is a private profile. */
fun UserInfo.isSecureFolder(): Boolean = isPrivateProfile

@get:JvmName("isSecureFolderProperty")
val UserInfo.isSecureFolder: Boolean get() = isSecureFolder()

/** The plain framework never locks a profile beyond its own credential. */
fun UserInfo.isSuperLocked(): Boolean = false

@get:JvmName("isSuperLockedProperty")
val UserInfo.isSuperLocked: Boolean get() = isSuperLocked()

/** The plain framework has no integrity check that marks a user compromised. */
fun UserInfo.isDeviceCompromised(): Boolean = false

@get:JvmName("isDeviceCompromisedProperty")
val UserInfo.isDeviceCompromised: Boolean get() = isDeviceCompromised()

/** On the plain framework the separated apps live in a managed profile. */
fun UserInfo.isUserTypeAppSeparation(): Boolean = isManagedProfile

// endregion

// region Context, PackageManager, NotificationManager

fun Context.semRegisterReceiverAsUser(
    receiver: BroadcastReceiver?,
    user: UserHandle,
    filter: IntentFilter,
    broadcastPermission: String?,
    scheduler: Handler?,
): Intent? = registerReceiverAsUser(receiver, user, filter, broadcastPermission, scheduler)

/** Throws PackageManager.NameNotFoundException when the package is not installed for that user. */
fun PackageManager.semGetPackageInfoAsUser(packageName: String, flags: Int, userId: Int): PackageInfo =
    getPackageInfoAsUser(packageName, flags, userId)

fun PackageManager.semQueryIntentActivitiesAsUser(intent: Intent, flags: Int, userId: Int): List<ResolveInfo> =
    queryIntentActivitiesAsUser(intent, flags, userId)

/** Grants the listener access for that user, upon which the system binds it. */
fun NotificationManager.semBindNotificationListener(component: ComponentName, userId: Int) =
    setListenerAccess(component, userId, true)

/** Takes the listener's access back for that user, upon which the system unbinds it. */
fun NotificationManager.semUnBindNotificationListener(component: ComponentName, userId: Int) =
    setListenerAccess(component, userId, false)

private fun NotificationManager.setListenerAccess(component: ComponentName, userId: Int, granted: Boolean) {
    if (userId == UserHandle.myUserId()) {
        setNotificationListenerAccessGranted(component, granted)
    } else {
        setNotificationListenerAccessGrantedForUser(component, userId, granted)
    }
}

// endregion

// region Windows and views

/** The plain framework has no extension flags. */
fun WindowManager.LayoutParams.semAddExtensionFlags(flags: Int) {}

/** The plain framework has no extension flags. */
fun WindowManager.LayoutParams.semClearExtensionFlags(flags: Int) {}

fun WindowManager.LayoutParams.semAddPrivateFlags(flags: Int) {
    privateFlags = privateFlags or flags
}

/** The plain framework has no dim animation to time. */
fun WindowManager.LayoutParams.semSetEnterDimDuration(duration: Long) {}

/**
 * The plain framework cannot blur what lies behind a view; the view gets the info's background
 * color with its corner radius instead, when the info has one.
 */
fun View.semSetBlurInfo(info: SemBlurInfo?) {
    val color = info?.backgroundColor ?: return
    background = GradientDrawable().apply {
        setColor(color)
        cornerRadius = info.backgroundCornerRadius
    }
}

/** The plain framework cannot blur what lies behind a view. */
fun View.semSetBlurEnabled(enabled: Boolean) {}

/** The plain framework has no button-shape setting to follow. */
fun Button.semSetButtonShapeEnabled(enabled: Boolean) {}

/** Shows the popup in the window of the params' token, at their gravity and position. */
fun PopupWindow.semShowPopupWindow(params: WindowManager.LayoutParams) {
    showAtLocation(params.token, params.gravity, params.x, params.y)
}

fun InputMethodManager.semIsInputMethodShown(): Boolean = inputMethodWindowVisibleHeight > 0

fun LauncherActivityInfo.semGetBadgedIconForIconTray(density: Int): Drawable = getBadgedIcon(density)

/** The plain framework has no pop-over windows. */
fun ActivityOptions.semSetPopOverOptions(
    widths: IntArray,
    heights: IntArray,
    marginsOrPositions: Array<Point>,
    gravities: IntArray,
) {}

// endregion

// region Configuration: a plain phone is not in desktop mode, has one (main) display, no cover
// keyboard, no button-shape setting and no pop-over windows.

val Configuration.semDesktopModeEnabled: Int get() = 0

val Configuration.semDisplayDeviceType: Int get() = 0

val Configuration.semMobileKeyboardCovered: Int get() = 0

val Configuration.semButtonShapeEnabled: Int get() = 0

fun Configuration.semIsPopOver(): Boolean = false

// endregion

// region Statics on other framework classes

/**
 * For Build.VERSION.SEM_PLATFORM_INT: the maker's platform version, major * 10000 + minor * 100.
 * 16.0, the one that goes with the API 35 framework the app builds against.
 */
val SEM_PLATFORM_INT: Int = 160000

/**
 * For the static TextUtils.semGetPrefixCharForSpan(paint, text, prefix): where text holds prefix
 * (ignoring case), the chars of text it matches, widened over any combining marks that follow so
 * a composite char is not split; null when text does not hold it.
 */
@Suppress("UNUSED_PARAMETER")
fun semGetPrefixCharForSpan(paint: TextPaint, text: CharSequence, prefix: CharArray): CharArray? {
    if (prefix.isEmpty()) return null
    val start = text.indexOf(String(prefix), ignoreCase = true)
    if (start < 0) return null
    var end = start + prefix.size
    while (end < text.length && isCombiningMark(text[end])) end++
    return text.subSequence(start, end).toString().toCharArray()
}

private fun isCombiningMark(c: Char): Boolean = when (Character.getType(c).toByte()) {
    Character.NON_SPACING_MARK, Character.COMBINING_SPACING_MARK, Character.ENCLOSING_MARK -> true
    else -> false
}

// endregion

// region LockPatternUtils

/** No device management policy is present, so nothing disables the visible pattern. */
@Suppress("UnusedReceiverParameter")
fun LockPatternUtils.isVisiblePatternDisabledByMDM(): Boolean = false

/**
 * Held only in this process's memory and keyed by biometric type and user, so a state set here
 * ends with the process and no other process sees it, whereas the device's lock settings keep it.
 */
private val biometricStates = mutableMapOf<Pair<Int, Int>, Int>()

/** The state last set for this biometric type and user; 0 (off) until one is set. */
@Suppress("UnusedReceiverParameter")
fun LockPatternUtils.getBiometricState(biometricType: Int, userId: Int): Int =
    synchronized(biometricStates) { biometricStates[biometricType to userId] ?: 0 }

@Suppress("UnusedReceiverParameter")
fun LockPatternUtils.setBiometricState(biometricType: Int, state: Int, userId: Int) {
    synchronized(biometricStates) { biometricStates[biometricType to userId] = state }
}

// endregion

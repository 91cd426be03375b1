/*
 * Holds one launcher shortcut to an app or folder for a user, with its icon bytes, as a Parcelable
 * value. createShortcutInfo builds a MAIN intent aimed at the activity from ShortcutContentHelper
 * and adds the shortcut fields as extras. It then passes that intent, the label, the bitmap and a
 * PersistableBundle of extras to ShortcutInfoBuilderWrapper. The fields go into and come out of a
 * Parcel in one fixed order. equals and hashCode cover every field, and they compare the icon
 * bytes by content.
 */
package com.samsung.knox.launcher.shortcut

import android.content.Intent
import android.content.pm.ShortcutInfo
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.os.PersistableBundle

import com.samsung.knox.common.wrapper.android.ShortcutInfoBuilderWrapper
import com.samsung.knox.launcher.shortcut.helper.ShortcutContentHelper

import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.mp.KoinPlatformTools

class Shortcut(
    private val id: String,
    private val packageName: String,
    private val activityName: String,
    private val label: String,
    private val userId: Int,
    private val bitmapData: ByteArray,
    private val isFolder: Boolean,
) : Parcelable, KoinComponent {
    /**
     * These are lazy Koin injections and are not parceled, so a Shortcut read from a Parcel
     * resolves them again on first use.
     */
    private val shortcutInfoBuilderWrapper by inject<ShortcutInfoBuilderWrapper>()
    private val shortcutContentHelper by inject<ShortcutContentHelper>()

    /**
     * Reads the fields in the same order writeToParcel writes them. A null string or byte array
     * throws IllegalArgumentException, so no half-built shortcut is made.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: throw IllegalArgumentException("id value is error!"),
        parcel.readString() ?: throw IllegalArgumentException("packageName value is error!"),
        parcel.readString() ?: throw IllegalArgumentException("activityName value is error!"),
        parcel.readString() ?: throw IllegalArgumentException("label value is error!"),
        parcel.readInt(),
        parcel.createByteArray() ?: throw IllegalArgumentException("bitmapData value is error!"),
        parcel.readBoolean(),
    )

    /**
     * These are the extras carried by the launch intent; the label and the bitmap are not put in
     * them.
     */
    private fun createShortcutBundle(): Bundle = getKoin().get<Bundle>().apply {
        putBoolean("FromShortcut", true)
        putString("AppId", id)
        putString("PackageName", packageName)
        putString("ActivityName", activityName)
        putInt("UserId", userId)
        putBoolean("isFolder", isFolder)
    }

    /**
     * These extras go to the builder and include the app name from the helper, stored under the
     * "add_shortcut_for_not_launchable" key.
     */
    private fun createShortcutBundleForExtraOfBuilder(): PersistableBundle = getKoin().get<PersistableBundle>().apply {
        putString("PackageName", packageName)
        putString("ActivityName", activityName)
        putInt("UserId", userId)
        putString("add_shortcut_for_not_launchable", shortcutContentHelper.getAppName())
    }

    /**
     * The intent is finished first, and only then does it go to the wrapper along with the id, the
     * label, the bitmap and the persistable extras.
     */
    fun createShortcutInfo(): ShortcutInfo = getKoin().get<Intent>().apply {
        action = Intent.ACTION_MAIN
        component = shortcutContentHelper.getShortcutActivityComponent()
        putExtras(createShortcutBundle())
    }.let {
        shortcutInfoBuilderWrapper.createShortcutInfo(id, it, label, bitmapData, createShortcutBundleForExtraOfBuilder())
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Shortcut

        if (id != other.id) return false
        if (packageName != other.packageName) return false
        if (activityName != other.activityName) return false
        if (label != other.label) return false
        if (userId != other.userId) return false
        // contentEquals is used because == on a ByteArray only compares references.
        if (!bitmapData.contentEquals(other.bitmapData)) return false
        return isFolder == other.isFolder
    }

    override fun getKoin(): Koin = KoinPlatformTools.defaultContext().get()

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + packageName.hashCode()
        result = 31 * result + activityName.hashCode()
        result = 31 * result + label.hashCode()
        result = 31 * result + userId
        // contentHashCode keeps hashCode in line with the content-based array check in equals.
        result = 31 * result + bitmapData.contentHashCode()
        result = 31 * result + isFolder.hashCode()
        return result
    }

    override fun toString(): String {
        // bitmapData is left out of this text.
        val s = "id[$id], packageName[$packageName], activityName[$activityName], label[$label], userId[$userId], isFolder[$isFolder]"
        return "Shortcut{$s}"
    }

    /**
     * The write order must match the order the Parcel constructor reads in.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(id)
        writeString(packageName)
        writeString(activityName)
        writeString(label)
        writeInt(userId)
        writeByteArray(bitmapData)
        writeBoolean(isFolder)
    }

    /**
     * Android looks up a Parcelable's creator by the name CREATOR.
     */
    companion object CREATOR : Parcelable.Creator<Shortcut> {
        override fun createFromParcel(parcel: Parcel): Shortcut {
            return Shortcut(parcel)
        }

        override fun newArray(size: Int): Array<Shortcut?> {
            return arrayOfNulls(size)
        }
    }
}

/*
 * Describes one launchable app or folder for a user and lets it travel as a Parcel or a Bundle.
 * The Parcel constructor and writeToParcel share one fixed field order. launchIntent fetches
 * CommonIntentUtil from Koin on each access and builds either a folder intent or an activity
 * launch intent.
 */
package com.samsung.knox.launcher.model

import org.koin.core.component.KoinComponent

import android.content.Intent
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable

import com.samsung.knox.common.util.CommonIntentUtil

class AppInfo(
    val id: String,
    val packageName: String,
    val activityName: String,
    val userId: Int,
    val isFolder: Boolean,
) : KoinComponent, Parcelable {
    /**
     * Reads fields in exactly writeToParcel's order: id, packageName, activityName, userId,
     * isFolder; a null string throws IllegalArgumentException.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: throw IllegalArgumentException("id value is error!"),
        parcel.readString() ?: throw IllegalArgumentException("packageName value is error!"),
        parcel.readString() ?: throw IllegalArgumentException("userId value is error!"),
        parcel.readInt(),
        parcel.readBoolean()
    )

    /**
     * A missing AppId becomes an empty string, so isValid is false, and a missing package or
     * activity name throws; UserId defaults to 0 and isFolder to false.
     */
    constructor(bundle: Bundle) : this(
        bundle.getString("AppId", ""),
        bundle.getString("PackageName")
            ?: throw IllegalArgumentException("packageName value is error!"),
        bundle.getString("ActivityName")
            ?: throw IllegalArgumentException("packageName value is error!"),
        bundle.getInt("UserId"),
        bundle.getBoolean("isFolder")
    )

    val launchIntent: Intent
        get() =
            if (isFolder) {
                // Folder ids must parse as Int, or toInt throws NumberFormatException.
                getKoin().get<CommonIntentUtil>().getFolderIntent(id.toInt())
            } else {
                getKoin().get<CommonIntentUtil>().getLaunchIntent(packageName, activityName)
            }

    override fun describeContents(): Int = 0

    /**
     * Computed once at construction; for example, userId -1 or an empty id gives false.
     */
    val isValid = id.isNotEmpty() && packageName.isNotEmpty() && activityName.isNotEmpty() && userId != -1

    override fun toString(): String {
        val rString = "id[$id], packageName[$packageName], activityName[$activityName], userId[$userId], isFolder[$isFolder]"
        return "AppInfo{$rString}"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(packageName)
        parcel.writeString(activityName)
        parcel.writeInt(userId)
        parcel.writeBoolean(isFolder)
    }

    companion object CREATOR : Parcelable.Creator<AppInfo> {
        override fun createFromParcel(parcel: Parcel): AppInfo {
            return AppInfo(parcel)
        }

        override fun newArray(size: Int): Array<AppInfo?> {
            return arrayOfNulls(size)
        }
    }
}

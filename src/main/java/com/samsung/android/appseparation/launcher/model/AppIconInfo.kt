/*
 * Parcelable value holding an activity name, raw bitmap bytes and a position, so icon data can
 * pass through a Parcel. writeToParcel writes the three fields in order and the Parcel constructor
 * reads them back in that same order, so the two must change together.
 */
package com.samsung.android.appseparation.launcher.model

import android.os.Parcel
import android.os.Parcelable

class AppIconInfo(
    val activityName: String = "",
    val bitmapData: ByteArray = ByteArray(0),
    val position: Int = 0

) : Parcelable {

    /**
     * A null string or byte array read from the parcel throws IllegalArgumentException instead of
     * falling back to the defaults.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: throw IllegalArgumentException("activityName value is error!"),
        parcel.createByteArray() ?: throw IllegalArgumentException("bitmapData value is error!"),
        parcel.readInt()
    )

    override fun toString(): String {
        val description = "activityName[$activityName], " +
                "bitmapData size[${bitmapData.size}], " +
                "position[$position]"
        return "AppIconInfo{$description}"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(activityName)
        parcel.writeByteArray(bitmapData)
        parcel.writeInt(position)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<AppIconInfo> {
        override fun createFromParcel(parcel: Parcel): AppIconInfo {
            return AppIconInfo(parcel)
        }

        override fun newArray(size: Int): Array<AppIconInfo?> {
            return arrayOfNulls(size)
        }
    }
}

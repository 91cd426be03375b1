/*
 * Holds one app's icon data for passing in a Parcel: activity name, label, raw bitmap bytes,
 * position and suspended flag. writeToParcel and the Parcel constructor must keep the same field
 * order, and CREATOR sends unparceling through that constructor.
 */
package com.samsung.knox.common.model

import android.os.Parcel
import android.os.Parcelable

class AppIconInfo(
    private val activityName: String,
    val label: String,
    val bitmapData: ByteArray,
    val position: Int,
    val isSuspended: Boolean,
) : Parcelable {
    /**
     * A null string or byte array read from the parcel throws IllegalArgumentException, so no
     * partial instance is ever built.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: throw IllegalArgumentException("activityName value is error!"),
        parcel.readString() ?: throw IllegalArgumentException("label value is error!"),
        parcel.createByteArray() ?: throw IllegalArgumentException("bitmapData value is error!"),
        parcel.readInt(),
        parcel.readBoolean(),
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
        writeString(activityName)
        writeString(label)
        writeByteArray(bitmapData)
        writeInt(position)
        writeBoolean(isSuspended)
    }

    override fun describeContents(): Int = 0

    /**
     * Prints only the byte count of bitmapData, not its contents.
     */
    override fun toString(): String {
        val detailedAppInfo =
            "activityName[$activityName], label[$label], bitmapData size[${bitmapData.size}], " +
                    "position[$position], isSuspended[$isSuspended]"
        return "${this::class.simpleName}{$detailedAppInfo}"
    }

    companion object CREATOR : Parcelable.Creator<AppIconInfo> {
        override fun createFromParcel(parcel: Parcel): AppIconInfo = AppIconInfo(parcel)

        override fun newArray(size: Int): Array<AppIconInfo?> = arrayOfNulls(size)
    }
}

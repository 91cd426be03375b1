/*
 * Room type converters that store ItemType by ordinal and UserType by its value field, and read
 * both back by indexing values().
 */
package com.samsung.knox.common.util

import androidx.room.TypeConverter
import com.samsung.knox.common.model.ItemType
import com.samsung.knox.common.model.UserType

class AppTypeConverters {

    @TypeConverter
    fun fromItemTypeToInt(itemType: ItemType): Int {
        return itemType.ordinal
    }

    @TypeConverter
    fun fromIntToItemType(value: Int): ItemType {
        // An integer outside the enum's index range throws ArrayIndexOutOfBoundsException.
        return ItemType.values()[value]
    }

    @TypeConverter
    fun fromUserTypeToInt(userType: UserType): Int {
        return userType.value
    }

    @TypeConverter
    fun fromIntToUserType(value: Int): UserType {
        return UserType.values()[value]
    }
}

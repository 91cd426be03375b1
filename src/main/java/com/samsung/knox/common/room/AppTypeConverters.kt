/*
 * Stores UserType and ItemType as Int columns; both are read back by index into values(), so an
 * out-of-range Int throws.
 */
package com.samsung.knox.common.room

import androidx.room.TypeConverter
import com.samsung.knox.common.model.ItemType
import com.samsung.knox.common.model.UserType

class AppTypeConverters {
    /**
     * Round-trips only while each UserType's value equals its ordinal, since writing uses value.
     */
    @TypeConverter
    fun fromIntToUserType(value: Int): UserType = UserType.values()[value]

    @TypeConverter
    fun fromUserTypeToInt(userType: UserType): Int = userType.value

    @TypeConverter
    fun fromIntToItemType(value: Int): ItemType = ItemType.values()[value]

    @TypeConverter
    fun fromItemTypeToInt(itemType: ItemType): Int = itemType.ordinal
}

/*
 * Describes one debug-screen entry: key, value type, current value, and preference resource id,
 * which defaults to -1. isSame ignores resourceId, while equals also checks it. hashCode uses only
 * key, so entries with the same key hash alike whatever their value.
 */
package com.samsung.android.appseparation.model.data

import com.samsung.android.appseparation.common.constant.DebugScreenType

data class DebugScreenData(
    val key: String,            // Key of data to show and hide feature
    val type: DebugScreenType,  // Data type of Value
    var value: Any,             // value
    val resourceId: Int = -1,   // Preference resource id
) {
    /**
     * The class's simple name, used only as the prefix in toString.
     */
    private val tag = javaClass.simpleName

    fun isSame(newItem: DebugScreenData): Boolean {
        if (this.key != newItem.key) return false
        if (this.type != newItem.type) return false
        if (this.value != newItem.value) return false

        return true
    }

    override fun hashCode(): Int {
        return (this.key).hashCode()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DebugScreenData) return false

        if (this.key != other.key) return false
        if (this.type != other.type) return false
        if (this.value != other.value) return false
        if (this.resourceId != other.resourceId) return false

        return true
    }

    override fun toString(): String {
        return "$tag{key[${key}], type[${type}], value[${value}], resourceId[$resourceId]}"
    }
}

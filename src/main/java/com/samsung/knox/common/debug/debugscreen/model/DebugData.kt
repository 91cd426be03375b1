/*
 * Holds one debug-screen entry (key, type, current value and optional spinner choices) with value
 * equality. equals and hashCode cover all four fields and compare the spinner array by content,
 * while isSame and toString leave the spinner choices out.
 */
package com.samsung.knox.common.debug.debugscreen.model

import com.samsung.knox.common.constant.DebugDataType

class DebugData(val key: String, val dataType: DebugDataType, var value: Any, val spinnerItem: Array<String> = arrayOf()) {
    private val tag = DebugData::class.java.simpleName

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as DebugData
        if (key != other.key) return false
        if (dataType != other.dataType) return false
        if (value != other.value) return false
        if (!spinnerItem.contentEquals(other.spinnerItem)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = key.hashCode()
        result = 31 * result + dataType.hashCode()
        // value is mutable and is part of the hash, so changing it while the object sits in a
        // hashed set or serves as a map key breaks lookups.
        result = 31 * result + value.hashCode()
        result = 31 * result + spinnerItem.contentHashCode()
        return result
    }

    /**
     * Two entries that differ only in spinnerItem count as the same here, yet are unequal under
     * equals.
     */
    fun isSame(otherDebugData: DebugData): Boolean {
        if (key != otherDebugData.key) {
            return false
        }
        if (dataType != otherDebugData.dataType) {
            return false
        }
        if (value != otherDebugData.value) {
            return false
        }
        return true
    }

    override fun toString(): String {
        return tag + "{key[" + key + "], type[" + dataType + "], value[" + value + "]}"
    }
}

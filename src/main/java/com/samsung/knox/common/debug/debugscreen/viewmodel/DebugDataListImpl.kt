/*
 * Keeps debug items in insertion order, each holding what the repository stores: add reads the
 * stored value over the item's default, and the setters write the repository first and then the
 * item.
 */
package com.samsung.knox.common.debug.debugscreen.viewmodel

import com.samsung.knox.common.constant.DebugDataType
import com.samsung.knox.common.debug.debugscreen.model.DebugData
import com.samsung.knox.common.debug.debugscreen.model.DebugRepository

class DebugDataListImpl(private val repository: DebugRepository) : DebugDataList {
    private val tag = "DebugDataListImpl"

    /**
     * Duplicate keys are kept, but find, and so every setter, reaches only the first one added.
     */
    private val items = ArrayList<DebugData>()

    override val dataList: List<DebugData>
        get() = items

    /**
     * The item's value is taken as the default and replaced by the value the repository holds for
     * its key; a button keeps its value.
     */
    override fun add(debugData: DebugData) {
        debugData.value = when (debugData.dataType) {
            DebugDataType.INT_TYPE -> repository.getInt(debugData.key, debugData.value as Int)
            DebugDataType.BOOLEAN_TYPE -> repository.getBoolean(debugData.key, debugData.value as Boolean)
            DebugDataType.STRING_TYPE -> repository.getString(debugData.key, debugData.value as String)
            // A button's value is its Runnable; it is never sent to the repository.
            DebugDataType.BUTTON_TYPE -> debugData.value
        }
        items.add(debugData)
    }

    override fun setBoolean(key: String, value: Boolean) {
        repository.setBoolean(key, value)
        // find throws for an unknown key only after the repository was written, so that value
        // still reaches storage.
        find(key).value = value
    }

    override fun setInt(key: String, value: Int) {
        repository.setInt(key, value)
        find(key).value = value
    }

    override fun setString(key: String, value: String) {
        repository.setString(key, value)
        find(key).value = value
    }

    /**
     * Throws ClassCastException when the key belongs to an item that isn't a button.
     */
    override fun execute(key: String) {
        (find(key).value as Runnable).run()
    }

    private fun find(key: String): DebugData =
        items.firstOrNull { it.key == key }
            ?: throw IllegalArgumentException("$tag::find() - unknown key[$key]")
}

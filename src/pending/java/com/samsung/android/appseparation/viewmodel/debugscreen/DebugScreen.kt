/*
 * Keeps an ordered in-memory table of typed debug settings backed by a DebugScreenRepository.
 * Subclasses call add from their init blocks. add checks that the default matches the declared
 * type, loads the stored value with that default as fallback, and files the entry under its key.
 * Getters read only the table, while setters update the entry and then write the repository, so
 * both stay in step for known keys; unknown keys throw IllegalArgumentException.
 */
package com.samsung.android.appseparation.viewmodel.debugscreen

import com.samsung.android.appseparation.common.constant.DebugScreenType
import com.samsung.android.appseparation.model.data.DebugScreenData
import com.samsung.android.appseparation.model.repository.DebugScreenRepository

/**
 * an implementation of IDebugScreen interface
 *
 * @property repository to store each data
 */
open class DebugScreen(private val repository: DebugScreenRepository) : IDebugScreen {
    /**
     * LinkedHashMap keeps insertion order; adding an existing key replaces the entry but keeps its
     * first position.
     */
    private val dataList: MutableMap<String, DebugScreenData> = LinkedHashMap() // support order

    override fun add(data: DebugScreenData) {
        // Must run before the casts below, so a mismatched default fails through require with
        // IllegalArgumentException instead of a ClassCastException.
        validateType(data)
        // Types other than the three value types, such as buttons, are stored unchanged with no
        // repository read.
        when (data.type) {
            DebugScreenType.INT_TYPE -> {
                data.value = repository.getInt(data.key, data.value as Int)
            }
            DebugScreenType.BOOLEAN_TYPE -> {
                data.value = repository.getBoolean(data.key, data.value as Boolean)
            }
            DebugScreenType.STRING_TYPE -> {
                data.value = repository.getString(data.key, data.value as String)
            }
            else -> { }
        }
        dataList[data.key] = data
    }

    /**
     * Returns a new list, but it holds the same DebugScreenData objects, so later setter calls are
     * visible through lists handed out earlier.
     */
    override fun getDataList(): MutableList<DebugScreenData> {
        return ArrayList(dataList.values)
    }

    /**
     * If the entry holds a value of another type, the cast throws ClassCastException.
     */
    override fun getInt(key: String): Int {
        return (dataList[key] ?: throw IllegalArgumentException("KeyKey[$key] is not contains!!"))
            .value as Int
    }

    override fun setInt(key: String, value: Int) {
        // apply returns the non-null entry, so the elvis throw only runs when the key is absent,
        // and in that case nothing is written to the repository.
        dataList[key]?.apply {
            this.value = value
            repository.setInt(key, value)
        } ?: throw IllegalArgumentException("KeyKey[$key] is not contains!!")
    }

    override fun getBoolean(key: String): Boolean {
        return (dataList[key] ?: throw IllegalArgumentException("KeyKey[$key] is not contains!!"))
            .value as Boolean
    }

    override fun setBoolean(key: String, value: Boolean) {
        dataList[key]?.apply {
            this.value = value
            repository.setBoolean(key, value)
        } ?: throw IllegalArgumentException("KeyKey[$key] is not contains!!")
    }

    override fun getString(key: String): String {
        return (dataList[key] ?: throw IllegalArgumentException("KeyKey[$key] is not contains!!"))
            .value as String
    }

    override fun setString(key: String, value: String) {
        dataList[key]?.apply {
            this.value = value
            repository.setString(key, value)
        } ?: throw IllegalArgumentException("KeyKey[$key] is not contains!!")
    }

    private fun validateType(data: DebugScreenData) {
        when (data.type) {
            DebugScreenType.INT_TYPE -> {
                require(data.value is Int) { "data[$data] type is different!!" }
            }
            DebugScreenType.BOOLEAN_TYPE -> {
                require(data.value is Boolean) { "data[$data] type is different!!" }
            }
            DebugScreenType.STRING_TYPE -> {
                require(data.value is String) { "data[$data] type is different!!" }
            }
            else -> { }
        }
    }
}

/*
 * Hands out the item DAO and runs suspend blocks in one transaction.
 */
package com.samsung.knox.common.room

interface RoomDataBaseHelper {
    fun getAppDao(): ItemDao
    suspend fun withTransaction(operation: suspend () -> Any?)
}

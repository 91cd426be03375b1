package com.samsung.knox.managedconfig.util

/**
 * Checks a received managed configuration schema version.
 */
interface ManagedConfigVersionChecker {
    /**
     * Takes the schema version as a string and returns true when it counts as higher.
     */
    fun isHigherSchemaVersionReceived(schemaVersion: String?): Boolean
}

/*
 * Stateless bridge to the LogFileManager singleton. Each call fetches the instance, so separate
 * DumpLogWriter objects share one keyed store.
 */
package com.samsung.android.appseparation.common.dump

/**
 * Operator that writes informations into the file.
 */
class DumpLogWriter {
    fun addLine(key: String, message: String) {
        LogFileManager.getInstance().addString(key, message)
    }

    fun getLines(key: String): ArrayList<String> {
        return (LogFileManager.getInstance() as LogFileManager).getStringArray(key)
    }

    fun reloadLog() {
        LogFileManager.getInstance().clearLogMap()
    }
}

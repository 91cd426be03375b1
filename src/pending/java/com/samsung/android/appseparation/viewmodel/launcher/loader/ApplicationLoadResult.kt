/*
 * Holds the apps to insert, update and delete from one load. Equality does not depend on the order
 * of entries within each list.
 */
package com.samsung.android.appseparation.viewmodel.launcher.loader

import com.samsung.android.appseparation.model.data.App

data class ApplicationLoadResult(val insertAppList: List<App>, val updateAppList: List<App>, val deleteAppList: List<App>) {
    override fun toString(): String {
        return "${javaClass.simpleName}{\n" +
                "insertAppList=${insertAppList.joinToString(separator = "\n", prefix = "\n", postfix = "\n")}" +
                ", updateAppList=${updateAppList.joinToString(separator = "\n", prefix = "\n", postfix = "\n")}" +
                ", deleteAppList=${deleteAppList.joinToString(separator = "\n", prefix = "\n", postfix = "\n")}" +
                "}"
    }

    /**
     * True only when all three lists are empty.
     */
    fun isEmpty() = insertAppList.isEmpty() && updateAppList.isEmpty() && deleteAppList.isEmpty()

    override fun hashCode() = (insertAppList.hashCode() * 31 + updateAppList.hashCode()) * 31 + deleteAppList.hashCode()

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ApplicationLoadResult) {
            return false
        }

        return isEquals(insertAppList, other.insertAppList) &&
                isEquals(updateAppList, other.updateAppList) &&
                isEquals(deleteAppList, other.deleteAppList)
    }

    /**
     * Sizes must match. Each app in other is then found in value by indexOf, which uses App
     * equality, and the first match must also satisfy isSame. For example, [a, b] equals [b, a]
     * when the matched pairs are the same.
     */
    private fun isEquals(value: List<App>, other: List<App>): Boolean {
        if (value.size != other.size) {
            return false
        }
        other.forEach {
            val pos = value.indexOf(it)
            if (pos < 0) {
                return false
            } else
                if (!value[pos].isSame(it)) {
                    return false
                }
        }

        return true
    }
}

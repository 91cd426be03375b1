/*
 * Holds one key's report: status code defaulting to 1, message and data.
 */
package com.samsung.knox.managedconfig.feedback.model

data class KeyReport(
    val reportStatus : Int = 1,
    val message: String? = null,
    private val policyStatus: Boolean = false,
    val data: String? = null
)

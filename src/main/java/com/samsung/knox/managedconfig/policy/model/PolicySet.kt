/*
 * Common contract: apply a policy for a user and return the result.
 */
package com.samsung.knox.managedconfig.policy.model

import com.samsung.knox.managedconfig.feedback.constant.ResultType

interface PolicySet {

    fun apply(userId: Int): ResultType

}

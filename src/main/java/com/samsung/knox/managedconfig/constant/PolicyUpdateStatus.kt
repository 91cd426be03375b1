/*
 * Five outcomes a policy update can be tagged with, including ERROR.
 */
package com.samsung.knox.managedconfig.constant

enum class PolicyUpdateStatus {
    APPLY, UPDATE, SKIP, REVOKE, ERROR
}

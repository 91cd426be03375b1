/*
 * Outcome of starting provisioning: success or one of four distinct error causes.
 */
package com.samsung.android.appseparation.common.constant

enum class InitiateProvisioningResult {
    NO_ERROR, ERROR_MAKE_PARSING_ERROR, ERROR_PARSE_PARAMETERS, ERROR_INVALID_ACTION, ERROR_ALREADY_CREATED
}

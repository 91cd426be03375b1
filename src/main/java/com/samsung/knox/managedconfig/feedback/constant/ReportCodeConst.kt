/*
 * Maps each app-restriction feedback outcome to a fixed integer code plus localized text. Every
 * constant overrides getDescription and getMessage, and each override reads a string resource
 * through the shared getString helpers, which resolve the Android Context from Koin on every call.
 * getDescription puts a caller-supplied arg into the resource, while getMessage returns a fixed
 * resource string, or null for the two success codes and the general failure code. Koin must be
 * started with a Context definition before any text is requested.
 */
package com.samsung.knox.managedconfig.feedback.constant

import android.content.Context
import com.samsung.knox.common.debug.dump.History
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.qualifier.named

/**
 * code is the number reported for the outcome; the shown values group by thousands: 10000s for
 * success, 11000s for general errors, 12000s for field errors and 13000s for package errors.
 */
enum class ReportCodeConst(val code: Int) : KoinComponent {
    /**
     * No error.
     * All keys have been updated with No error.
     * */
    REPORT_CODE_FULLY_SUCCESS(10000) {
        // For example, getDescription("x") passes "x" as the format argument of the fully-success
        // description resource; a null arg is passed on unchanged.
        override fun getDescription(arg: String?): String? {
            return getString(com.samsung.knox.common.R.string.sep_app_restriction_description_fully_success, arg)
        }

        // The success and failed codes carry no separate message, so callers must handle a null
        // result.
        override fun getMessage(): String? = null
    },

    /**
     * No error.
     * Some keys have not been updated or updated with partial error.
     * */
    REPORT_CODE_PARTIALLY_SUCCESS(10001) {
        override fun getDescription(arg: String?): String? {
            return getString(com.samsung.knox.common.R.string.sep_app_restriction_description_partially_success, arg)
        }

        override fun getMessage(): String? = null
    },

    /**
     * app restriction has not applied
     * */
    REPORT_CODE_ERROR_FAILED(11000) {
        override fun getDescription(arg: String?): String? {
            return getString(com.samsung.knox.common.R.string.sep_app_restriction_description_failed, arg)
        }

        override fun getMessage(): String? = null
    },

    /**
     * Other error occurred
     * */
    REPORT_CODE_ERROR_UNKNOWN(11001) {
        override fun getDescription(arg: String?): String? {
            return getString(com.samsung.knox.common.R.string.sep_app_restriction_err_description_unknown, arg)
        }

        // From here on, each error code returns a fixed, unformatted message resource alongside
        // its formatted description.
        override fun getMessage(): String? {
            return getString(com.samsung.knox.common.R.string.sep_app_restriction_err_msg_unknown)
        }
    },

    /**
     * Restriction Version mismatched
     * */
    REPORT_CODE_ERROR_VERSION_MISMATCH(11002) {
        // Unlike the other constants, this description is read without format arguments, so arg
        // has no effect on the text.
        override fun getDescription(arg: String?): String? {
            return getString(com.samsung.knox.common.R.string.sep_app_restriction_err_description_version_mismatch)
        }

        override fun getMessage(): String? {
            return getString(com.samsung.knox.common.R.string.sep_app_restriction_err_msg_version_mismatch)
        }
    },

    /**
     * Device exception occurred
     * */
    REPORT_CODE_ERROR_DEVICE_EXCEPTION(11003) {
        override fun getDescription(arg: String?): String? {
            return getString(com.samsung.knox.common.R.string.sep_app_restriction_err_description_device_exception, arg)
        }

        override fun getMessage(): String? {
            return getString(com.samsung.knox.common.R.string.sep_app_restriction_err_msg_device_exception)
        }
    },

    /**
     * Restriction Missing Field error
     * */
    REPORT_CODE_ERROR_MISSING_FIELD(12000) {
        override fun getDescription(arg: String?): String? {
            return getString(com.samsung.knox.common.R.string.sep_app_restriction_err_description_missing_field, arg)
        }

        override fun getMessage(): String? {
            return getString(com.samsung.knox.common.R.string.sep_app_restriction_err_msg_missing_field)
        }
    },

    /**
     * Restriction Invalid Value error
     * */
    REPORT_CODE_ERROR_INVALID_FIELD(12001) {
        override fun getDescription(arg: String?): String? {
            return getString(com.samsung.knox.common.R.string.sep_app_restriction_err_description_invalid_field, arg)
        }

        override fun getMessage(): String? {
            return getString(com.samsung.knox.common.R.string.sep_app_restriction_err_msg_invalid_field)
        }
    },

    /**
     * Restriction Empty Field error
     * */
    REPORT_CODE_ERROR_EMPTY_FIELD(12002) {
        override fun getDescription(arg: String?): String? {
            return getString(com.samsung.knox.common.R.string.sep_app_restriction_err_description_empty_field, arg)
        }

        override fun getMessage(): String? {
            return getString(com.samsung.knox.common.R.string.sep_app_restriction_err_msg_empty_field)
        }
    },

    /**
     * Package name does not exist at all packages
     * */
    REPORT_CODE_ERROR_PACKAGE_NOT_INSTALLED(13000) {
        // Package codes share the 13000 range and, like the field codes, pass arg into their
        // description.
        override fun getDescription(arg: String?): String? {
            return getString(com.samsung.knox.common.R.string.sep_app_restriction_err_description_package_not_installed, arg)
        }

        override fun getMessage(): String? {
            return getString(com.samsung.knox.common.R.string.sep_app_restriction_err_msg_package_not_installed)
        }
    },

    /**
     * Package name is invalid package name string format
     * */
    REPORT_CODE_ERROR_INVALID_PACKAGE_NAME(13001) {
        override fun getDescription(arg: String?): String? {
            return getString(com.samsung.knox.common.R.string.sep_app_restriction_err_description_invalid_package_name, arg)
        }

        override fun getMessage(): String? {
            return getString(com.samsung.knox.common.R.string.sep_app_restriction_err_msg_invalid_package_name)
        }
    };

    /**
     * Resolved lazily from Koin under the "managedConfigHistory" qualifier, so the lookup happens
     * on first access, not when the enum constants are created.
     */
    private val history: History by lazy {
        get(qualifier = named("managedConfigHistory"))
    }

    /**
     * Implemented by every constant; arg is the optional value handed to the description resource
     * as its format argument.
     */
    abstract fun getDescription(arg: String?): String?

    abstract fun getMessage(): String?

    fun getString(resourceId: Int): String = get<Context>().getString(resourceId)

    /**
     * Formats the resource with key as its single format argument; like the one-argument overload,
     * it fetches Context from Koin and fails if none is registered.
     */
    fun getString(resourceId: Int, key: String?): String = get<Context>().getString(resourceId, key)

    companion object
}

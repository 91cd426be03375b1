/*
 * Names five log levels, listed from verbose to error.
 */
package com.samsung.android.appseparation.common.debug

enum class LogLevel {
    Verbose, Debug, Information, Warning, Error
}

package com.samsung.knox.managedconfig.feedback.constant

/**
 * Overall outcome of applying a restriction, kept separate from the numeric report code.
 */
enum class ResultType {
    /**
     * app restriction has applied completely
     * */
    FULLY_SUCCESS,

    /**
     * app restriction was applied in part
     * */
    PARTIALLY_SUCCESS,

    /**
     * app restriction has not applied
     * */
    FAILED
}

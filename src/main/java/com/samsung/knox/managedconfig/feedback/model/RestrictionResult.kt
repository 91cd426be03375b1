package com.samsung.knox.managedconfig.feedback.model

import com.samsung.knox.managedconfig.feedback.constant.ReportCodeConst
import com.samsung.knox.managedconfig.feedback.constant.ResultType

/**
 * Pairs the outcome with the code whose text is built from arg.
 */
data class RestrictionResult(
    val result: ResultType,    // result (fully success/partially success/failed)
    val errorCode: ReportCodeConst,  // report code
    val arg: String?    // message to need additional data (missing, invalid)
)

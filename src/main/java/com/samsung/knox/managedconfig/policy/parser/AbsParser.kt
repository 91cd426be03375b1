/*
 * Shared base for the policy parsers. Each subclass implements parse() from ManagedConfigParser
 * and uses the injected history log, the mandatory-key check and the error-report helper defined
 * here. ReportUtil builds each error report, which is then handed to ReportManager under the
 * top-level policy key the subclass names.
 */
package com.samsung.knox.managedconfig.policy.parser

import com.samsung.knox.common.debug.dump.History
import com.samsung.knox.managedconfig.feedback.ReportManager
import com.samsung.knox.managedconfig.feedback.constant.ReportCodeConst
import com.samsung.knox.managedconfig.feedback.util.ReportUtil
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.qualifier.named

abstract class AbsParser : KoinComponent, ManagedConfigParser {
    /**
     * javaClass is the runtime subclass, so log lines carry the concrete parser's name.
     */
    val tag: String = javaClass.simpleName
    val history: History by inject(named("managedConfigHistory"))

    private val reportManager: ReportManager by inject()
    private val reportUtil: ReportUtil by inject()

    /**
     * Returns true at the first mandatory key absent from the bundle; null or empty mandatory keys
     * mean nothing is missing. Example: with bundle keys {a} and mandatory {a, b}, it logs b and
     * returns true.
     */
    fun isMandatoryKeyMissing(bundleKeySet: Set<String>, mandatoryKeys: Collection<String>?): Boolean {
        if (mandatoryKeys.isNullOrEmpty()) {
            history.i(tag, "isMandatoryKeyMissing() - no mandatory keys")
            return false
        }

        for (key in mandatoryKeys) {
            if (!bundleKeySet.contains(key)) {
                history.e(tag, "isMandatoryKeyMissing() -> key[$key] is missing!!")
                return true
            }
        }

        return false
    }

    fun addErrorKeyReport(key: String, errorCode: ReportCodeConst, arg: String?) {
        reportManager.addErrKeyReport(key, reportUtil.createKeyReport(errorCode, arg))
    }

}

/*
 * Builds a tab-indented customization block for a status dump, combining the app name from
 * ApplicationInfoUtil with the color and icon positions from CustomizeValues, both injected lazily
 * through Koin.
 */
package com.samsung.knox.launcher.dump

import com.samsung.knox.common.customize.CustomizeValues
import com.samsung.knox.common.debug.dump.StatusDump
import com.samsung.knox.common.util.ApplicationInfoUtil
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class CustomizeStatusDump : StatusDump, KoinComponent {
    private val applicationInfoUtil by inject<ApplicationInfoUtil>()

    private val customizeValues by inject<CustomizeValues>()

    /**
     * Rebuilt on every read; the closing brace gets no line separator, so the caller must end that
     * line.
     */
    override val statusDump: String
        get() {
            val sb = StringBuilder()
            sb.append("\tCustomize : {").append(System.lineSeparator())
            sb.append("\t\tname : { ${applicationInfoUtil.getAppName()} }").append(System.lineSeparator())
            sb.append("\t\ticon : { color : ${customizeValues.colorPosition}, icon : ${customizeValues.iconPosition} }").append(System.lineSeparator())
            sb.append("\t}")

            return sb.toString()
        }
}

/*
 * Finds the customer.xml file and parses it into a DOM Document once, when the object is built.
 * The init block reads customerPath, which asks the system properties utility for the OMC
 * directory and otherwise falls back to /system/csc/customer.xml. load then builds a
 * DocumentBuilder and parses that file into the document field. Every failure is logged to the
 * provisioning History and leaves document null.
 */
package com.samsung.knox.common.util.device

import com.samsung.knox.common.debug.dump.History
import java.io.File
import java.io.IOException
import javax.xml.parsers.DocumentBuilderFactory
import javax.xml.parsers.ParserConfigurationException
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.StringQualifier
import org.w3c.dom.Document
import org.xml.sax.SAXException

class CscParserImpl : KoinComponent, CscParser {
    private val tag = "CscParserImpl"

    /**
     * Messages go to the provisioning-scoped History, not the application one.
     */
    private val history: History by inject(StringQualifier("provisioningHistory"))

    private val semSystemPropertiesUtil: SemSystemPropertiesUtil by inject()

    /**
     * This is declared before init, so its null initializer runs first and does not overwrite what
     * load stores. It stays null when loading fails.
     */
    private var document: Document? = null

    /**
     * load runs once per instance and its Boolean result is discarded, so a failure shows only as
     * a null document.
     */
    init {
        load(customerPath)
    }


    /**
     * Returns true only when the file exists and parses; a configuration error, a missing file, a
     * SAX error or an IO error each return false.
     */
    private fun load(fileName: String): Boolean {
        val documentBuilder = try {
            DocumentBuilderFactory.newInstance().newDocumentBuilder()
        } catch (e: ParserConfigurationException) {
            history.e(tag, "ParserConfigurationException occurred: ${e.message}")
            return false
        }

        // takeIf gives null for a missing file and each catch block gives null, so every failed
        // path ends on the elvis branch.
        return getFile(fileName).takeIf { it.exists() }?.let {
            try {
                document = documentBuilder.parse(it)
                true
            } catch (e: SAXException) {
                history.e(tag, "SAXException occurred: ${e.message}")
                null
            } catch (e: IOException) {
                history.e(tag, "IOException occurred: ${e.message}")
                null
            }
        } ?: false.also {
            history.e(tag, "File didn't exist")
        }
    }

    /**
     * Recomputed on every read; customerPath treats an empty value as having no OMC directory.
     */
    val omcPath: String
        get() = semSystemPropertiesUtil.getOmcPath()

    /**
     * Example: an omcPath of "/a" with a readable /a/customer.xml gives "/a/customer.xml". If that
     * file is missing or unreadable, or omcPath is empty, the result is /system/csc/customer.xml.
     */
    val customerPath: String
        get() = omcPath.let { omc ->
            if (omc.isEmpty()) {
                history.e(tag, "getCustomerPath : /system/csc/customer.xml file exist")
                "/system/csc/customer.xml"
            } else {
                getFile("$omc/customer.xml").takeIf { it.exists() }?.let {
                    history.i(tag, "getCustomerPath : file.canRead() is ${it.canRead()}")
                    val path = if (it.canRead()) {
                        "$omc/customer.xml"
                    } else {
                        "/system/csc/customer.xml"
                    }
                    path
                } ?: "/system/csc/customer.xml".also {
                    history.i(tag, "getCustomerPath : file is not exist")
                }

            }
        }

    // Resolves a File for the given path through Koin
    private fun getFile(path: String): File = getKoin().get { parametersOf(path) }

    companion object {
    }
}

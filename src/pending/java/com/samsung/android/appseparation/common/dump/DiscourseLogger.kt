/*
 * Base for keyed history logs. Subclasses build a message and call addLine, which stamps it with
 * local time and stores it under the logger's key through a new DumpLogWriter. Their dump methods
 * call logLastDiscourse to print every line stored under that key.
 */
package com.samsung.android.appseparation.common.dump

import com.samsung.android.appseparation.common.log.AppSeparationLog
import java.io.PrintWriter
import java.text.SimpleDateFormat
import java.util.Calendar

abstract class DiscourseLogger(private var key: String, private val bufferSize: Int) {
    private val tag: String = javaClass.simpleName

    /**
     * Synchronized per instance. Returns 0 once the line is handed off and -1 if NoSuchMethodError
     * is caught; for example, 'x' is stored as 'time=yyyy-MM-dd HH:mm:ss x'.
     */
    @Synchronized
    protected fun addLine(string: String): Int {
        try {
            val df = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = System.currentTimeMillis()
            val mString = "time=" + df.format(calendar.time) + " " + string
            DumpLogWriter().addLine(key, mString)
        } catch (noSuchMethodError: NoSuchMethodError) {
            AppSeparationLog.d("$tag::addLine: NoSuchMethodError, cannot get current datetime")
            return -1
        }
        return 0
    }

    /**
     * Read fresh from the store on every access and copied into an array.
     */
    private val lines: Array<String>
        get() {
            val lines = DumpLogWriter().getLines(key)
            return lines.toTypedArray()
        }

    protected fun logLastDiscourse(writer: PrintWriter, prefix: String) {
        AppSeparationLog.d("$tag::Last activities: [Current bufferSize - $bufferSize]")
        for (line in lines) {
            writer.println(prefix + line)
        }
    }
}

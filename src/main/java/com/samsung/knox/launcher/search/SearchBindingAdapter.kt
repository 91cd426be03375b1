/*
 * Static helpers, exposed to Java through @JvmStatic, that set search-screen text and visibility
 * on views. Dependencies are fetched from the default Koin context on each call and are not kept
 * in fields.
 */
package com.samsung.knox.launcher.search

import android.view.View
import android.widget.TextView

import com.samsung.knox.common.util.ApplicationInfoUtil
import com.samsung.knox.common.util.StringHelper
import com.samsung.knox.launcher.R
import com.samsung.knox.launcher.search.constant.SearchEmptyType

import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.mp.KoinPlatformTools

object SearchBindingAdapter : KoinComponent {

    @JvmStatic
    fun setSearchLabelText(textView: TextView, count: Int) {
        val stringHelper = getKoin().get<StringHelper>()
        // Arabic locales get the digits from the helper's Arabic conversion. Otherwise a count of
        // 5 gives the apps string followed by " (5)".
        val countString = if (stringHelper.isArabicLanguage()) {
            stringHelper.toArabicDigits(count)
        } else {
            count.toString()
        }
        textView.text = "${textView.context.resources.getText(R.string.apps)} (${countString})"
    }

    @JvmStatic
    fun setSearchEmptyText(textView: TextView, emptyType: SearchEmptyType) {
        // Only TEXT_EMPTY and COUNT_EMPTY change the text. Any other type leaves the view's
        // current text as it is.
        when (emptyType) {
            SearchEmptyType.TEXT_EMPTY -> {
                val appName = getKoin().get<ApplicationInfoUtil>().getAppName()
                textView.text = String.format(textView.context.getString(R.string.search_for_apps_in_ps), appName)
            }
            SearchEmptyType.COUNT_EMPTY -> {
                textView.setText(R.string.no_results_found)
            }
            else -> {}
        }
    }

    @JvmStatic
    fun setVisibility(view: View, visibility: Boolean) {
        view.visibility = if (visibility) View.VISIBLE else View.GONE
    }

    override fun getKoin(): Koin = KoinPlatformTools.defaultContext().get()
}

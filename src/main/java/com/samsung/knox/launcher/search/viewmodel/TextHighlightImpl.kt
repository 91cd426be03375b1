/*
 * Colors each case-insensitive occurrence of every space-separated search word in a label and
 * returns the result as a SpannableString. Before it is searched for, each word goes through
 * getTokenForOriya, which may swap it for prefix chars from semGetPrefixCharForSpan. The color
 * comes from a resource read through a Context that Koin injects from its global default context.
 * An empty or all-space search text gives back the label with no spans.
 */
package com.samsung.knox.launcher.search.viewmodel

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.style.ForegroundColorSpan

import com.samsung.knox.launcher.R

import java.util.Locale
import java.util.StringTokenizer

import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.mp.KoinPlatformTools
import com.samsung.android.framework.semGetPrefixCharForSpan

class TextHighlightImpl : TextHighlight, KoinComponent {
    private val context by inject<Context>()

    override fun getHighlightString(paint: TextPaint, orgText: String, searchText: String): SpannableString {
        val s = SpannableString(orgText)
        val st = StringTokenizer(searchText, " ")
        val color = context.getColor(R.color.launcher_search_text_highlight_color)

        while (st.hasMoreTokens()) {
            val token = st.nextToken()
            var tokenStart = 0

            var subText = orgText.substring(tokenStart)

            // At this point tokenStart is 0, so the whole label is handed to getTokenForOriya.
            var subToken: String = getTokenForOriya(paint, subText, token)

            while (true) {
                // Each search starts where the last span ended. For example, with "Camera Cam" and
                // "cam", and no prefix chars returned, this makes spans [0,3) and [7,10), then
                // indexOf gives -1 and the loop breaks.
                val matchStart = orgText.lowercase(Locale.ROOT).indexOf(subToken.lowercase(Locale.ROOT), tokenStart)
                if (matchStart >= 0 && matchStart <= s.length) {
                    subText = orgText.substring(matchStart)

                    // The extended token stays in subToken, so the later searches for this word
                    // use it.
                    subToken = getTokenForOriya(paint, subText, subToken)

                    tokenStart = subToken.length + matchStart
                    // Stops setSpan from getting an end past the text when the extended token is
                    // longer than what is left.
                    if (tokenStart >= 0 && tokenStart <= s.length) {
                        s.setSpan(ForegroundColorSpan(color), matchStart, tokenStart, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

                        continue
                    }
                }
                break
            }
        }
        return s
    }

    /**
     * Special case for Odia: if a composite char is needed, the token is extended
     * to the prefix chars returned by semGetPrefixCharForSpan; otherwise the token is kept.
     */
    private fun getTokenForOriya(paint: TextPaint, orgText: CharSequence, token: String): String {
        return semGetPrefixCharForSpan(paint, orgText, token.toCharArray())?.let {
            String(it)
        } ?: token
    }

    override fun getKoin(): Koin {
        return KoinPlatformTools.defaultContext().get()
    }

    companion object
}

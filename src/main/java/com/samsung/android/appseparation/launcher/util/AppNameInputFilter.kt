/*
 * Limits an editable field to maxSize characters. On each edit, filter gets the incoming text and
 * the span of existing text it replaces. It returns null to accept the text, an empty string to
 * reject it, or a prefix that still fits. Any cut shows one shared toast, which is cancelled first
 * so repeated edits restart it.
 */
package com.samsung.android.appseparation.launcher.util

import android.content.Context
import android.icu.lang.UCharacter
import android.icu.lang.UProperty
import android.text.InputFilter
import android.text.Spanned
import android.widget.Toast
import com.samsung.android.appseparation.launcher.R
import org.koin.core.component.KoinComponent
import org.koin.core.component.get

class AppNameInputFilter(
    private val maxSize: Int
) : InputFilter, KoinComponent {

    private val toast: Toast by lazy {
        Toast.makeText(
            get(),
            get<Context>().getString(R.string.max_characters_available, maxSize),
            Toast.LENGTH_SHORT
        )
    }
    private val alphaNumSupStartCodePoint = 0x1f100
    private val alphaNumSupEndCodePoint = 0x1f2ff

    private fun showToast() {
        toast.cancel()
        toast.show()
    }

    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        // skip to filter other case
        if (start == 0 && end == 0) {
            return null
        }

        val replaceLen = dend - dstart
        // This is the length the field keeps once the replaced span is gone. For example, dest
        // length 8 with 2 chars replaced gives 6, so with maxSize 10, allowed is 4.
        val remainLen = dest.length - replaceLen

        val allowed =
            maxSize - remainLen // The length can be filled by an input value before the end index.

        if (allowed <= 0) {
            showToast()
            return ""
        } else if (allowed == 1 && end - start == 2) {
            showToast()
            var singleEmoji: CharSequence = ""
            if (source.length == 2) {
                if (dstart == maxSize - 1 && dend == maxSize) {
                    singleEmoji = source.subSequence(start, start + allowed)
                }
            }
            return singleEmoji
        }

        if (allowed >= end - start) {
            return null
        } else {
            if (allowed < end - start) {
                try {
                    showToast()
                    var index = allowed + start

                    // If the code point starting at the last kept char is an emoji, the cut moves
                    // back one char and drops it, so an emoji's high surrogate is not left without
                    // its pair.
                    if (UCharacter.hasBinaryProperty(
                            source.toString().codePointAt(index - 1),
                            UProperty.EMOJI
                        )
                    ) {
                        index -= 1
                    }

                    // The whole source is scanned, and any enclosed alphanumeric supplement code
                    // point rejects the truncated input entirely.
                    for (i in 0 until source.length) {
                        if (isEnclosedAlphaNumSupplement(
                                source.toString().codePointAt(i)
                            )
                        ) {
                            return ""
                        }
                    }

                    return source.subSequence(start, index)
                } catch (e: IndexOutOfBoundsException) {
                    return ""
                }
            }
        }

        return null
    }

    /**
     * Returns true if the character is a enclosed alphanumeric supplement
     *
     * @param c a codepoint or character to check
     */
    private fun isEnclosedAlphaNumSupplement(c: Int): Boolean {
        return ((c in alphaNumSupStartCodePoint..alphaNumSupEndCodePoint))
    }
}

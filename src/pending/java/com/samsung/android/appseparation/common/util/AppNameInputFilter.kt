/*
 * Caps a text field at maxSize chars and shows a toast whenever input is cut. filter returns null
 * to accept an edit, an empty string to reject it, or a shortened part of the source; the toast is
 * built once and restarted on each show.
 */
package com.samsung.android.appseparation.common.util

import android.content.Context
import android.icu.lang.UCharacter
import android.icu.lang.UProperty
import android.text.InputFilter
import android.text.Spanned
import android.widget.Toast
import com.samsung.android.appseparation.R

class AppNameInputFilter(private val context: Context, private val maxSize: Int) : InputFilter {

    private val alphaNumSupStartCodePoint = 127232  // 1F100
    private val alphaNumSupEndCodePoint = 127487  // 1F1FF

    private val toast by lazy {
        Toast.makeText(context,
            context.getString(R.string.max_characters_available, maxSize),
            Toast.LENGTH_SHORT)
    }

    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        if (start == 0 && end == 0) {
            return null
        }

        // Room left after the replaced span is removed, e.g. maxSize 10, dest length 8, replacing
        // 2 chars gives 10 - (8 - 2) = 4.
        var keep = maxSize - (dest.length - (dend - dstart))

        if (keep <= 0) {
            showToast()
            return ""
        } else if (keep == 1 && (end - start == 2)) {
            showToast()
            keep += start
            return if (source.length == 2 && dstart == maxSize - 1 && dend == maxSize) {
                source.subSequence(start, keep)
            } else ""
        } else if (keep >= end - start) {
            return null // keep original
        } else {
            try {
                showToast()
                keep += start
                // When the code point at the cut's last char is an emoji, keep shrinks by one so
                // that char is dropped and no half surrogate pair stays.
                if (UCharacter.hasBinaryProperty(
                        source.toString().codePointAt(keep - 1), UProperty.EMOJI)) {
                    --keep
                }

                // Any enclosed alphanumeric supplement code point in the source rejects the whole
                // insert.
                for (i in 0..source.length - 1) {
                    if (isEnclosedAlphaNumSupplement(source.toString().codePointAt(i))) {
                        return ""
                    }
                }
                return source.subSequence(start, keep)
            } catch (e: IndexOutOfBoundsException) {
                return ""
            }
        }
    }

    private fun isEnclosedAlphaNumSupplement(code: Int): Boolean {
        return (code <= alphaNumSupEndCodePoint && alphaNumSupStartCodePoint <= code)
    }

    private fun showToast() {
        toast.cancel()
        toast.show()
    }
}

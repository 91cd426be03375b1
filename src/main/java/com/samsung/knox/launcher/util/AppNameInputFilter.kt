/*
 * Caps an edit field's text at maxSize characters as an InputFilter, returning null to keep the
 * typed text, an empty string to drop it, or a cut prefix. Each drop or cut shows one shared
 * toast, built on first use.
 */
package com.samsung.knox.launcher.util

import android.content.Context
import android.icu.lang.UCharacter
import android.icu.lang.UProperty
import android.text.InputFilter
import android.text.Spanned
import android.widget.Toast
import com.samsung.knox.launcher.R
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

internal class AppNameInputFilter(private val maxSize: Int) : InputFilter, KoinComponent {
    private val toast by lazy {
        val context: Context by inject()
        Toast.makeText(
            context,
            context.getString(R.string.max_characters_available, maxSize),
            Toast.LENGTH_SHORT
        )
    }

    // Enclosed Alphanumeric Supplement block
    private val alphaNumSupStartCodePoint = 0x1F100
    private val alphaNumSupEndCodePoint = 0x1F1FF

    private fun isEnclosedAlphaNumSupplement(codePoint: Int): Boolean {
        return codePoint<= alphaNumSupEndCodePoint && alphaNumSupStartCodePoint <= codePoint
    }

    private fun showToast() {
        // Cancelling first makes a repeated rejection restart the same toast.
        toast.cancel()
        toast.show()
    }

    override fun filter(
        source: CharSequence, start: Int, end: Int, dest: Spanned,
        dstart: Int, dend: Int
    ): CharSequence? {

        // An empty source, as in a deletion, is always accepted.
        if (start == 0 && end == 0) {
            return null
        }
        // Room left once the replaced range is removed; with maxSize 10, a 9-character field and a
        // plain insertion, it is 1.
        val maxAllowed = maxSize - (dest.length - (dend - dstart))
        if (maxAllowed <= 0) {
            showToast()
            return ""
        }
        // A two-unit insertion into a one-slot gap is dropped, except when it replaces the last
        // character, where only its first unit is kept.
        if (maxAllowed == 1 && (end - start) == 2) {
            showToast()
            val limit = start + maxAllowed
            if (source.length == 2 && dstart == maxSize - 1 && dend == maxSize) {
                return source.subSequence(start, limit)
            }
            return ""
        }
        if (maxAllowed >= (end - start)) {
            return null
        }
        if (maxAllowed < (end - start)) {
            try {
                showToast()
                var endIndex = start + maxAllowed
                // Do not cut an emoji in half
                if (UCharacter.hasBinaryProperty(source.toString().codePointAt(endIndex - 1), UProperty.EMOJI)) {
                    endIndex--
                }
                // Any enclosed alphanumeric supplement character in the source drops the whole
                // insertion rather than cutting it.
                for (i in 0 until source.length) {
                    if (isEnclosedAlphaNumSupplement(source.toString().codePointAt(i))) {
                        return ""
                    }
                }
                return source.subSequence(start, endIndex)
            } catch (e: IndexOutOfBoundsException) {
                return ""
            }
        }
        return null
    }
}

/*
 * An edit text for an app name that stays read-only and end-ellipsized until setEditable(true)
 * makes it editable, focused and shows the soft keyboard. Losing focus turns editing off again,
 * whether from an IME finish action, the back key or elsewhere. On gaining focus the text is kept
 * in prevText, and if the field is empty when focus leaves, that text is put back. onFinishInflate
 * sets the length filter and the editor listener and starts read-only.
 */
package com.samsung.knox.launcher.common.view

import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

import android.content.Context
import android.graphics.Rect
import android.text.InputType
import android.text.TextUtils
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.WindowInsets
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView

import com.samsung.knox.common.debug.dump.History

import org.koin.core.qualifier.StringQualifier

import androidx.appcompat.widget.AppCompatEditText

class ExtendedEditText(context: Context, attrs: AttributeSet?) : AppCompatEditText(context, attrs, 0), TextView.OnEditorActionListener, KoinComponent {
    private val tag = javaClass.simpleName
    /**
     * Passed to the filter helper in onFinishInflate as the maximum size.
     */
    private val titleMaxLength = 30

    private val history: History by inject(qualifier = StringQualifier("launcherHistory"))
    private val editTextUtils: EditTextHelper by inject()
    private val inputMethodManager: InputMethodManager by inject()

    /**
     * When false, IME finish actions leave focus alone so editing stays on, but the back key still
     * clears focus.
     */
    private var canClearFocusByIme = true
    private var prevText = ""

    fun canClearFocusWhenFinishIme(canClear: Boolean) {
        canClearFocusByIme = canClear
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        filters = editTextUtils.createEditTextMaxLengthFilter(titleMaxLength)
        setOnEditorActionListener(this)
        setEditable(false)
        applyEndEllipsize()
    }

    override fun onEditorAction(textView: TextView?, actionId: Int, keyEvent: KeyEvent?): Boolean {
        // Returning false lets the default editor-action handling run after focus is cleared.
        if (canClearFocusByIme && isFinishIme(actionId)) {
            clearFocus()
        }
        return false
    }

    private fun isFinishIme(actionId: Int) = actionId == EditorInfo.IME_NULL ||
            actionId == EditorInfo.IME_ACTION_NEXT ||
            actionId == EditorInfo.IME_ACTION_DONE

    override fun onKeyPreIme(keyCode: Int, event: KeyEvent) =
        when {
            // Back on key release clears focus, which turns editing off through onFocusChanged
            // before the IME gets the key.
            event.action == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK -> {
                clearFocus()
                super.onKeyPreIme(keyCode, event)
            }
            else -> super.onKeyPreIme(keyCode, event)
        }

    override fun onFocusChanged(focused: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        // Runs before the focus listeners and before editing is turned off, so an empty name is
        // restored before a listener saves it.
        checkAppName(focused)
        super.onFocusChanged(focused, direction, previouslyFocusedRect)
        // Only losing focus changes the editing state here, because gaining focus takes
        // setEditable(true).
        if (focused.not()) {
            setEditable(focused)
        }
    }

    private fun checkAppName(focused: Boolean) {
        when {
            focused -> saveCurrentAppName(focused)
            currentText.isEmpty() -> restoreAppName(focused)
            else -> history.d(tag, "onFocusChanged(focused : $focused) - App name is $currentText")
        }
    }

    private fun saveCurrentAppName(focused: Boolean) {
        history.d(tag, "onFocusChanged(focused : $focused) - Save current app name [$prevText]")
        prevText = currentText
    }

    private val currentText: String
        get() = text.toString()

    private fun restoreAppName(focused: Boolean) {
        history.d(tag, "onFocusChanged(focused : $focused) - App name is empty. Reset app name to $prevText")
        setText(prevText)
    }

    /**
     * Turning editing on requests focus, so onFocusChanged saves the name. Turning it off clears
     * focus, and onFocusChanged then calls this once more with false.
     */
    fun setEditable(editable: Boolean) {
        if (editable) {
            isFocusableInTouchMode = true
            inputType = InputType.TYPE_CLASS_TEXT
            moveCursorToLastPosition()
            requestFocus()
            showInputMethod()
            releaseEllipsize()
        } else {
            inputType = InputType.TYPE_NULL
            clearFocus()
            hideInputMethod()
            applyEndEllipsize()
            // isFocusable false also clears focusable-in-touch-mode, so the view stays unfocusable
            // until setEditable(true) sets it back.
            isFocusable = false
        }
    }

    private fun moveCursorToLastPosition() { setSelection(length()) }

    private fun showInputMethod() { inputMethodManager.showSoftInput(this, 0) }

    private fun releaseEllipsize() { ellipsize = null }

    private fun hideInputMethod() {
        // Insets are null while the view has no window, so the hide call is also skipped then.
        if (isInputMethodShown().not()) {
            return
        }
        inputMethodManager.hideSoftInputFromWindow(windowToken, 0)
    }

    private fun isInputMethodShown(): Boolean {
        return rootWindowInsets?.isVisible(WindowInsets.Type.ime()) ?: false
    }

    private fun applyEndEllipsize() {
        // Removing the key listener blocks typing. The text inputType set in setEditable(true)
        // gives TextView a key listener again.
        keyListener = null
        ellipsize = TextUtils.TruncateAt.END
    }
}

/*
 * An EditText that caps input at 30 characters, tints its underline with an error color once that
 * cap is reached, and reports the cap state to a CustomizeEditMaxLengthListener. Every edit passes
 * through maxLengthFilter first, which calls handleMaxLength, and then through a 30-character
 * LengthFilter. handleMaxLength uses the lateinit listener, so setMaxLengthListener must be called
 * before the first edit. removeEmoticon rolls the text back to whatever was last passed to
 * setSavedText. As an editor-action listener, it drops focus on Done, Next or an unspecified
 * action.
 */
package com.samsung.knox.launcher.customize.view

import android.content.Context
import android.content.res.ColorStateList
import android.text.InputFilter
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.View
import android.view.WindowInsets
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import com.samsung.knox.common.debug.dump.History
import com.samsung.knox.common.util.customize.EmoticonUtil
import com.samsung.knox.launcher.R
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.qualifier.named

class CustomizeEditText(context: Context, attrs: AttributeSet?) :
    EditText(context, attrs),
    TextView.OnEditorActionListener,
    KoinComponent {

    private val tag = "CustomizeEditText"
    private lateinit var maxLengthListener: CustomizeEditMaxLengthListener
    private val history by inject<History>(qualifier = named("launcherHistory"))
    private val inputMethodManager by inject<InputMethodManager>()
    private var savedText = ""

    /**
     * The filter runs before the edit is applied, so handleMaxLength reads the length before the
     * change. Returning null keeps the incoming text as is, which leaves truncation to the
     * LengthFilter after it.
     */
    private val maxLengthFilter = InputFilter { source, start, end, dest, dstart, dend ->
        handleMaxLength()
        null
    }

    init {
        setAttributes()
    }

    /**
     * The 30 here matches the LengthFilter cap. It turns true only once the text already holds 30
     * characters.
     */
    private fun isMaxLength() = text.length >= 30

    private fun setAttributes() {
        setPrivateImeOptions("disableEmoticonInput=true;disableImage=true")
        onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                // This puts the cursor after the last character whenever the field gains focus.
                setSelection(text.length)
            }
        }
        filters = arrayOf(maxLengthFilter, InputFilter.LengthFilter(30))
    }

    fun handleMaxLength() {
        val maxLength = isMaxLength()
        // This throws UninitializedPropertyAccessException if no listener has been set yet.
        maxLengthListener.setMaxLength(maxLength)
        val newColor = when {
            maxLength -> context.getColor(R.color.edittext_error_underline_color)
            else -> context.getColor(R.color.edittext_focused_underline_color)
        }
        backgroundTintList = ColorStateList.valueOf(newColor)
    }

    fun hideSoftKeyboard() {
        // When the keyboard is already hidden, this returns early, so no hide call is made and
        // nothing is logged.
        if (isInputMethodShown().not()) {
            return
        }
        inputMethodManager.hideSoftInputFromWindow(this.windowToken, 0)
        history.d(tag, "hideSoftKeyboard()")
    }

    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        when (actionId) {
            EditorInfo.IME_ACTION_UNSPECIFIED,
            EditorInfo.IME_ACTION_DONE,
            EditorInfo.IME_ACTION_NEXT -> {
                clearFocus()
            }

            else -> { }
        }
        // Returning false lets the default handling of the action run after focus is cleared.
        return false
    }

    private fun isInputMethodShown(): Boolean {
        // A view with no insets, such as one not attached to a window, counts as having no
        // keyboard shown.
        return rootWindowInsets?.isVisible(WindowInsets.Type.ime()) ?: false
    }

    fun removeEmoticon() {
        // The text is trimmed before the check, so only the surrounding whitespace is ignored.
        if (EmoticonUtil.hasEmoticon(text.toString().trim())) { // 이모지가 있으면
            Toast.makeText(
                context,
                context.getString(R.string.invalid_character),
                Toast.LENGTH_SHORT
            ).show()
            setText(savedText) // EditText를 이전 글자로 되돌림
            setSelection(text.length) // 커서를 맨 뒤로 이동
        }
    }

    fun setMaxLengthListener(listener: CustomizeEditMaxLengthListener) {
        maxLengthListener = listener
    }

    fun setSavedText(text: CharSequence?) {
        savedText = text.toString()
    }
}

/*
 * An app-name EditText that restores the last saved name if the user leaves it empty. Gaining
 * focus stores the current text in prevText. Losing focus with empty text writes prevText back,
 * and losing focus with non-empty text only logs it. IME Done, Next or Enter clears focus, which
 * runs the same focus-loss check. So a user who deletes the whole name and presses Done gets the
 * earlier name back.
 */
package com.samsung.android.appseparation.launcher.view

import android.content.Context
import android.graphics.Rect
import android.text.InputType
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import com.samsung.android.appseparation.launcher.util.EditTextUtil
import com.samsung.knox.common.debug.dump.History
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.qualifier.named

class ExtendedEditText(context: Context, attrs: AttributeSet?) :
    AppCompatEditText(context, attrs), TextView.OnEditorActionListener,
    KoinComponent {
    private val tag = ExtendedEditText::class.java.simpleName
    private val titleMaxLength = 30
    private val history: History by inject(named("applicationHistory"))
    private val editTextUtils: EditTextUtil by inject()
    /**
     * Holds the text saved at the latest focus gain. Empty until the view first gains focus.
     */
    private var prevText = ""

    private fun checkAppName(focused: Boolean) {
        // Each focus change logs through history, so every branch records the name involved.
        if (focused) { // need to save current text
            saveCurrentAppName(focused)
        } else if (currentText.isEmpty()) { // need to reset with previous text
            restoreAppName(focused)
        } else {
            history.d(tag, "onFocusChanged(focused : $focused) - App name is $currentText")
        }
    }

    private fun restoreAppName(focused: Boolean) {
        history.d(tag, "onFocusChanged(focused : $focused) - App name is empty. Reset app name to $prevText")
        setText(prevText)
    }

    /**
     * The log line runs before the assignment, so it shows the value that is about to be replaced.
     */
    private fun saveCurrentAppName(focused: Boolean) {
        history.d(tag, "onFocusChanged(focused : $focused) - Save current app name [$prevText]")
        prevText = currentText
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Keeps the cursor from selecting the whole name on focus, so focusing does not select
        // text that the next keystroke would replace.
        setSelectAllOnFocus(false)
        isFocusableInTouchMode = true
        // The OR keeps the input class set elsewhere, such as in XML, and adds word capitalization
        // on top.
        inputType = inputType or InputType.TYPE_TEXT_FLAG_CAP_WORDS
        // Assigning this array replaces any filters the view already had, including ones set in
        // XML.
        filters = editTextUtils.createEditTextMaxLengthFilter(titleMaxLength)
        setOnEditorActionListener(this)
    }

    override fun onFocusChanged(focused: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect)
        checkAppName(focused)
    }

    private val currentText: String
        get() = text.toString()

    override fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // IME_NULL is what a hardware Enter key reports, so Enter, Done and Next all end editing
        // the same way.
        if (actionId == EditorInfo.IME_NULL ||
            actionId == EditorInfo.IME_ACTION_DONE ||
            actionId == EditorInfo.IME_ACTION_NEXT
        ) {
            clearFocus()
        }
        // Returning false leaves the event unconsumed, so the editor's default handling for the
        // action still runs.
        return false
    }
}

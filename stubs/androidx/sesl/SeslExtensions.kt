// Stands in for the sesl* members that the device maker's fork adds to public AndroidX classes.
package androidx.sesl

import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.widget.AutoCompleteTextView
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.appcompat.widget.SearchView
import androidx.core.widget.NestedScrollView
import androidx.preference.Preference
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import java.util.WeakHashMap

/*
 * Settings that the public libraries have no equal for are only kept, per object, so that the
 * matching seslIs/seslGet function reads them back; they change nothing on screen.
 */

private val settings = WeakHashMap<Any, MutableMap<String, Any>>()

private fun Any.putSetting(name: String, value: Any) {
    synchronized(settings) { settings.getOrPut(this) { HashMap() }[name] = value }
}

private inline fun <reified T> Any.setting(name: String, default: T): T =
    synchronized(settings) { settings[this]?.get(name) as? T } ?: default

private const val FILL_HORIZONTAL_PADDING = "fillHorizontalPadding"
private const val FILL_HORIZONTAL_PADDING_COLOR = "fillHorizontalPaddingColor"
private const val GO_TO_TOP = "goToTop"
private const val PEN_SELECTION = "penSelection"
private const val SUMMARY_COLOR = "summaryColor"
private const val ROUNDED_BG = "roundedBg"
private const val SVI = "svi"
private const val SUBTITLE = "subtitle"
private const val BUTTON_SHAPE = "buttonShape"
private const val DOT_VISIBILITY = "dotVisibility"

// RecyclerView

/** Kept only: whether the horizontal padding is to be filled with the background colour. */
fun RecyclerView.seslSetFillHorizontalPaddingEnabled(enabled: Boolean) = putSetting(FILL_HORIZONTAL_PADDING, enabled)

fun RecyclerView.seslIsFillHorizontalPaddingEnabled(): Boolean = setting(FILL_HORIZONTAL_PADDING, false)

/** Kept only: whether a "go to top" button is offered while scrolling. */
fun RecyclerView.seslSetGoToTopEnabled(enabled: Boolean) = putSetting(GO_TO_TOP, enabled)

fun RecyclerView.seslIsGoToTopEnabled(): Boolean = setting(GO_TO_TOP, false)

/** Kept only: whether items can be multi-selected by dragging with a pen. */
fun RecyclerView.seslSetPenSelectionEnabled(enabled: Boolean) = putSetting(PEN_SELECTION, enabled)

fun RecyclerView.seslIsPenSelectionEnabled(): Boolean = setting(PEN_SELECTION, true)

// NestedScrollView

/** Kept only: whether the horizontal padding is to be filled, and with which colour resource. */
fun NestedScrollView.seslSetFillHorizontalPaddingEnabled(enabled: Boolean, @ColorRes colorResId: Int) {
    putSetting(FILL_HORIZONTAL_PADDING, enabled)
    putSetting(FILL_HORIZONTAL_PADDING_COLOR, colorResId)
}

fun NestedScrollView.seslIsFillHorizontalPaddingEnabled(): Boolean = setting(FILL_HORIZONTAL_PADDING, false)

@ColorRes
fun NestedScrollView.seslGetFillHorizontalPaddingColor(): Int = setting(FILL_HORIZONTAL_PADDING_COLOR, 0)

/** Kept only: whether a "go to top" button is offered while scrolling. */
fun NestedScrollView.seslSetGoToTopEnabled(enabled: Boolean) = putSetting(GO_TO_TOP, enabled)

fun NestedScrollView.seslIsGoToTopEnabled(): Boolean = setting(GO_TO_TOP, false)

// Preference, PreferenceCategory

/**
 * Colours the current summary, by replacing it with the same text under a colour span. A summary
 * set afterwards is plain again; with a SummaryProvider the summary is left alone.
 */
fun Preference.seslSetSummaryColor(@ColorInt color: Int) {
    putSetting(SUMMARY_COLOR, color)
    val text = summary
    if (summaryProvider != null || text.isNullOrEmpty()) return
    summary = SpannableString(text).apply {
        getSpans(0, length, ForegroundColorSpan::class.java).forEach { removeSpan(it) }
        setSpan(ForegroundColorSpan(color), 0, length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}

/** The colour last given to [seslSetSummaryColor], or null. */
@ColorInt
fun Preference.seslGetSummaryColor(): Int? = setting<Int?>(SUMMARY_COLOR, null)

/** Kept only: which corners of the item's background are rounded (1, 2, 4, 8 flags; 3 top, 12 bottom). */
fun Preference.seslSetRoundedBg(corners: Int) = putSetting(ROUNDED_BG, corners)

fun Preference.seslGetRoundedBg(): Int = setting(ROUNDED_BG, 0)

/** Kept only: whether the item shows the new-content dot. */
fun Preference.setDotVisibility(visible: Boolean) = putSetting(DOT_VISIBILITY, visible)

fun Preference.isDotVisible(): Boolean = setting(DOT_VISIBILITY, false)

// SearchView

/** The SearchView's text field. */
fun SearchView.seslGetAutoCompleteView(): AutoCompleteTextView =
    findViewById<AutoCompleteTextView>(androidx.appcompat.R.id.search_src_text)
        ?: findAutoCompleteTextView(this)
        ?: throw IllegalStateException("SearchView has no AutoCompleteTextView")

private fun findAutoCompleteTextView(view: View): AutoCompleteTextView? = when (view) {
    is AutoCompleteTextView -> view
    is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findAutoCompleteTextView(view.getChildAt(it)) }
    else -> null
}

/** Kept only: the fork's search voice input (SVI) switch. */
fun SearchView.seslSetSviEnabled(enabled: Boolean) = putSetting(SVI, enabled)

fun SearchView.seslIsSviEnabled(): Boolean = setting(SVI, false)

// TextView

/** Kept only: whether the accessibility "button shapes" background is drawn behind the text. */
fun TextView.seslSetButtonShapeEnabled(enabled: Boolean) = putSetting(BUTTON_SHAPE, enabled)

fun TextView.seslIsButtonShapeEnabled(): Boolean = setting(BUTTON_SHAPE, false)

// AppBarLayout, CollapsingToolbarLayout

/** The app bar's state as the fork reports it: 1 expanded, 0 collapsed, 2 in between. */
class SeslAppBarState {
    var state: Int = 1
}

/** A state kept current by an offset listener on this app bar. */
fun AppBarLayout.seslGetAppBarState(): SeslAppBarState {
    val appBarState = SeslAppBarState()
    addOnOffsetChangedListener { appBar, offset ->
        appBarState.state = when {
            offset == 0 -> 1
            -offset >= appBar.totalScrollRange -> 0
            else -> 2
        }
    }
    return appBarState
}

/** Shown in the layout's extended subtitle view, where it has one, as the fork's toolbar layout shows it. */
fun CollapsingToolbarLayout.seslSetSubtitle(subtitle: CharSequence?) {
    putSetting(SUBTITLE, subtitle ?: "")
    val id = resources.getIdentifier("collapsing_appbar_extended_subtitle", "id", context.packageName)
    findViewById<TextView>(id)?.text = subtitle
}

fun CollapsingToolbarLayout.seslGetSubtitle(): CharSequence = setting(SUBTITLE, "")

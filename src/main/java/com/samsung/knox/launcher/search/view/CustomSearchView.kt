/*
 * Configures an appcompat SearchView for one search context, described by a SearchCustomValues
 * entry. applyCustom is the entry point. It stores the entry, attaches searchable info from
 * SearchManager and the query listener, then applies the length filter, IME options, text style
 * and icon tint. Those steps all read the stored entry. checkMaxReached lets callers pass the
 * current query length, and it shows a toast on the main dispatcher once the limit is hit.
 */
package com.samsung.knox.launcher.search.view

import android.app.SearchManager
import android.app.SearchableInfo
import android.content.ComponentName
import android.content.Context
import android.content.res.ColorStateList
import android.text.InputFilter
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.AutoCompleteTextView
import android.widget.ImageView
import android.widget.Toast
import androidx.annotation.IdRes
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import com.samsung.knox.common.coroutine.DispatcherProvider
import com.samsung.knox.launcher.R
import com.samsung.knox.launcher.search.constant.SearchCustomValues
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.component.get
import org.koin.core.component.inject
import org.koin.core.qualifier.StringQualifier
import org.koin.mp.KoinPlatformTools
import androidx.sesl.seslSetSviEnabled
import androidx.sesl.seslGetAutoCompleteView

open class CustomSearchView(context: Context, attrs: AttributeSet) : SearchView(context, attrs), KoinComponent {
    private val dispatcherProvider: DispatcherProvider by inject()
    private val coroutineScope: CoroutineScope by inject(qualifier = StringQualifier("global"))
    /**
     * Until applyCustom runs, the Translate limit, color and style are in effect.
     */
    private var customValues: SearchCustomValues = SearchCustomValues.Translate

    private fun setAutoCompleteViewAttribute() {
        // The inner text field comes from the sesl extension; the private IME options turn off
        // emoticon and image input for it.
        val autoCompleteView: AutoCompleteTextView = seslGetAutoCompleteView()
        autoCompleteView.privateImeOptions = "disableEmoticonInput=true;disableImage=true"
        // LengthFilter drops characters beyond maxLength, so text can reach the limit but not
        // exceed it. Assigning the array replaces any filters already set.
        autoCompleteView.filters = arrayOf(InputFilter.LengthFilter(customValues.maxLength))
        autoCompleteView.setTextAppearance(customValues.textAppearanceId)
    }

    private fun setIconColor() {
        val color = context.getColor(customValues.colorId)
        // The submit button and the search button get the same tint.
        setIconColorWithId(R.id.search_go_btn, color)
        setIconColorWithId(R.id.search_button, color)
    }

    private fun setIconColorWithId(@IdRes id: Int, color: Int) {
        val colorStateList = ColorStateList.valueOf(color)
        // ColorStateList.valueOf uses one color for every state; requireViewById throws if the id
        // is absent.
        requireViewById<ImageView>(id).imageTintList = colorStateList
    }

    private fun showMaxLengthReachedToast() {
        // Posting to the main dispatcher lets the toast be requested from any thread; the message
        // is formatted with maxLength.
        coroutineScope.launch(dispatcherProvider.main) {
            Toast.makeText(
                context,
                context.getString(
                    R.string.cant_enter_more_than_pd_characters,
                    customValues.maxLength
                ),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    fun applyCustom(componentName: ComponentName, searchListener: SearchView.OnQueryTextListener, customValues: SearchCustomValues) {
        // Not iconified by default, so the query field stays expanded rather than collapsing to an
        // icon.
        setIconifiedByDefault(false)
        seslSetSviEnabled(true)
        // Must be stored before setAutoCompleteViewAttribute and setIconColor, which read it.
        this.customValues = customValues
        val searchManager: SearchManager = get()
        // getSearchableInfo returns null when the component declares no searchable metadata, and
        // that null is passed on unchanged.
        val searchableInfo: SearchableInfo? = searchManager.getSearchableInfo(componentName)
        setSearchableInfo(searchableInfo)

        setOnQueryTextListener(searchListener)
        setAutoCompleteViewAttribute()
        setIconColor()
    }

    fun checkMaxReached(length: Int) {
        val maxLength: Int = customValues.maxLength
        // The limit itself triggers the toast: with a limit of 30, length 30 shows it and 29 does
        // not. Because the filter stops input at the limit, reaching it is what fires the toast.
        if (length >= maxLength) {
            showMaxLengthReachedToast()
        }
    }

    /**
     * Every params object is cast to Toolbar.LayoutParams and set to CENTER_VERTICAL before the
     * parent stores it, so this view expects to sit inside a Toolbar.
     */
    override fun setLayoutParams(lp: ViewGroup.LayoutParams?) {
        (lp as Toolbar.LayoutParams).gravity = Gravity.CENTER_VERTICAL
        super.setLayoutParams(lp)
    }

    override fun getKoin(): Koin = KoinPlatformTools.defaultContext().get()
}

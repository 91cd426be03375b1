/*
 * Highlights one preference row on request. showHighlight waits HIGHLIGHTDELAYTIME, then
 * requestHighlight finds the key's adapter position, stores that position and key as the pending
 * highlight, scrolls there and asks for a rebind. When onBindViewHolder binds that position,
 * applyHighlight clears the pending pair and, after another delay, briefly presses the row's view
 * from its center. The row is pressed only if the key still matches the item at that position.
 * listView comes from onAttachedToRecyclerView and must be set, or applyHighlight does nothing.
 */
package com.samsung.knox.settings.common.view.widget

import androidx.preference.PreferenceGroup
import androidx.preference.PreferenceGroupAdapter
import androidx.preference.PreferenceViewHolder
import androidx.recyclerview.widget.RecyclerView
import com.samsung.knox.common.debug.dump.History
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import org.koin.core.qualifier.named

class HighlightGroupAdapter(preferenceGroup: PreferenceGroup) : PreferenceGroupAdapter(preferenceGroup), KoinComponent {

    private val tag = "HighlightGroupAdapter"
    private val history: History by inject(named("applicationHistory"))
    private var listView : RecyclerView? = null
    /**
     * -1 means no pending highlight; it is set together with highlightKey and reset together with
     * it.
     */
    private var highlightPos : Int = -1
    private var highlightKey : String = INIT_HIGHLIGHT_KEY

    companion object {
        /**
         * Milliseconds, used twice: once before the lookup and once before the press, so the press
         * comes at least 1200 ms after showHighlight.
         */
        const val HIGHLIGHTDELAYTIME : Long = 600
        const val INIT_HIGHLIGHT_KEY = "INIT_HIGHLIGHT_KEY"
    }

    override fun onBindViewHolder(holder: PreferenceViewHolder,
                                  position: Int) {
        super.onBindViewHolder(holder, position)
        // Binds of other positions leave the pending highlight untouched.
        if(position == highlightPos) {
            applyHighlight()
        }
    }

    private fun applyHighlight() {
        listView?.let {
            val position = highlightPos
            val key = highlightKey
            if(key == INIT_HIGHLIGHT_KEY || position  < 0) {
                history.w(tag, "applyHighlight - highlightPos($position) is wrong or highlightKey is $INIT_HIGHLIGHT_KEY")
                return
            }
            // Clearing before posting means later rebinds of the same row, for example during the
            // scroll, schedule no second press; position and key were copied above for the delayed
            // call.
            highlightPos = -1
            highlightKey = INIT_HIGHLIGHT_KEY
            it.postDelayed({
                applyHighlightInner(it, position, key)
            },
                HIGHLIGHTDELAYTIME
            )
        }
    }

    private fun applyHighlightInner(recyclerView: RecyclerView, position: Int, highlightKey: String) {
        getItem(position)?.run {
            // The adapter can change during the delay, so the stored position may now hold another
            // preference; the press is skipped then.
            if (highlightKey != key) {
                history.w(tag, "applyHighlightInner - key is not matched with the item")
                return
            }
            // Null when the row has no laid-out view at that moment, and then nothing is shown.
            recyclerView.findViewHolderForAdapterPosition(position)?.run {
                itemView.background.setHotspot(itemView.width / 2f, itemView.height / 2f)
                itemView.isPressed = true
                // Release the pressed state right after it has been shown
                itemView.post {
                    itemView.isPressed = false
                }
            }
        }
    }

    override fun onAttachedToRecyclerView(targetRecyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(targetRecyclerView)
        listView = targetRecyclerView
    }

    override fun onDetachedFromRecyclerView(targetRecyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(targetRecyclerView)
        listView = targetRecyclerView
    }

    private fun requestHighlight(recyclerView: RecyclerView, preferenceKey : String) {
        // A negative result means the key is not in this adapter, and no pending state is stored.
        val position = getPreferenceAdapterPosition(preferenceKey)

        if (position < 0) {
            history.w(tag, "requestHighlight - wrong position : $position")
            return
        }

        highlightPos = position
        highlightKey = preferenceKey
        recyclerView.smoothScrollToPosition(position)
        // Forces a rebind so onBindViewHolder runs for this position even if the row is already on
        // screen.
        notifyItemChanged(highlightPos)
    }

    fun showHighlight(listView: RecyclerView, preferenceKey: String) {
        // The position is looked up only after the delay, so it reflects the adapter contents at
        // that time.
        listView.postDelayed({
            requestHighlight(listView, preferenceKey)
        }, HIGHLIGHTDELAYTIME)
    }
}

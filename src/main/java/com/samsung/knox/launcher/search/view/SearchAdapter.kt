/*
 * Shows search results as a recycled list of rows, each with its icon, its label highlighted
 * against the current search text and, in one package, a user badge. The caller stores the query
 * with setSearchText and then submits a list; binding reads the stored text, so setting it alone
 * does not redraw rows already shown. Each row uses the activity's SearchViewModel for its icon
 * and click handling. TextHighlight is fetched from the shared container on every bind.
 */
package com.samsung.knox.launcher.search.view

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter

import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.mp.KoinPlatformTools

import android.app.ActivityOptions
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView

import com.samsung.knox.common.model.Item
import com.samsung.knox.launcher.R
import com.samsung.knox.launcher.databinding.RvSearchItemBinding
import com.samsung.knox.launcher.search.viewmodel.SearchViewModel
import com.samsung.knox.launcher.search.viewmodel.TextHighlight

class SearchAdapter : ListAdapter<Item, SearchAdapter.SearchViewHolder>(SearchDiffCallback), KoinComponent {
    /**
     * Stays empty until setSearchText is called, so until then labels go to the highlighter with
     * an empty search text.
     */
    private var searchText: String = ""
    // True when the app runs as the separated apps package, which shows a user badge on each item.
    private val isSeparatedApps: Boolean by lazy { (getKoin().get<Context>(Context::class, null, null)).packageName == "com.samsung.android.appseparation" }

    override fun onBindViewHolder(holder: SearchViewHolder, position: Int) {
        val item: Item = getItem(position)
        holder.bind(item)
        // Runs after bind, which has already set the plain label, so the highlighted text replaces
        // it; swapping the two steps would leave rows without highlight.
        holder.binding.label.setText((holder.binding.label.paint.let { textPaint ->
            (getKoin().get<TextHighlight>(TextHighlight::class, null, null)).getHighlightString(textPaint, item.label, searchText)
        }))
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): SearchViewHolder {
        val binding = RvSearchItemBinding.inflate(LayoutInflater.from(viewGroup.context), viewGroup, false)
        return SearchViewHolder(binding)
    }

    fun setSearchText(searchText: String) {
        this.searchText = searchText
    }

    // Returns the shared dependency container.
    override fun getKoin(): Koin = KoinPlatformTools.defaultContext().get()

    object SearchDiffCallback : DiffUtil.ItemCallback<Item>() {
        override fun areItemsTheSame(oldItem: Item, newItem: Item): Boolean {
            // Rows are matched by id alone, so an item whose label or icon changed under the same
            // id still counts as the same row.
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: Item, newItem: Item): Boolean {
            return false
        }
    }

    inner class SearchViewHolder(val binding: RvSearchItemBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(app: Item) {
            // The row's context must be a FragmentActivity, otherwise the cast throws; all rows of
            // one activity get the same SearchViewModel instance from it.
            val viewModel = ViewModelProvider(
                itemView.context as FragmentActivity,
            ).get(SearchViewModel::class.java)
            binding.app = app
            binding.searchViewModel = viewModel
            binding.executePendingBindings()

            binding.icon.setImageDrawable(viewModel.getIcon(app))
            // Launches the app with a scale-up animation starting from the clicked item.
            binding.searchItemLayout.setOnClickListener {
                // The animation starts from the row's top-left corner and spans its measured width
                // and height, read when the click happens.
                viewModel.onClickApp(app, ActivityOptions.makeScaleUpAnimation(
                    itemView,
                    0,
                    0,
                    itemView.measuredWidth,
                    itemView.measuredHeight
                ))
            }
            binding.label.setText(app.label)
            if (isSeparatedApps) {
                binding.userBadge.setImageResource(R.drawable.separated_apps_user_badge)
            }
        }
    }
}

/*
 * Feeds a RecyclerView one row for each Item in a fixed list, building each row from the
 * HiddenItemViewBinding layout and letting HiddenAppViewHolder.bind fill it.
 */
package com.samsung.knox.launcher.home.view.hidden

import org.koin.core.component.KoinComponent

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.samsung.knox.common.model.Item
import com.samsung.knox.launcher.databinding.HiddenItemViewBinding

class HiddenAppListAdapter(
    private val appList: List<Item>,
) : RecyclerView.Adapter<HiddenAppViewHolder>(), KoinComponent {

    /**
     * Passing false leaves attaching the row to the RecyclerView; only the root is kept, since the
     * holder finds its children by id.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): HiddenAppViewHolder {
        val viewBinding =
            HiddenItemViewBinding.inflate(
                LayoutInflater.from(viewGroup.context), viewGroup, false,
            )
        return HiddenAppViewHolder(viewBinding.root)
    }

    override fun onBindViewHolder(hiddenAppViewHolder: HiddenAppViewHolder, position: Int) {
        hiddenAppViewHolder.bind(appList[position])
    }

    override fun getItemCount(): Int {
        return appList.size
    }

}

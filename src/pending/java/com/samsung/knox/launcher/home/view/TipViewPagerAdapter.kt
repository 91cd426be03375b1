/*
 * Shows a single fixed tip page in a RecyclerView-backed pager and forwards its two button taps to
 * TipViewModel. All setup happens once, in onCreateViewHolder: the description text is picked by
 * device type and both click listeners are attached there. Binding therefore has nothing to do.
 */
package com.samsung.knox.launcher.home.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.samsung.knox.launcher.R
import com.samsung.knox.launcher.databinding.TipLayoutBinding
import com.samsung.knox.launcher.home.viewmodel.TipViewModel

class TipViewPagerAdapter(private val tipViewModel: TipViewModel) :
    RecyclerView.Adapter<TipViewPagerAdapter.TipViewHolder>() {

    inner class TipViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Bound lazily on first access. requireViewById throws if the inflated layout has no
         * tip_container view.
         */
        val tipLayoutBinding: TipLayoutBinding by lazy {
            TipLayoutBinding.bind(itemView.requireViewById(R.id.tip_container))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TipViewHolder {
        val tipLayout =
            LayoutInflater.from(parent.context).inflate(R.layout.tip_layout, parent, false)
        val tipViewHolder = TipViewHolder(tipLayout)
        // The phone or tablet wording is fixed when the holder is created, not re-evaluated on
        // bind.
        tipViewHolder.tipLayoutBinding.descTip.text =
            parent.context.getString(if (tipViewModel.isTablet()) R.string.fingerprint_tip_tablet else R.string.fingerprint_tip_phone)
        tipViewHolder.tipLayoutBinding.notNowButton.setOnClickListener {
            tipViewModel.onClickNotNow()
        }
        tipViewHolder.tipLayoutBinding.registerFingerPrintsButton.setOnClickListener {
            tipViewModel.onClickOk()
        }
        return tipViewHolder
    }

    override fun onBindViewHolder(holder: TipViewHolder, position: Int) {
        // do nothing
    }

    /**
     * Always exactly one page, so the one holder created is never rebound with different data.
     */
    override fun getItemCount() = 1
}

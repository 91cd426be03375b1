/*
 * Shows a grid of color swatches, one cell per entry of IconList.colorList, each given that entry
 * as its background and the matching CustomColorDescription text for accessibility. A
 * CustomizeViewModel fetched through the context supplies the starting position and receives each
 * click. getView marks the stored position once, and onClickItem moves the check mark to the
 * tapped cell.
 */
package com.samsung.knox.launcher.customize.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.samsung.knox.common.customize.constants.IconList
import com.samsung.knox.launcher.R
import com.samsung.knox.launcher.customize.constant.CustomColorDescription
import com.samsung.knox.launcher.customize.viewmodel.CustomizeViewModel

class ColorAdapter(
    private val context: Context
) : BaseAdapter(), CustomizeItemClickListener {

    /**
     * The cast throws when the context is not a ViewModelStoreOwner. selectedPosition reads the
     * model during construction, so this lookup happens as soon as the adapter is built.
     */
    private val viewModel: CustomizeViewModel by lazy {
        ViewModelProvider(context as ViewModelStoreOwner)[CustomizeViewModel::class.java]
    }

    private var selectedView: View? = null
    private var selectedPosition: Int = viewModel.getColorPositionValue()
    private var isInitial: Boolean = true

    private val colorList: List<Int> = IconList.colorList

    override fun getCount(): Int = colorList.size

    override fun getItem(position: Int): Any = colorList[position]

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val itemView = convertView ?: LayoutInflater.from(parent?.context)
            .inflate(R.layout.color_grid_cell, null)

        setBackgroundColor(itemView, position)
        setDescription(itemView, position)
        setInitialSelect(itemView, position)

        return itemView
    }

    private fun setBackgroundColor(itemView: View, position: Int) {
        itemView.requireViewById<View>(R.id.circle)
            .setBackgroundResource(IconList.colorList[position])
    }

    private fun getDescription(position: Int): String {
        // Indexed by the same position as colorList, so CustomColorDescription needs at least as
        // many entries, or this call throws.
        return context.getString(CustomColorDescription.values()[position].resId)
    }

    private fun setDescription(itemView: View, position: Int) {
        itemView.contentDescription = getDescription(position)
    }

    private fun setInitialSelect(itemView: View, position: Int) {
        // isInitial turns false after the first match, so later getView calls for that position do
        // not mark it again. After that, only clicks change the check mark.
        if (isInitial && position == selectedPosition) {
            select(itemView, position)
            isInitial = false
        }
    }

    // CustomizeItemClickListener
    override fun onClickItem(itemView: View, position: Int) {
        // Must run before select, because select overwrites selectedView with the new cell.
        unselect()
        select(itemView, position)
        viewModel.clickColorItem(position)
    }

    private fun select(itemView: View, position: Int) {
        itemView.requireViewById<View>(R.id.check).visibility = View.VISIBLE
        selectedView = itemView
        selectedPosition = position
    }

    private fun unselect() {
        selectedView?.findViewById<View>(R.id.check)?.visibility = View.GONE
    }
}

/*
 * A BaseAdapter that fills an icon grid from IconList.iconList. The cell at LAST_ICON_POSITION
 * shows the current first letter as text instead of an image. The starting selection and letter
 * come from CustomizeViewModel, which is fetched through the context. The adapter holds on to the
 * selected cell's view so a click can clear the old check before drawing the new one. It also
 * holds the letter cell's view, so updateTextIcon can change the letter in place. Each click is
 * forwarded to viewModel.clickIconItem.
 */
package com.samsung.knox.launcher.customize.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.samsung.knox.common.customize.constants.IconList
import com.samsung.knox.launcher.R
import com.samsung.knox.launcher.customize.constant.CustomIconDescription
import com.samsung.knox.launcher.customize.viewmodel.CustomizeViewModel

class IconAdapter(private val context: Context) :
    BaseAdapter(), CustomizeItemClickListener, TextIconUpdateListener {

    private val viewModel by lazy {
        // The context must be a ViewModelStoreOwner, or the cast throws. Because of lazy, the view
        // model is first resolved inside init.
        ViewModelProvider(context as ViewModelStoreOwner)[CustomizeViewModel::class.java]
    }

    private var selectedPosition: Int
    private val iconList: List<Int>
    private var firstLetter: String

    // 체크를 옮겨주기 위해 선택된 View를 보유한다
    private var selectedView: View? = null
    // 글자를 바꿔주기 위해 텍스트 아이콘 View를 보유한다
    private var letterView: View? = null

    init {
        selectedPosition = viewModel.getIconPositionValue()
        iconList = IconList.iconList
        firstLetter = viewModel.getFirstLetter()
    }

    private fun unselect() {
        // This does nothing until some cell has been selected.
        selectedView?.apply { unselect(this) }
    }

    private fun unselect(itemView: View) {
        itemView.requireViewById<View>(R.id.selected_circle).visibility = View.INVISIBLE
        itemView.requireViewById<View>(R.id.selected_check).visibility = View.INVISIBLE
    }

    private fun getDescription(position: Int): String {
        // The -1 default marks an icon that has no description resource, and such an icon is
        // described by the default app name.
        val menuIconStringRes = CustomIconDescription.getCustomIconDescription(IconList.iconList[position], -1)
        if (menuIconStringRes == -1) return viewModel.getDefaultAppName()
        return context.getString(menuIconStringRes)
    }

    private fun select(itemView: View, position: Int) {
        itemView.requireViewById<View>(R.id.selected_circle).apply {
            visibility = View.VISIBLE
            bringToFront()
        }
        itemView.requireViewById<View>(R.id.selected_check).apply {
            visibility = View.VISIBLE
            bringToFront()
        }
        selectedView = itemView
        selectedPosition = position
    }

    override fun getCount(): Int {
        return iconList.size
    }

    override fun getItem(position: Int): Any {
        return iconList[position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // A recycled cell is reused as it is. A new cell is inflated without a parent.
        val itemView = convertView ?: LayoutInflater.from(parent?.context)
            .inflate(R.layout.icon_grid_cell, null)
        setItemImage(itemView, position)
        setDescription(itemView, position)
        setInitialSelect(itemView, position)
        return itemView
    }

    private fun setDescription(itemView: View, position: Int) {
        val description = if (position == IconList.LAST_ICON_POSITION) {
            context.getString(R.string.icon_capital, firstLetter)
        } else {
            getDescription(position)
        }
        itemView.contentDescription = description
    }

    private fun setInitialSelect(itemView: View, position: Int) {
        // A cell at the selected position is marked only while no selected view is recorded. After
        // that, its check state stays as its view already has it.
        if (position == selectedPosition) {
            if (selectedView == null) {
                select(itemView, position)
            }
        } else {
            unselect(itemView)
        }
    }

    private fun setItemImage(itemView: View, position: Int) {
        val imageView = itemView.requireViewById<ImageView>(R.id.image)
        val first_letter = itemView.requireViewById<TextView>(R.id.first_letter)
        // 텍스트 아이콘일 경우 글자를 가져온다
        if (position == IconList.LAST_ICON_POSITION) {
            imageView.visibility = View.GONE
            first_letter.apply {
                visibility = View.VISIBLE
                text = firstLetter
            }
            // 해당 View를 보유한다
            letterView = itemView
        } else {
            imageView.setImageResource(iconList[position])
            imageView.visibility = View.VISIBLE
            first_letter.visibility = View.GONE
        }
    }

    override fun onClickItem(itemView: View, position: Int) {
        // The previous cell's check is cleared first, and select then records the new view and
        // position.
        unselect()
        select(itemView, position)
        viewModel.clickIconItem(position)
    }

    override fun updateTextIcon(newLetter: String) {
        firstLetter = newLetter
        // Until the letter cell is bound, letterView is null and only the stored letter changes.
        // That letter is shown by setItemImage at the next bind.
        letterView?.findViewById<TextView>(R.id.first_letter)?.apply {
            text = firstLetter
        }
    }
}

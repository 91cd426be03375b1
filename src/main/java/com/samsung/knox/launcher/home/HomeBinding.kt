/*
 * Static data-binding adapters for the home screen. One sets a ConstraintLayout percent width, one
 * replaces the start-side padding of a SearchView's search plate, and one fills a RecyclerView
 * with a HiddenAppListAdapter. @JvmStatic turns each into a static method that the generated
 * binding code can call.
 */
package com.samsung.knox.launcher.home

import android.view.View
import androidx.appcompat.widget.SearchView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.BindingAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.samsung.knox.common.model.Item
import com.samsung.knox.launcher.home.view.hidden.HiddenAppListAdapter

import org.koin.core.component.KoinComponent

object HomeBinding : KoinComponent {

    @BindingAdapter("bind_recyclerview_width_percent")
    @JvmStatic
    fun bindRecyclerViewWidthPercent(view: View, percent: Float) {
        // The cast throws ClassCastException unless the view sits in a ConstraintLayout.
        val params = view.layoutParams as ConstraintLayout.LayoutParams
        // A fraction of the parent's width, for example 0.5 for half.
        params.matchConstraintPercentWidth = percent
    }

    @BindingAdapter("bindSearchPlatePaddingStart")
    @Suppress("unused")
    @JvmStatic
    fun bindSearchPlatePaddingStart(view: View, padding: Int) {
        // The cast throws if the bound view is not an AppCompat SearchView, and smart-casts view
        // for the lookup below.
        view as SearchView
        // The search plate is the AppCompat SearchView's own child of that id.
        val searchPlateView =
            view.findViewById<View>(androidx.appcompat.R.id.search_plate)!!
        // setPadding takes left, top, right and bottom, so the value goes to the left edge while
        // the other three sides keep their current padding.
        searchPlateView.setPadding(
            padding,
            searchPlateView.paddingTop,
            searchPlateView.paddingRight,
            searchPlateView.paddingBottom
        )
    }

    @BindingAdapter("setSelectedItems")
    @Suppress("unused")
    @JvmStatic
    fun bindSelectedItemList(recyclerView: RecyclerView, itemList: List<Item>) {
        // Each time the binding fires, a new layout manager and a new adapter replace the old
        // ones.
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        recyclerView.adapter = HiddenAppListAdapter(itemList)
    }
}

/*
 * Folder screen that inflates its layout bound to mainViewModel and responds to the view model's
 * popup-menu event. The event opens a popup menu anchored to the more button. A menu item either
 * opens the learn-more dialog or navigates to the destination matching its id. Device info in the
 * view model is refreshed on every resume.
 */
package com.samsung.android.appseparation.view.launcher

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.PopupMenu
import androidx.databinding.DataBindingUtil
import androidx.navigation.fragment.findNavController
import com.samsung.android.appseparation.R
import com.samsung.android.appseparation.databinding.FolderFragmentBinding
import com.samsung.android.appseparation.view.dialog.LearnMoreDialog

class FolderFragment : BaseFragment(FolderFragment::class.simpleName.toString()),
    PopupMenu.OnMenuItemClickListener {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // Registered against viewLifecycleOwner, so the observer stops when the fragment's view is
        // destroyed.
        setEventObserver()

        val binding = DataBindingUtil.inflate<FolderFragmentBinding>(
            inflater, R.layout.folder_fragment, container, false
        )
        binding.mainViewModel = mainViewModel
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        mainViewModel.initDeviceInfo()
    }

    private fun setEventObserver() {
        // The menu opens only when contentIfNotHandled returns a non-null value.
        mainViewModel.showPopupMenuEvent.observe(viewLifecycleOwner) { event ->
            event.contentIfNotHandled?.let {
                showPopupMenu()
            }
        }
    }

    private fun showPopupMenu() {
        context?.let {
            // Requires the fragment's view to exist. The menu anchors to more_button inside
            // launcher_layout.
            PopupMenu(it, view!!.findViewById<LauncherLayout>(R.id.launcher_layout)
                .findViewById<AppCompatImageView>(R.id.more_button)).apply {
                setOnMenuItemClickListener(this@FolderFragment)
                menuInflater.inflate(R.menu.main_menu, menu)
                show()
            }
        }
    }

    private fun showLearnMorePopup() {
        val fragmentManager = parentFragmentManager
        val dialog = LearnMoreDialog()
        dialog.show(fragmentManager, "LearnMoreDialog")
    }

    override fun onMenuItemClick(menuItem: MenuItem): Boolean {
        if (menuItem.itemId == R.id.learn_more_popup) {
            showLearnMorePopup()
        } else {
            // Any other item id is passed to navigate, so menu ids must match destination or
            // action ids in the navigation graph.
            findNavController().navigate(menuItem.itemId)
        }
        // Every item click is reported as consumed.
        return true
    }
}

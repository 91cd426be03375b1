/*
 * Supplies the folder screen's content on top of HomeFragmentBase, pointing the base class at the
 * FolderViewModel it shares with its host activity. Its view is the base class's binding root,
 * which exists only after the base onCreateView has run.
 */
package com.samsung.knox.launcher.home.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.samsung.knox.launcher.home.viewmodel.FolderViewModel
import com.samsung.knox.launcher.home.viewmodel.HomeViewModelBase
import org.koin.androidx.viewmodel.ext.android.activityViewModel

class FolderFragment : HomeFragmentBase() {
    /**
     * activityViewModel resolves the instance scoped to the host activity, not to this fragment.
     */
    private val folderViewModel: FolderViewModel by activityViewModel()

    override val homeViewModelBase: HomeViewModelBase get() = folderViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The base call is needed first because it sets up viewBinding, whose root is returned.
        super.onCreateView(inflater, container, savedInstanceState)
        return viewBinding.root
    }
}

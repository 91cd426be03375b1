/*
 * Shows a confirmation dialog for hiding apps, whose content comes from a data-bound layout tied
 * to the activity-scoped LauncherStateViewModel. The Hide and Cancel buttons go through onClick to
 * performHide or performHiddenCancel. Every dismissal, whether by a button, back or an outside
 * touch, then reports to the view model through dismissHiddenDialog.
 */
package com.samsung.knox.launcher.home.view.hidden

import org.koin.core.component.KoinComponent

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels

import com.samsung.knox.launcher.R
import com.samsung.knox.launcher.databinding.HiddenItemFragmentBinding
import com.samsung.knox.launcher.home.viewmodel.LauncherStateViewModel

class HiddenAppDialogFragment: DialogFragment(), DialogInterface.OnClickListener, KoinComponent {
    /**
     * activityViewModels returns the instance owned by the host activity, so these calls act on
     * state shared with the activity's other screens.
     */
    private val launcherStateViewModel: LauncherStateViewModel by activityViewModels()
    /**
     * Inflated without a parent on first access, which must come after attachment because
     * requireContext throws before that.
     */
    private val viewBinding: HiddenItemFragmentBinding by lazy {
        HiddenItemFragmentBinding.inflate(LayoutInflater.from(requireContext()))
    }

    /**
     * Other button codes are ignored; AlertDialog dismisses itself after a button click, so
     * onDismiss runs after either call.
     */
    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (which) {
            DialogInterface.BUTTON_NEGATIVE -> cancel()
            DialogInterface.BUTTON_POSITIVE -> hide()
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        launcherStateViewModel.dismissHiddenDialog()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        viewBinding.apply {
            // The binding reads the title and the list once here, so later changes in the view
            // model do not reach the open dialog.
            launcherStateViewModel = this@HiddenAppDialogFragment.launcherStateViewModel
            executePendingBindings()
        }
        val builder = AlertDialog.Builder(requireContext())
            .setPositiveButton(R.string.hide, this)
            .setNegativeButton(R.string.cancel, this)
            .setView(viewBinding.root)

        return builder.create()
    }

    private fun hide() {
        launcherStateViewModel.performHide()
    }

    private fun cancel() {
        launcherStateViewModel.performHiddenCancel()
    }
}

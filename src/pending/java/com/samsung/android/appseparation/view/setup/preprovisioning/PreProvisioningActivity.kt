/*
 * The entry screen of the provisioning flow. It hands the launching intent to
 * PreProvisioningViewModel and reacts to that view model's LiveData. initiateProvisioningResult
 * shows an error dialog for bad input, and onCreateState starts ProvisioningActivity once the
 * state reaches STATE_PROVISIONING_STARTED. When removeSeparatedAppsProfile is called, it offers
 * to delete an existing profile through a tagged dialog fragment, whose buttons come back through
 * onPositiveButtonClick and onNegativeButtonClick. Every place where the activity finishes itself
 * first sets a result: either RESULT_CANCELED or the code forwarded from ProvisioningActivity.
 */
package com.samsung.android.appseparation.view.setup.preprovisioning

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import com.samsung.android.appseparation.R
import com.samsung.android.appseparation.common.constant.InitiateProvisioningResult
import com.samsung.android.appseparation.common.constant.ProvisioningState
import com.samsung.android.appseparation.common.log.ProvisioningHistory
import com.samsung.android.appseparation.common.wrapper.UserHandleWrapper
import com.samsung.android.appseparation.common.wrapper.WrapperFactory
import com.samsung.android.appseparation.view.setup.provisioning.ProvisioningActivity
import com.samsung.android.appseparation.viewmodel.setup.PreProvisioningViewModel
import com.samsung.android.appseparation.viewmodel.setup.PreProvisioningViewModelFactory
import com.samsung.android.appseparation.viewmodel.setup.preprovisioning.DeleteManagedProfileDialogFragment
import com.samsung.android.appseparation.viewmodel.setup.preprovisioning.IPreProvisioningError
import com.samsung.android.appseparation.viewmodel.setup.preprovisioning.ISimpleDialogListener
import android.content.ComponentName

class PreProvisioningActivity : AppCompatActivity(), IPreProvisioningError, ISimpleDialogListener {

    private val tag = this.javaClass.simpleName
    var deleteManagedProfileDialogFragment: DeleteManagedProfileDialogFragment? = null
    var dialog: AlertDialog? = null
    /**
     * Obtained through ViewModelProvider, so a recreated activity gets the same view model and
     * state. The factory is given this activity, which also implements IPreProvisioningError and
     * ISimpleDialogListener.
     */
    val viewModel: PreProvisioningViewModel by lazy {
        ViewModelProvider(this, PreProvisioningViewModelFactory(this, application, this)).get(PreProvisioningViewModel::class.java)
    }

    /**
     * Used by the error dialog; its only button aborts the whole flow, so OK always closes the
     * activity with RESULT_CANCELED.
     */
    val dialogClickListener: DialogInterface.OnClickListener = DialogInterface.OnClickListener { _, _ ->
        onProvisioningAborted()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Lets the window lay out beyond the screen-decoration limits; it is set before any
        // observer can start another activity.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
        )
        // Both observers are registered before initiateProvisioning runs, and they only deliver
        // values while this activity is at least started.
        viewModel.initiateProvisioningResult.observe(this, this::initiateProvisioningResult)
        viewModel.preProvisioningStateLiveData.observe(this, this::onCreateState)
        ProvisioningHistory.i("$tag::onCreate() - Pre provisioning state[${viewModel.preProvisioningStateLiveData.value}]")
        // Only the initial state triggers parsing of the intent, so a recreated activity whose
        // view model has moved on does not parse it again.
        if (viewModel.preProvisioningStateLiveData.value == ProvisioningState.STATE_PRE_PROVISIONING_INITIALIZING) {
            viewModel.initiateProvisioning(intent)
        }
    }

    private fun onCreateState(preProvisioningState: ProvisioningState?) {
        // Null and every other state are ignored here.
        if (preProvisioningState == ProvisioningState.STATE_PROVISIONING_STARTED) {
            startProvisioning()
        }
    }

    private fun initiateProvisioningResult(initiateProvisioningResult: InitiateProvisioningResult) {
        ProvisioningHistory.i("$tag::initiateProvisioningResult() - initiateProvisioningResult[$initiateProvisioningResult]")
        when (initiateProvisioningResult) {
            // Both parse failures show the same dialog, whose OK button leads to
            // onProvisioningAborted.
            InitiateProvisioningResult.ERROR_INVALID_ACTION, InitiateProvisioningResult.ERROR_PARSE_PARAMETERS -> {
                showDialog(R.string.cant_set_up_device, R.string.contact_your_admin_for_help, android.R.string.ok)
            }
            // Only logged; on this result the activity neither shows a dialog nor finishes.
            InitiateProvisioningResult.ERROR_ALREADY_CREATED -> {
                ProvisioningHistory.w("$tag::initiateProvisioning() - $initiateProvisioningResult")
            }
            else -> {
                // Covers success and every result not matched above.
                ProvisioningHistory.d("$tag::preProvisioningResult() - success")
            }
        }
    }

    private fun showDialog(titleId: Int, errorMessageId: Int, buttonTextId: Int) {
        ProvisioningHistory.d("$tag::showDialog() - title[${resources.getString(titleId)}], errorMessage[${resources.getString(errorMessageId)}], buttonText[${resources.getString(buttonTextId)}]")
        // The shown dialog is kept in the dialog field.
        dialog = AlertDialog.Builder(this)
                .setTitle(titleId)
                .setMessage(errorMessageId)
                .setPositiveButton(buttonTextId, dialogClickListener)
                .show()
    }

    private fun showDialog(dialog: DeleteManagedProfileDialogFragment, tag: String) {
        // Skips showing when a fragment with this tag is already attached, so repeated callbacks
        // do not stack duplicate dialogs.
        if (!isDialogAdded(tag)) {
            dialog.show(supportFragmentManager, tag)
        }
    }

    private fun isDialogAdded(tag: String): Boolean {
        val dialog = supportFragmentManager.findFragmentByTag(tag)
        // A fragment found by tag but not yet added counts as absent.
        return dialog != null && dialog.isAdded
    }

    private fun onProvisioningAborted() {
        ProvisioningHistory.e("$tag::onProvisioningAborted()")
        // The result is set before finish so the caller receives the cancellation.
        setResult(Activity.RESULT_CANCELED)
        viewModel.logPreProvisioningCancelled()
        finish()
    }

    /**
     * Start the provisioning activity with the pre-provisioning parameters.
     */
    private fun startProvisioning() {
        val intent = Intent(this, ProvisioningActivity::class.java)
        // Whatever parameters the view model parsed travel under the key provisioningParams.
        intent.putExtra("provisioningParams", viewModel.preProvisioningParamsLiveData.value)
        val userHandle = UserHandleWrapper.semOf(UserHandleWrapper.semGetMyUserId())
        ProvisioningHistory.i("$tag::startProvisioning() - userHandle[${userHandle}]")
        // Launched as the current user's handle with PROVISIONING_REQUEST_CODE, so the reply is
        // routed by onActivityResult.
        WrapperFactory.createActivityWrapper().startActivityForResultAsUser(this, intent, PROVISIONING_REQUEST_CODE, userHandle)
        // Replaces the default transition with a fade.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }

    /**
     * Forwards the result of the provisioning activity.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        ProvisioningHistory.d("$tag::onActivityResult() - requestCode[$requestCode], resultCode[$resultCode], data[$data]")
        // Only the provisioning request code is handled; any other code is just logged.
        when (requestCode) {
            PROVISIONING_REQUEST_CODE -> {
                provisioningResult(resultCode)
            }
            else -> {
                ProvisioningHistory.w("$tag::onActivityResult() - Unknown result code[$resultCode]")
            }
        }
    }

    private fun provisioningResult(resultCode: Int) {
        ProvisioningHistory.i("$tag::onActivityResult() - provisioningResult[$resultCode]")
        // The view model sees the code first, then it is forwarded unchanged; for example,
        // RESULT_OK from ProvisioningActivity reaches this activity's caller as RESULT_OK.
        viewModel.provisioningResult(resultCode)
        setResult(resultCode)
        finish()
    }

    /**
     * Callback from IPreProvisioningError
     * show delete managed profile dialog
     */
    override fun removeSeparatedAppsProfile(packageName: ComponentName?, domainName: String?, userId: Int) {
        ProvisioningHistory.w(
            "$tag::showDeleteManagedProfileDialog() - packageName[$packageName], domainName[$domainName], userId[$userId]"
        )
        // The dialog carries userId, package and domain; userId is read back from it when a button
        // is clicked.
        val dialog = DeleteManagedProfileDialogFragment.newInstance(userId, packageName, domainName)
        showDialog(dialog, DELETE_MANAGED_PROFILE_DIALOG)
        // Holds the new instance even when showDialog skipped it because a dialog with the same
        // tag was already added.
        deleteManagedProfileDialogFragment = dialog
    }

    override fun onPositiveButtonClick(dialog: DialogFragment) {
        // The tag check ignores other dialogs that report through this listener.
        if (dialog.tag == DELETE_MANAGED_PROFILE_DIALOG) {
            deleteManagedProfile(dialog)
        }
    }

    override fun onNegativeButtonClick(dialog: DialogFragment) {
        if (dialog.tag == DELETE_MANAGED_PROFILE_DIALOG) {
            cancelManagedProfile(dialog)
        }
    }

    private fun deleteManagedProfile(dialog: DialogFragment) {
        // This cast holds because the only fragment shown under DELETE_MANAGED_PROFILE_DIALOG is a
        // DeleteManagedProfileDialogFragment.
        val deleteDialog = dialog as DeleteManagedProfileDialogFragment
        viewModel.removeUser(deleteDialog.userId)
        ProvisioningHistory.w("$tag::deleteManagedProfile() - remove userId[${deleteDialog.userId}]")
        // Even after the profile is removed, the result is RESULT_CANCELED, and provisioning is
        // not restarted here.
        setResult(Activity.RESULT_CANCELED)
        finish()
    }

    private fun cancelManagedProfile(dialog: DialogFragment) {
        val deleteDialog = dialog as DeleteManagedProfileDialogFragment
        ProvisioningHistory.w("$tag::cancelManagedProfile() - userId[${deleteDialog.userId}]")
        // Declining keeps the existing profile and still ends the flow as cancelled.
        setResult(Activity.RESULT_CANCELED)
        finish()
    }

    companion object {
        /**
         * One tag serves both to detect a duplicate dialog and to route button clicks to the
         * delete or cancel path.
         */
        const val DELETE_MANAGED_PROFILE_DIALOG = "PreProvDeleteManagedProfileDialog"
        /**
         * Must match between startProvisioning and onActivityResult.
         */
        const val PROVISIONING_REQUEST_CODE = 2
        private const val deleteAndRestart = false
    }
}

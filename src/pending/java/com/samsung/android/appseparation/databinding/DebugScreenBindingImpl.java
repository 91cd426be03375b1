/*
 * Concrete binding that keeps three RecyclerViews in step with the view model's installation,
 * configuration and logging LiveData lists. Setters and LiveData change callbacks set bits in
 * mDirtyFlags and request a rebind. executeBindings later takes and clears those bits under the
 * object lock, re-reads only the lists whose bits are set, refreshes the LiveData observer
 * registrations, and passes each list to BindingAdaptersKt.setDebugScreenItems. The text views are
 * located by id but receive no bound values.
 */
package com.samsung.android.appseparation.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.samsung.android.appseparation.R;

public class DebugScreenBindingImpl extends DebugScreenBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to bindings array slots; the three text views go to slots 4, 5 and 6 and are
     * only looked up, since executeBindings never writes to them.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.configuration_text_view, 4);
        sViewsWithIds.put(R.id.installation_text_view, 5);
        sViewsWithIds.put(R.id.logging_text_view, 6);
    }
    // views
    private final android.widget.ScrollView mboundView0;

    public DebugScreenBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the inflated tree into a seven-slot array: slot 0 is the ScrollView
        // root, slots 1 to 3 the RecyclerViews, and slots 4 to 6 the text views listed in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private DebugScreenBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 3 gives one observer slot per LiveData list (slots 0 to 2).
        // These are numbered apart from the array slots: array slot 1 is the configuration view,
        // but observer slot 0 is installation.
        super(bindingComponent, root, 3
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.TextView) bindings[6]
            );
        // Clears the tags mapBindings used to find these views, and tags the root with this
        // binding so it can be looked up from the view later.
        this.configurationRecyclerView.setTag(null);
        this.installationRecyclerView.setTag(null);
        this.loggingRecyclerView.setTag(null);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Runs after the field initializer, so the all-ones starting value of mDirtyFlags becomes
        // 0x10 and the first full bind is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the full-refresh bit and belongs to every mask in executeBindings (0x19,
                // 0x1a, 0x1c), so all three lists are re-read and rebound.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit not yet consumed by executeBindings counts as a pending binding.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 4 is the id this binding accepts for the view model, the same id setDebugViewModel sends
        // to notifyPropertyChanged; any other id returns false, and a value of the wrong type
        // fails the cast.
        if (4 == variableId) {
            setDebugViewModel((com.samsung.android.appseparation.viewmodel.debugscreen.DebugScreenViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setDebugViewModel(com.samsung.android.appseparation.viewmodel.debugscreen.DebugScreenViewModel DebugViewModel) {
        this.mDebugViewModel = DebugViewModel;
        synchronized(this) {
            // Bit 0x8 is in all three masks, so a new view model, or null, makes every list be
            // re-read and every LiveData registration be replaced on the next pass.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 installation, 1
        // configuration, 2 logging. Returning true tells the base class to request a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeDebugViewModelInstallationDebugScreenLiveData((androidx.lifecycle.MutableLiveData<java.util.List<com.samsung.android.appseparation.model.data.DebugScreenData>>) object, fieldId);
            case 1 :
                return onChangeDebugViewModelConfigurationDebugScreenLiveData((androidx.lifecycle.MutableLiveData<java.util.List<com.samsung.android.appseparation.model.data.DebugScreenData>>) object, fieldId);
            case 2 :
                return onChangeDebugViewModelLoggingDebugScreenLiveData((androidx.lifecycle.MutableLiveData<java.util.List<com.samsung.android.appseparation.model.data.DebugScreenData>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDebugViewModelInstallationDebugScreenLiveData(androidx.lifecycle.MutableLiveData<java.util.List<com.samsung.android.appseparation.model.data.DebugScreenData>> DebugViewModelInstallationDebugScreenLiveData, int fieldId) {
        switch (fieldId) {
            // Only fieldId 0 sets the installation bit 0x1; any other id changes nothing.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeDebugViewModelConfigurationDebugScreenLiveData(androidx.lifecycle.MutableLiveData<java.util.List<com.samsung.android.appseparation.model.data.DebugScreenData>> DebugViewModelConfigurationDebugScreenLiveData, int fieldId) {
        switch (fieldId) {
            // Same rule, setting the configuration bit 0x2.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeDebugViewModelLoggingDebugScreenLiveData(androidx.lifecycle.MutableLiveData<java.util.List<com.samsung.android.appseparation.model.data.DebugScreenData>> DebugViewModelLoggingDebugScreenLiveData, int fieldId) {
        switch (fieldId) {
            // Same rule, setting the logging bit 0x4.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and zeroes the flags inside the lock, so a change that arrives while views are
        // being updated sets fresh bits and gets its own later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<java.util.List<com.samsung.android.appseparation.model.data.DebugScreenData>> debugViewModelInstallationDebugScreenLiveData = null;
        java.util.List<com.samsung.android.appseparation.model.data.DebugScreenData> debugViewModelInstallationDebugScreenLiveDataGetValue = null;
        androidx.lifecycle.MutableLiveData<java.util.List<com.samsung.android.appseparation.model.data.DebugScreenData>> debugViewModelConfigurationDebugScreenLiveData = null;
        java.util.List<com.samsung.android.appseparation.model.data.DebugScreenData> debugViewModelConfigurationDebugScreenLiveDataGetValue = null;
        androidx.lifecycle.MutableLiveData<java.util.List<com.samsung.android.appseparation.model.data.DebugScreenData>> debugViewModelLoggingDebugScreenLiveData = null;
        com.samsung.android.appseparation.viewmodel.debugscreen.DebugScreenViewModel debugViewModel = mDebugViewModel;
        java.util.List<com.samsung.android.appseparation.model.data.DebugScreenData> debugViewModelLoggingDebugScreenLiveDataGetValue = null;

        // 0x1f covers all five bits. Example: when only the installation LiveData changed,
        // dirtyFlags is 0x1, which matches 0x19 but neither 0x1a nor 0x1c, so only
        // installationRecyclerView is rebound.
        if ((dirtyFlags & 0x1fL) != 0) {


            if ((dirtyFlags & 0x19L) != 0) {
                    if (debugViewModel != null) {
                        // read debugViewModel.installationDebugScreenLiveData
                        debugViewModelInstallationDebugScreenLiveData = debugViewModel.getInstallationDebugScreenLiveData();
                    }
                // Points observer slot 0 at the current LiveData so its later changes reach
                // onFieldChange; it is called with null as well when there is no view model.
                updateLiveDataRegistration(0, debugViewModelInstallationDebugScreenLiveData);


                if (debugViewModelInstallationDebugScreenLiveData != null) {
                    // read debugViewModel.installationDebugScreenLiveData.getValue()
                    debugViewModelInstallationDebugScreenLiveDataGetValue = debugViewModelInstallationDebugScreenLiveData.getValue();
                }
            }
            // The configuration list is read when bit 0x2, the view model bit 0x8 or the
            // full-refresh bit 0x10 is set.
            if ((dirtyFlags & 0x1aL) != 0) {


                if ((dirtyFlags & 0x1aL) != 0) {
                        if (debugViewModel != null) {
                            // read debugViewModel.configurationDebugScreenLiveData
                            debugViewModelConfigurationDebugScreenLiveData = debugViewModel.getConfigurationDebugScreenLiveData();
                        }
                    // Same registration, in observer slot 1.
                    updateLiveDataRegistration(1, debugViewModelConfigurationDebugScreenLiveData);


                    if (debugViewModelConfigurationDebugScreenLiveData != null) {
                        // read debugViewModel.configurationDebugScreenLiveData.getValue()
                        debugViewModelConfigurationDebugScreenLiveDataGetValue = debugViewModelConfigurationDebugScreenLiveData.getValue();
                    }
                }
            }
            // The logging list uses bit 0x4 together with the same two shared bits.
            if ((dirtyFlags & 0x1cL) != 0) {


                if ((dirtyFlags & 0x1cL) != 0) {
                        if (debugViewModel != null) {
                            // read debugViewModel.loggingDebugScreenLiveData
                            debugViewModelLoggingDebugScreenLiveData = debugViewModel.getLoggingDebugScreenLiveData();
                        }
                    // Registered in observer slot 2.
                    updateLiveDataRegistration(2, debugViewModelLoggingDebugScreenLiveData);


                    if (debugViewModelLoggingDebugScreenLiveData != null) {
                        // read debugViewModel.loggingDebugScreenLiveData.getValue()
                        debugViewModelLoggingDebugScreenLiveDataGetValue = debugViewModelLoggingDebugScreenLiveData.getValue();
                    }
                }
            }
        }
        // These masks match the ones used for reading above, so each list read there is handed on
        // here.
        if ((dirtyFlags & 0x1aL) != 0) {

            // Receives null when the view model or its LiveData is null, or when the LiveData
            // holds no value yet.
            com.samsung.android.appseparation.view.debugscreen.BindingAdaptersKt.setDebugScreenItems(this.configurationRecyclerView, debugViewModelConfigurationDebugScreenLiveDataGetValue);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            com.samsung.android.appseparation.view.debugscreen.BindingAdaptersKt.setDebugScreenItems(this.installationRecyclerView, debugViewModelInstallationDebugScreenLiveDataGetValue);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            com.samsung.android.appseparation.view.debugscreen.BindingAdaptersKt.setDebugScreenItems(this.loggingRecyclerView, debugViewModelLoggingDebugScreenLiveDataGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): debugViewModel.installationDebugScreenLiveData
        flag 1 (0x2L): debugViewModel.configurationDebugScreenLiveData
        flag 2 (0x4L): debugViewModel.loggingDebugScreenLiveData
        flag 3 (0x8L): debugViewModel
        flag 4 (0x10L): null
    flag mapping end*/
}

/*
 * Binds a debug screen (a scroll view, four recycler views and four header text views) to a
 * DebugScreenViewModel, pushing each of its four list LiveData into its own recycler view through
 * setDebugScreenItems. A 64-bit dirty mask records what changed: bits 0–3 for the four LiveData,
 * bit 4 for the view model itself and bit 5 for a full invalidation. Setters and LiveData
 * callbacks only set bits and request a rebind. executeBindings later takes and clears the mask
 * under the lock, re-reads and re-observes only the affected LiveData, and updates only the
 * matching recycler views.
 */
package com.samsung.knox.launcher.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.samsung.knox.launcher.BR;
import com.samsung.knox.launcher.R;

public class DebugScreenBindingImpl extends DebugScreenBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the ids of the four header text views to binding slots 5–8. They take part in no
     * expression, so they are only exposed as fields.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.configuration_text_view, 5);
        sViewsWithIds.put(R.id.installation_text_view, 6);
        sViewsWithIds.put(R.id.logging_text_view, 7);
        sViewsWithIds.put(R.id.development_text_view, 8);
    }

    public DebugScreenBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree and fills a 9-slot array: the tagged scroll view and
        // recycler views go into slots 0–4, and the views from the id table go into slots 5–8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private DebugScreenBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observed fields, which are the LiveData registrations 0–3 used in
        // onFieldChange. The slot order is not alphabetical: configuration is 1, installation 2,
        // logging 3 and development 4.
        super(bindingComponent, root, 4
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ScrollView) bindings[0]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.TextView) bindings[7]
            );
        // Tags are cleared on the views that mapBindings located by their layout tags; the
        // id-mapped header views keep theirs.
        this.configurationRecyclerView.setTag(null);
        this.debugScreenScrollView.setTag(null);
        this.developmentRecyclerView.setTag(null);
        this.installationRecyclerView.setTag(null);
        this.loggingRecyclerView.setTag(null);
        setRootTag(root);
        // Forces a first pass that reads all four LiveData and registers their observers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 5 (0x20) is part of every section mask (0x31, 0x32, 0x34, 0x38), so all four
                // lists are re-read. Plain assignment replaces the initial all-ones value.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from the moment a bit is set until executeBindings takes the mask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the registration index given to updateLiveDataRegistration: 0
        // installation, 1 logging, 2 configuration, 3 development. Any other index returns false
        // and schedules nothing.
        switch (localFieldId) {
            case 0 :
                return onChangeDebugViewModelInstallationLiveData((androidx.lifecycle.LiveData) object, fieldId);
            case 1 :
                return onChangeDebugViewModelLoggingLiveData((androidx.lifecycle.LiveData) object, fieldId);
            case 2 :
                return onChangeDebugViewModelConfigurationLiveData((androidx.lifecycle.LiveData) object, fieldId);
            case 3 :
                return onChangeDebugViewModelDevelopmentLiveData((androidx.lifecycle.LiveData) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDebugViewModelInstallationLiveData(androidx.lifecycle.LiveData debugViewModelInstallationLiveData, int fieldId) {
        // Only BR._all marks the installation bit and returns true. Any other field id returns
        // false and changes nothing.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDebugViewModelLoggingLiveData(androidx.lifecycle.LiveData debugViewModelLoggingLiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDebugViewModelConfigurationLiveData(androidx.lifecycle.LiveData debugViewModelConfigurationLiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDebugViewModelDevelopmentLiveData(androidx.lifecycle.LiveData debugViewModelDevelopmentLiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setDebugViewModel(@Nullable com.samsung.knox.launcher.debugscreen.viewmodel.DebugScreenViewModel debugViewModel) {
        this.mDebugViewModel = debugViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.debugViewModel);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The mask is copied and zeroed under the lock, so a change arriving during this pass sets
        // fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.util.List debugViewModelInstallationLiveDataGetValue = null;
        androidx.lifecycle.LiveData debugViewModelInstallationLiveData = null;
        com.samsung.knox.launcher.debugscreen.viewmodel.DebugScreenViewModel debugViewModel = mDebugViewModel;
        java.util.List debugViewModelLoggingLiveDataGetValue = null;
        androidx.lifecycle.LiveData debugViewModelLoggingLiveData = null;
        java.util.List debugViewModelConfigurationLiveDataGetValue = null;
        java.util.List debugViewModelDevelopmentLiveDataGetValue = null;
        androidx.lifecycle.LiveData debugViewModelConfigurationLiveData = null;
        androidx.lifecycle.LiveData debugViewModelDevelopmentLiveData = null;

        if ((dirtyFlags & 0x3fL) != 0) {


            // 0x31 is the installation bit, the model bit and the invalidate bit together. If only
            // logging changed, the mask is 0x2, and 0x2 & 0x31 = 0, so this section is skipped.
            if ((dirtyFlags & 0x31L) != 0) {

                    if (debugViewModel != null) {
                        // read debugViewModel.installationLiveData
                        debugViewModelInstallationLiveData = debugViewModel.getInstallationLiveData();
                    }
                    // This call is made even with a null LiveData, so the observer in slot 0 is
                    // dropped when the model or its LiveData goes away.
                    updateLiveDataRegistration(0, debugViewModelInstallationLiveData);


                // A LiveData that holds no value yet yields null, which is passed on as the list.
                if (debugViewModelInstallationLiveData != null) {
                    // read debugViewModel.installationLiveData.getValue()
                    debugViewModelInstallationLiveDataGetValue = (java.util.List) debugViewModelInstallationLiveData.getValue();
                }
            }
            if ((dirtyFlags & 0x32L) != 0) {

                    if (debugViewModel != null) {
                        // read debugViewModel.loggingLiveData
                        debugViewModelLoggingLiveData = debugViewModel.getLoggingLiveData();
                    }
                    updateLiveDataRegistration(1, debugViewModelLoggingLiveData);


                if (debugViewModelLoggingLiveData != null) {
                    // read debugViewModel.loggingLiveData.getValue()
                    debugViewModelLoggingLiveDataGetValue = (java.util.List) debugViewModelLoggingLiveData.getValue();
                }
            }
            if ((dirtyFlags & 0x34L) != 0) {

                    if (debugViewModel != null) {
                        // read debugViewModel.configurationLiveData
                        debugViewModelConfigurationLiveData = debugViewModel.getConfigurationLiveData();
                    }
                    updateLiveDataRegistration(2, debugViewModelConfigurationLiveData);


                if (debugViewModelConfigurationLiveData != null) {
                    // read debugViewModel.configurationLiveData.getValue()
                    debugViewModelConfigurationLiveDataGetValue = (java.util.List) debugViewModelConfigurationLiveData.getValue();
                }
            }
            if ((dirtyFlags & 0x38L) != 0) {

                    if (debugViewModel != null) {
                        // read debugViewModel.developmentLiveData
                        debugViewModelDevelopmentLiveData = debugViewModel.getDevelopmentLiveData();
                    }
                    updateLiveDataRegistration(3, debugViewModelDevelopmentLiveData);


                if (debugViewModelDevelopmentLiveData != null) {
                    // read debugViewModel.developmentLiveData.getValue()
                    debugViewModelDevelopmentLiveDataGetValue = (java.util.List) debugViewModelDevelopmentLiveData.getValue();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x34L) != 0) {

            // Each adapter call uses the same mask as the read of its list, so a recycler view is
            // touched only when its LiveData, the model or the whole binding changed. A list that
            // is still null is still passed to the adapter.
            com.samsung.knox.common.debug.debugscreen.view.BindingAdapterKt.setDebugScreenItems(this.configurationRecyclerView, debugViewModelConfigurationLiveDataGetValue);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            com.samsung.knox.common.debug.debugscreen.view.BindingAdapterKt.setDebugScreenItems(this.developmentRecyclerView, debugViewModelDevelopmentLiveDataGetValue);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            com.samsung.knox.common.debug.debugscreen.view.BindingAdapterKt.setDebugScreenItems(this.installationRecyclerView, debugViewModelInstallationLiveDataGetValue);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            com.samsung.knox.common.debug.debugscreen.view.BindingAdapterKt.setDebugScreenItems(this.loggingRecyclerView, debugViewModelLoggingLiveDataGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): debugViewModel.installationLiveData
        flag 1 (0x2L): debugViewModel.loggingLiveData
        flag 2 (0x4L): debugViewModel.configurationLiveData
        flag 3 (0x8L): debugViewModel.developmentLiveData
        flag 4 (0x10L): debugViewModel
        flag 5 (0x20L): null
    flag mapping end*/
}

/*
 * Shows or hides a no-apps panel and sets its detail text from two LiveData values of a
 * HomeViewModelBase. setHomeViewModelBase stores the model and flags bit 4. executeBindings then
 * fetches each LiveData and registers it under local field ID 0 (detail text) or 1 (visibility),
 * so later emissions come back through onFieldChange. It then pushes the current values to the
 * views. Bits 1 and 2 track changes to each LiveData and bit 8 a full rebind, so each view is
 * rewritten only when one of its inputs changed.
 */
package com.samsung.knox.launcher.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.samsung.knox.common.view.RoundedCornerConstraintLayout;
import com.samsung.knox.launcher.BR;
import com.samsung.knox.launcher.R;
import com.samsung.knox.launcher.home.viewmodel.HomeViewModelBase;

public class NoAppsLayoutBindingImpl extends NoAppsLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final RoundedCornerConstraintLayout mboundView0;
    private long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // no_apps takes slot 2. Slot 1 is the tagged detail text view, and slot 0 is the root.
        sparseIntArray.put(R.id.no_apps, 2);
    }

    public NoAppsLayoutBindingImpl(@NonNull DataBindingComponent component, @NonNull View root) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 3, sIncludes, sViewsWithIds));
    }

    private NoAppsLayoutBindingImpl(@NonNull DataBindingComponent component, @NonNull View root, @NonNull Object[] bindings) {
        // The count 2 is the number of observable fields, matching local IDs 0 and 1 in
        // onFieldChange. Slot 2 is passed as the no_apps text, and slot 1 as protectYourFiles.
        super(component, root, 2, (AppCompatTextView) bindings[2], (AppCompatTextView) bindings[1]);
        this.mDirtyFlags = -1;
        this.mboundView0 = (RoundedCornerConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.protectYourFiles.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 8 is part of both masks 13 and 14 in executeBindings, so a full rebind refreshes
            // both the text and the visibility.
            this.mDirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, @Nullable Object obj, int fieldId) {
        // Local ID 0 is the detail text LiveData and 1 is the visibility LiveData; any other ID is
        // ignored.
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                return false;
            }
            return onChangeHomeViewModelBaseNoAppsVisible((MutableLiveData<Boolean>) obj, fieldId);
        }
        return onChangeHomeViewModelBaseNoAppsDetailText((MutableLiveData<String>) obj, fieldId);
    }

    private boolean onChangeHomeViewModelBaseNoAppsDetailText(MutableLiveData<String> noAppsDetailText, int fieldId) {
        // Only the catch-all BR._all notification dirties the binding. Returning true tells the
        // data binding runtime to schedule a rebind.
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeHomeViewModelBaseNoAppsVisible(MutableLiveData<Boolean> noAppsVisible, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    @Override
    public void setHomeViewModelBase(@Nullable HomeViewModelBase viewModel) {
        this.mHomeViewModelBase = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(BR.homeViewModelBase);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // This holds the visibility value, either 0 (View.VISIBLE) or 8 (View.GONE).
        int androidxDatabindingViewDataBindingSafeUnboxNoAppsVisibleIntMboundView0AndroidViewViewGONE = 0;
        LiveData<Boolean> noAppsVisible;
        LiveData<String> noAppsDetailText;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        String homeViewModelBaseNoAppsDetailTextGetValue = null;
        HomeViewModelBase viewModel = this.mHomeViewModelBase;
        // 15 is 1|2|4|8, so this block runs when any input bit is set.
        if ((15 & dirtyFlags) != 0) {
            // 13 is 1|4|8: the text changed, the model was replaced, or a full rebind was asked
            // for. With flags 2 (only the visibility LiveData emitted), 2&13 is 0, so the text is
            // skipped, while 2&14 is 2, so the visibility is refreshed.
            if ((dirtyFlags & 13) != 0) {
                if (viewModel != null) {
                    noAppsDetailText = viewModel.getNoAppsDetailText();
                } else {
                    noAppsDetailText = null;
                }
                // Registering again on every pass switches observation to the new model's
                // LiveData. Passing null stops observing under ID 0.
                updateLiveDataRegistration(0, noAppsDetailText);
                if (noAppsDetailText != null) {
                    homeViewModelBaseNoAppsDetailTextGetValue = noAppsDetailText.getValue();
                }
            }
            if ((dirtyFlags & 14) != 0) {
                if (viewModel != null) {
                    noAppsVisible = viewModel.getNoAppsVisible();
                } else {
                    noAppsVisible = null;
                }
                updateLiveDataRegistration(1, noAppsVisible);
                // safeUnbox turns null into false, so a missing model or an unset value hides the
                // panel.
                if (ViewDataBinding.safeUnbox(noAppsVisible != null ? noAppsVisible.getValue() : null)) {
                    androidxDatabindingViewDataBindingSafeUnboxNoAppsVisibleIntMboundView0AndroidViewViewGONE = 0;
                } else {
                    androidxDatabindingViewDataBindingSafeUnboxNoAppsVisibleIntMboundView0AndroidViewViewGONE = 8;
                }
                if ((dirtyFlags & 14) != 0) {
                    if (androidxDatabindingViewDataBindingSafeUnboxNoAppsVisibleIntMboundView0AndroidViewViewGONE == 0) {
                        dirtyFlags |= 32;
                    } else {
                        dirtyFlags |= 16;
                    }
                }
            }
        }
        if ((dirtyFlags & 14) != 0) {
            // The visibility is applied to the root panel itself.
            this.mboundView0.setVisibility(androidxDatabindingViewDataBindingSafeUnboxNoAppsVisibleIntMboundView0AndroidViewViewGONE);
        }
        if ((dirtyFlags & 13) != 0) {
            // A missing model or value yields null here, which clears the detail text.
            TextViewBindingAdapter.setText(this.protectYourFiles, homeViewModelBaseNoAppsDetailTextGetValue);
        }
    }
}

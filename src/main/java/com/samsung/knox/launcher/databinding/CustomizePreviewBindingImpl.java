/*
 * Binds an app preview to a CustomizeViewModel: an icon image, a letter text and a background
 * image follow the view model's icon position, preview app name and color position LiveData. Each
 * observed LiveData sets its own bit in mDirtyFlags (1 for color, 2 for icon, 4 for name), a new
 * view model sets 8, and invalidateAll sets 16. executeBindings takes and clears the bits,
 * re-reads only the LiveData whose mask matches, and passes the values to BindingAdapterKt
 * setters.
 */
package com.samsung.knox.launcher.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.samsung.knox.launcher.BR;
import com.samsung.knox.launcher.customize.view.BindingAdapterKt;
import com.samsung.knox.launcher.customize.viewmodel.CustomizeViewModel;

public class CustomizePreviewBindingImpl extends CustomizePreviewBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    private long mDirtyFlags = -1;
    private final ImageView mboundView1;
    private final TextView mboundView2;
    private final ImageView mboundView3;
    private final LinearLayout mboundView0;

    private CustomizePreviewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // The 3 is the number of LiveData slots, matching the three cases in onFieldChange.
        super(bindingComponent, root, 3, (ImageView) bindings[3], (ImageView) bindings[1], (TextView) bindings[2]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag((Object) null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag((Object) null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag((Object) null);
        this.mboundView3 = (ImageView) bindings[3];
        this.mboundView3.setTag((Object) null);
        setRootTag(root);
        invalidateAll();
    }

    public CustomizePreviewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    public void invalidateAll() {
        synchronized (this) {
            // 16 lies in masks 25, 26, 28 and 31, so a full refresh re-reads all three LiveData
            // and updates every view.
            this.mDirtyFlags = 16;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.viewModel != variableId) {
            return false;
        }
        setViewModel((CustomizeViewModel) variable);
        return true;
    }

    public void setViewModel(@Nullable CustomizeViewModel Viewmodel) {
        this.mViewModel = Viewmodel;
        synchronized (this) {
            // Bit 8 also lies in all three masks, so a new view model moves every observer to its
            // LiveData and rebinds each view.
            this.mDirtyFlags |= 8;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration in executeBindings: 0 for
        // color position, 1 for icon position and 2 for preview app name.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelColorPosition((MutableLiveData) object, fieldId);
            case 1:
                return onChangeViewModelIconPosition((MutableLiveData) object, fieldId);
            case 2:
                return onChangeViewModelPreviewAppName((LiveData) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeViewModelColorPosition(MutableLiveData<Integer> ViewModelColorPosition, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeViewModelIconPosition(MutableLiveData<Integer> ViewModelIconPosition, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    private boolean onChangeViewModelPreviewAppName(LiveData<String> ViewModelPreviewAppName, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    public void executeBindings() {
        long dirtyFlags;
        int viewModelColorPositionGetValue = 0;
        int viewModelIconPositionGetValue = 0;
        String viewModelPreviewAppNameGetValue = null;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        CustomizeViewModel ViewModel = this.mViewModel;
        if ((dirtyFlags & 31) != 0) {
            LiveData<Integer> viewModelColorPosition;
            LiveData<Integer> viewModelIconPosition;
            LiveData<String> viewModelPreviewAppName;
            // Mask 25 is 16, 8 and 1; for example, a change to color position alone sets bit 1, so
            // only this read and the background update run, and the icon and name views are left
            // untouched.
            if ((dirtyFlags & 25) != 0) {
                viewModelColorPosition = null;
                if (ViewModel != null) {
                    viewModelColorPosition = ViewModel.getColorPosition();
                }
                updateLiveDataRegistration(0, viewModelColorPosition);
                // safeUnbox turns a missing view model, LiveData or value into 0, so the
                // background setter then receives position 0.
                viewModelColorPositionGetValue = safeUnbox(viewModelColorPosition != null ? (Integer) viewModelColorPosition.getValue() : null);
            }
            // Mask 26 is 16, 8 and 2; icon position is read once here and used by three setters
            // below.
            if ((dirtyFlags & 26) != 0) {
                viewModelIconPosition = null;
                if (ViewModel != null) {
                    viewModelIconPosition = ViewModel.getIconPosition();
                }
                updateLiveDataRegistration(1, viewModelIconPosition);
                viewModelIconPositionGetValue = safeUnbox(viewModelIconPosition != null ? (Integer) viewModelIconPosition.getValue() : null);
            }
            // Mask 28 is 16, 8 and 4; a null LiveData or value leaves the name null when it is
            // passed to setLetterIconText.
            if ((dirtyFlags & 28) != 0) {
                viewModelPreviewAppName = null;
                if (ViewModel != null) {
                    viewModelPreviewAppName = ViewModel.getPreviewAppName();
                }
                updateLiveDataRegistration(2, viewModelPreviewAppName);
                if (viewModelPreviewAppName != null) {
                    viewModelPreviewAppNameGetValue = (String) viewModelPreviewAppName.getValue();
                }
            }
        }
        // The single icon position goes to setIconResource, setImageIconVisibility and
        // setLetterIconVisibility, so all three are refreshed together whenever it changes.
        if ((26 & dirtyFlags) != 0) {
            BindingAdapterKt.setIconResource(this.mboundView1, viewModelIconPositionGetValue);
            BindingAdapterKt.setImageIconVisibility(this.mboundView1, viewModelIconPositionGetValue);
            BindingAdapterKt.setLetterIconVisibility(this.mboundView2, viewModelIconPositionGetValue);
        }
        if ((28 & dirtyFlags) != 0) {
            BindingAdapterKt.setLetterIconText(this.mboundView2, viewModelPreviewAppNameGetValue);
        }
        // mboundView3 depends only on color position, so an icon or name change leaves it alone.
        if ((dirtyFlags & 25) != 0) {
            BindingAdapterKt.setBgResource(this.mboundView3, viewModelColorPositionGetValue);
        }
    }
}

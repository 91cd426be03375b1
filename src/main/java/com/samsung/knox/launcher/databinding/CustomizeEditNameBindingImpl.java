/*
 * Binds a card holding an app-name editor to a CustomizeViewModel in both directions.
 * executeBindings shows getOriginAppName as the hint and the editAppName LiveData as the text, and
 * it shows errorCase only while isMaxLengthReached is true. The inverse listener writes each user
 * edit back into getEditAppName. Each source sets its own bit in mDirtyFlags: 1 for
 * isMaxLengthReached, 2 for editAppName, 4 for a new view model and 8 for invalidateAll. Each view
 * update runs only under the mask of the bits it depends on.
 */
package com.samsung.knox.launcher.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.samsung.knox.launcher.BR;
import com.samsung.knox.launcher.R;
import com.samsung.knox.launcher.customize.view.CustomizeEditText;
import com.samsung.knox.launcher.customize.viewmodel.CustomizeViewModel;

public class CustomizeEditNameBindingImpl extends CustomizeEditNameBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // customize_layout has no binding expression, so it is found by id and stored at index 3,
        // which the constructor hands to the base class as a LinearLayout.
        sViewsWithIds.put(R.id.customize_layout, 3);
    }

    private InverseBindingListener editAppNameandroidTextAttrChanged;
    private long mDirtyFlags;
    private final CardView mboundView0;

    public CustomizeEditNameBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private CustomizeEditNameBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the count of observed LiveData slots: slot 0 for isMaxLengthReached and slot 1
        // for editAppName.
        super(bindingComponent, root, 2, (LinearLayout) bindings[3], (CustomizeEditText) bindings[1], (TextView) bindings[2]);
        // Runs when the text in editAppName changes and copies the current text into the view
        // model's MutableLiveData; with no view model or no LiveData, the edit stays only in the
        // view.
        editAppNameandroidTextAttrChanged = new InverseBindingListener() {
            public void onChange() {
                String editAppNameGetText = CustomizeEditNameBindingImpl.this.editAppName.getText().toString();
                CustomizeViewModel customizeViewModel = CustomizeEditNameBindingImpl.this.mViewModel;
                if (customizeViewModel != null) {
                    MutableLiveData<String> editAppName = customizeViewModel.getEditAppName();
                    if (editAppName != null) {
                        editAppName.setValue(editAppNameGetText);
                    }
                }
            }
        };
        mDirtyFlags = -1;
        this.editAppName.setTag((Object) null);
        this.errorCase.setTag((Object) null);
        this.mboundView0 = (CardView) bindings[0];
        this.mboundView0.setTag((Object) null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 8 satisfies every mask in executeBindings (15, 12, 13, 14 and 8), so a full
            // refresh re-reads all values and also installs the text watcher, which no other path
            // does.
            this.mDirtyFlags = 8;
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
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((CustomizeViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable CustomizeViewModel Viewmodel) {
        this.mViewModel = Viewmodel;
        synchronized (this) {
            // Bit 4 is in masks 12, 13 and 14 but not in 8, so a new view model refreshes the
            // hint, the text and the error visibility without adding the text watcher again.
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelIsMaxLengthReached((MutableLiveData) object, fieldId);
            case 1:
                return onChangeViewModelEditAppName((MutableLiveData) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeViewModelIsMaxLengthReached(MutableLiveData<Boolean> ViewModelIsMaxLengthReached, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            // Bit 1 matches only mask 13, so a max-length change updates errorCase and nothing
            // else.
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeViewModelEditAppName(MutableLiveData<String> ViewModelEditAppName, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            // Bit 2 matches only mask 14, so an editAppName change sets the text alone; when the
            // change came from typing, the LiveData already holds what the view shows.
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    public void executeBindings() {
        long dirtyFlags;
        boolean viewModelIsMaxLengthReachedGetValue;
        String viewModelEditAppNameGetValue;
        String viewModelOriginAppName;
        int androidVisibilityViewVISIBLEViewGONE = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        CustomizeViewModel ViewModel = this.mViewModel;
        viewModelIsMaxLengthReachedGetValue = false;
        viewModelEditAppNameGetValue = null;
        viewModelOriginAppName = null;
        LiveData<String> viewModelEditAppName;
        LiveData<Boolean> viewModelIsMaxLengthReached;
        if ((dirtyFlags & 15) != 0) {
            // The origin name is a plain value, not LiveData, so the hint refreshes only when the
            // view model is set or everything is invalidated.
            if ((dirtyFlags & 12) != 0) {
                if (ViewModel != null) {
                    viewModelOriginAppName = ViewModel.getOriginAppName();
                }
            }
            if ((dirtyFlags & 13) != 0) {
                viewModelIsMaxLengthReached = null;
                if (ViewModel != null) {
                    viewModelIsMaxLengthReached = ViewModel.isMaxLengthReached();
                }
                updateLiveDataRegistration(0, viewModelIsMaxLengthReached);
                // A null view model, LiveData or value counts as not reached.
                viewModelIsMaxLengthReachedGetValue = safeUnbox(viewModelIsMaxLengthReached != null ? (Boolean) viewModelIsMaxLengthReached.getValue() : null);
                if ((dirtyFlags & 13) != 0) {
                    if (viewModelIsMaxLengthReachedGetValue) {
                        dirtyFlags |= 32;
                    } else {
                        dirtyFlags |= 16;
                    }
                }
                // 8 is View.GONE and the default 0 is View.VISIBLE: a true value keeps 0 and shows
                // errorCase, while a false value hides it.
                if (!viewModelIsMaxLengthReachedGetValue) {
                    androidVisibilityViewVISIBLEViewGONE = 8;
                }
            }
            if ((dirtyFlags & 14) != 0) {
                viewModelEditAppName = null;
                if (ViewModel != null) {
                    viewModelEditAppName = ViewModel.getEditAppName();
                }
                updateLiveDataRegistration(1, viewModelEditAppName);
                if (viewModelEditAppName != null) {
                    viewModelEditAppNameGetValue = (String) viewModelEditAppName.getValue();
                }
            }
        }
        if ((12 & dirtyFlags) != 0) {
            this.editAppName.setHint(viewModelOriginAppName);
        }
        if ((14 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.editAppName, viewModelEditAppNameGetValue);
        }
        if ((8 & dirtyFlags) != 0) {
            // All three typed text callbacks are passed as null, so the only hook attached is the
            // inverse listener that carries edits back to the view model.
            viewModelEditAppName = (LiveData) null;
            TextViewBindingAdapter.setTextWatcher(this.editAppName, (TextViewBindingAdapter.BeforeTextChanged) viewModelEditAppName, (TextViewBindingAdapter.OnTextChanged) viewModelEditAppName, (TextViewBindingAdapter.AfterTextChanged) viewModelEditAppName, this.editAppNameandroidTextAttrChanged);
        }
        if ((dirtyFlags & 13) != 0) {
            this.errorCase.setVisibility(androidVisibilityViewVISIBLEViewGONE);
        }
    }
}

/*
 * Binds a bottom bar of two buttons to a CustomizeViewModel: mboundView1 sends clicks to
 * onClickCancel and mboundView2 sends them to onClickApply, while the apply button's enabled state
 * and opacity follow the view model's getApplyEnabled LiveData. Setters and the LiveData observer
 * only set bits in mDirtyFlags and request a rebind. executeBindings later reads and clears those
 * bits under the object lock, and it touches only the views whose bits are set. Bit 1 marks an
 * applyEnabled change, bit 2 a new view model, and bit 4 a full refresh from invalidateAll.
 */
package com.samsung.knox.launcher.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;

import com.samsung.knox.common.view.BindingAdapters;
import com.samsung.knox.launcher.BR;
import com.samsung.knox.launcher.R;
import com.samsung.knox.launcher.customize.view.BindingAdapterKt;
import com.samsung.knox.launcher.customize.viewmodel.CustomizeViewModel;
import com.samsung.knox.launcher.generated.callback.OnClickListener;

public class CustomizeBottomBarBindingImpl extends CustomizeBottomBarBinding implements OnClickListener.Listener {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    private long mDirtyFlags = -1;
    private final AppCompatButton mboundView1;
    private final AppCompatButton mboundView2;
    private final LinearLayout mboundView0;
    private final View.OnClickListener mCallback5;
    private final View.OnClickListener mCallback4;

    private CustomizeBottomBarBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // The 1 is the number of LiveData slots this binding observes; slot 0 holds applyEnabled.
        super(bindingComponent, root, 1, (AppCompatButton) bindings[2], (AppCompatButton) bindings[1]);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag((Object) null);
        this.mboundView1 = (AppCompatButton) bindings[1];
        this.mboundView1.setTag((Object) null);
        this.mboundView2 = (AppCompatButton) bindings[2];
        this.mboundView2.setTag((Object) null);
        setRootTag(root);
        // Callback ids 2 and 1 are the sourceId values that _internalCallbackOnClick switches on
        // to choose apply or cancel.
        this.mCallback5 = new OnClickListener(this, 2);
        this.mCallback4 = new OnClickListener(this, 1);
        invalidateAll();
    }

    public CustomizeBottomBarBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    public void invalidateAll() {
        synchronized (this) {
            // Assigning instead of OR-ing is enough, because bit 4 alone satisfies both mask 7 and
            // mask 4, so every block in executeBindings runs.
            this.mDirtyFlags = 4;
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

    public void setViewModel(@Nullable CustomizeViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 2 falls inside mask 7, so the next pass re-reads getApplyEnabled from the new
            // view model and moves the LiveData observer to it.
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelApplyEnabled((LiveData) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeViewModelApplyEnabled(LiveData<Boolean> ViewModelApplyEnabled, int fieldId) {
        // Only a change of the whole LiveData value counts; any other field id returns false and
        // causes no rebind.
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    public void executeBindings() {
        long dirtyFlags;
        float alphaJavaLangObjectNull = 0.0f;
        boolean viewModelApplyEnabled = false;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // Clearing the flags under the lock means a change that arrives while binding runs
            // sets fresh bits for the next pass instead of being lost.
            this.mDirtyFlags = 0;
        }
        CustomizeViewModel ViewModel = this.mViewModel;
        LiveData<Boolean> viewModelApplyEnabled2 = null;
        if ((dirtyFlags & 7) != 0) {
            if (ViewModel != null) {
                viewModelApplyEnabled2 = ViewModel.getApplyEnabled();
            }
            // Registering slot 0 again moves the observer to the current LiveData, or to none when
            // the view model or its LiveData is null.
            updateLiveDataRegistration(0, viewModelApplyEnabled2);
            // A null view model, a null LiveData or a null value all unbox to false, which leaves
            // the apply button disabled.
            viewModelApplyEnabled = safeUnbox(viewModelApplyEnabled2 != null ? (Boolean) viewModelApplyEnabled2.getValue() : null);
            if ((dirtyFlags & 7) != 0) {
                if (viewModelApplyEnabled) {
                    dirtyFlags |= 80;
                } else {
                    dirtyFlags |= 40;
                }
            }
            // The apply button is dimmed while it is disabled
            if (viewModelApplyEnabled) {
                alphaJavaLangObjectNull = 1.0f;
            } else {
                alphaJavaLangObjectNull = 0.4f;
            }
        }
        // Click listeners, button shapes and font-scaled text sizes don't depend on the view
        // model, so they are set only on a full refresh.
        if ((dirtyFlags & 4) != 0) {
            this.mboundView1.setOnClickListener(this.mCallback4);
            BindingAdapters.setButtonShapeEnabled(this.mboundView1, true);
            BindingAdapterKt.setFontScaleTextSize(this.mboundView1, this.mboundView1.getResources().getDimension(R.dimen.action_button_text_size));
            this.mboundView2.setOnClickListener(this.mCallback5);
            BindingAdapters.setButtonShapeEnabled(this.mboundView2, true);
            BindingAdapterKt.setFontScaleTextSize(this.mboundView2, this.mboundView2.getResources().getDimension(R.dimen.action_button_text_size));
        }
        if ((dirtyFlags & 7) != 0) {
            // Alpha is applied only on API 11 or later, but setEnabled runs on every level; for
            // example, applyEnabled false gives alpha 0.4 and a disabled button.
            if (getBuildSdkInt() >= 11) {
                this.mboundView2.setAlpha(alphaJavaLangObjectNull);
            }
            this.mboundView2.setEnabled(viewModelApplyEnabled);
        }
    }

    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        switch (sourceId) {
            // Source id 1 is mCallback4 on mboundView1; a click made while no view model is bound
            // does nothing.
            case 1:
                CustomizeViewModel ViewModel = this.mViewModel;
                if (ViewModel != null) {
                    ViewModel.onClickCancel();
                    return;
                }
                return;
            case 2:
                ViewModel = this.mViewModel;
                if (ViewModel != null) {
                    ViewModel.onClickApply();
                    return;
                }
                return;
            default:
                return;
        }
    }
}

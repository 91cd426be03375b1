/*
 * Binds one launcher grid item (icon, label, badge and selection checkbox) to an App and two view
 * models, and passes clicks on the icon layout to those view models. Each setter and each observed
 * LiveData sets one bit in mDirtyFlags and asks for a rebind. executeBindings later takes and
 * clears those bits, then recomputes only the views whose inputs are flagged. Three MainViewModel
 * LiveData fields (selected apps, selection mode and device info) are registered as local fields
 * 0–2, so their changes arrive through onFieldChange. The click handlers read the variable fields
 * at click time, not values captured during binding.
 */
package com.samsung.android.appseparation.databinding;

import android.app.ActivityOptions;
import android.util.SparseIntArray;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.samsung.android.appseparation.common.graphic.BitmapUtil;
import com.samsung.android.appseparation.common.graphic.FastBitmapDrawable;
import com.samsung.android.appseparation.generated.callback.OnClickListener;
import com.samsung.android.appseparation.generated.callback.OnLongClickListener;
import com.samsung.android.appseparation.model.Event;
import com.samsung.android.appseparation.model.data.App;
import com.samsung.android.appseparation.model.data.DeviceInfo;
import com.samsung.android.appseparation.view.launcher.BindingAdaptersKt;
import com.samsung.android.appseparation.viewmodel.launcher.LauncherStateViewModel;
import com.samsung.android.appseparation.viewmodel.launcher.MainViewModel;

import java.util.List;

/**
 * Implements both listener interfaces so the two callback objects built in the constructor route
 * back into the _internalCallback methods below.
 */
public class LauncherRecyclerBindingLandImpl extends LauncherRecyclerBinding implements OnClickListener.Listener, OnLongClickListener.Listener {

    /**
     * Both tables are null, so mapBindings finds the five views by their tags alone, with no
     * included layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    // dirty flag
    private long mDirtyFlags = -1L;

    public LauncherRecyclerBindingLandImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps five views from the root into an array; the private constructor casts index 0 to
        // the root ConstraintLayout, 1 to the icon, 2 to the name, 3 to the checkbox and 4 to the
        // badge.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private LauncherRecyclerBindingLandImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the count of observed local fields, matching ids 0–2 used by
        // updateLiveDataRegistration and onFieldChange.
        super(bindingComponent, root, 3
            , (AppCompatImageView) bindings[1]
            , (ConstraintLayout) bindings[0]
            , (AppCompatTextView) bindings[2]
            , (AppCompatTextView) bindings[4]
            , (AppCompatCheckBox) bindings[3]
            );
        // Each mapped view's tag is cleared once mapping is done, and setRootTag then ties the
        // root view to this binding.
        this.appIcon.setTag(null);
        this.appIconLayout.setTag(null);
        this.appName.setTag(null);
        this.badgeTextView.setTag(null);
        this.checkBox.setTag(null);
        setRootTag(root);
        // listeners
        mCallback30 = new OnClickListener(this, 1);
        mCallback31 = new OnLongClickListener(this, 2);
        // invalidateAll replaces the initial -1 with 0x200, the bit that every view-update mask in
        // executeBindings includes, so the first pass sets up every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning the flags instead of OR-ing them drops single-variable bits, because
                // 0x200 alone already selects every branch.
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, whether a setter or a LiveData change set it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Ids 6, 2, 10, 7, 9 and 1 select the setters. Any other id returns false and changes
        // nothing, and a value of the wrong type for a known id fails the cast with
        // ClassCastException.
        boolean variableSet = true;
        if (6 == variableId) {
            setIsDarkMode((Boolean) variable);
        }
        else if (2 == variableId) {
            setBitmapUtil((BitmapUtil) variable);
        }
        else if (10 == variableId) {
            setMainViewModel((MainViewModel) variable);
        }
        else if (7 == variableId) {
            setIsSafeMode((Boolean) variable);
        }
        else if (9 == variableId) {
            setLauncherStateViewModel((LauncherStateViewModel) variable);
        }
        else if (1 == variableId) {
            setApp((App) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsDarkMode(@Nullable Boolean IsDarkMode) {
        this.mIsDarkMode = IsDarkMode;
        synchronized(this) {
            // Bit map shared by the setters and executeBindings: 0x1 selected list, 0x2 selection
            // mode, 0x4 device info, 0x8 dark mode, 0x10 bitmap util, 0x20 main view model, 0x40
            // safe mode, 0x80 launcher state view model, 0x100 app, 0x200 full invalidation.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Override
    public void setBitmapUtil(@Nullable BitmapUtil BitmapUtil) {
        this.mBitmapUtil = BitmapUtil;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setMainViewModel(@Nullable MainViewModel MainViewModel) {
        this.mMainViewModel = MainViewModel;
        synchronized(this) {
            // A new MainViewModel reaches the checkbox and icon masks, and the next pass
            // re-registers all three LiveData fields against it.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    @Override
    public void setIsSafeMode(@Nullable Boolean IsSafeMode) {
        this.mIsSafeMode = IsSafeMode;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Override
    public void setLauncherStateViewModel(@Nullable LauncherStateViewModel LauncherStateViewModel) {
        this.mLauncherStateViewModel = LauncherStateViewModel;
        synchronized(this) {
            // Bit 0x80 is part of no mask in executeBindings, so this setter updates no view; the
            // new value matters only when a long click arrives.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Override
    public void setApp(@Nullable App App) {
        this.mApp = App;
        synchronized(this) {
            // The App bit feeds the label, badge, checked state and icon, because each of them
            // reads from the App.
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids 0–2 follow the registration order in executeBindings. Returning true lets the
        // base class schedule a rebind, while an unknown id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeMainViewModelSelectedAppListLiveData((MutableLiveData<List<App>>) object, fieldId);
            case 1 :
                return onChangeMainViewModelIsSelectionMode((MutableLiveData<Event<Boolean>>) object, fieldId);
            case 2 :
                return onChangeMainViewModelDeviceInfoLiveData((MutableLiveData<DeviceInfo>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMainViewModelSelectedAppListLiveData(MutableLiveData<List<App>> MainViewModelSelectedAppListLiveData, int fieldId) {
        // Only fieldId 0 marks the bit; any other id returns false and marks nothing.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMainViewModelIsSelectionMode(MutableLiveData<Event<Boolean>> MainViewModelIsSelectionMode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // A selection-mode change (0x2) matters only to the checkbox visibility mask
                    // 0x222.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMainViewModelDeviceInfoLiveData(MutableLiveData<DeviceInfo> MainViewModelDeviceInfoLiveData, int fieldId) {
        // Device info (0x4) supplies only the icon size, so this change rebuilds only the icon
        // drawable.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a setter running during this pass
        // sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each field is read once into a local, so the whole pass works from one consistent set of
        // values.
        Boolean isDarkMode = mIsDarkMode;
        BitmapUtil bitmapUtil = mBitmapUtil;
        MainViewModel mainViewModel = mMainViewModel;
        Boolean isSafeMode = mIsSafeMode;
        LauncherStateViewModel launcherStateViewModel = mLauncherStateViewModel;
        App app = mApp;
        boolean isDarkModeUnboxed = false;
        boolean isSafeModeUnboxed = false;
        MutableLiveData<List<App>> mainViewModelSelectedAppListLiveData = null;
        List<App> mainViewModelSelectedAppListLiveDataGetValue = null;
        MutableLiveData<Event<Boolean>> mainViewModelIsSelectionMode = null;
        Event<Boolean> mainViewModelIsSelectionModeGetValue = null;
        boolean mainViewModelIsSelectionModePeekContent = false;
        MutableLiveData<DeviceInfo> mainViewModelDeviceInfoLiveData = null;
        DeviceInfo deviceInfo = null;
        int deviceInfoIconSize = 0;
        int checkBoxVisibility = 0;
        boolean mainViewModelSelectedAppListLiveDataGetValueContainsApp = false;
        boolean appIsDragging = false;
        String appLabel = null;
        int badgeCount = 0;
        boolean badgeCountIsZero = false;
        boolean badgeCountOverLimit = false;
        int appNameVisibility = 0;
        int badgeTextViewVisibility = 0;
        byte[] appIconBytes = null;
        FastBitmapDrawable appIconDrawable = null;
        String badgeCountString = null;
        String badgeText = null;

        // 0x37c covers every input of the icon drawable: dark mode, safe mode, bitmap util, main
        // view model, device info, app and full invalidation. safeUnbox turns a null Boolean into
        // false.
        if ((dirtyFlags & 0x37cL) != 0) {
            // read safeUnbox(isDarkMode)
            isDarkModeUnboxed = ViewDataBinding.safeUnbox(isDarkMode);
            // read safeUnbox(isSafeMode)
            isSafeModeUnboxed = ViewDataBinding.safeUnbox(isSafeMode);
        }
        // 0x37f covers every bit except 0x80, the one input that no view depends on.
        if ((dirtyFlags & 0x37fL) != 0) {

            // 0x321 (full invalidation, app, main view model, selected list) guards the checked
            // state. Local field 0 is re-pointed at the list LiveData of the current model, or at
            // null when there is no model.
            if ((dirtyFlags & 0x321L) != 0) {
                if (mainViewModel != null) {
                    // read MainViewModel.selectedAppListLiveData
                    mainViewModelSelectedAppListLiveData = mainViewModel.getSelectedAppListLiveData();
                }
                updateLiveDataRegistration(0, mainViewModelSelectedAppListLiveData);

                if (mainViewModelSelectedAppListLiveData != null) {
                    // read MainViewModel.selectedAppListLiveData.getValue()
                    mainViewModelSelectedAppListLiveDataGetValue = mainViewModelSelectedAppListLiveData.getValue();
                }
            }
            if ((dirtyFlags & 0x222L) != 0) {
                if (mainViewModel != null) {
                    // read MainViewModel.isSelectionMode
                    mainViewModelIsSelectionMode = mainViewModel.isSelectionMode();
                }
                updateLiveDataRegistration(1, mainViewModelIsSelectionMode);

                if (mainViewModelIsSelectionMode != null) {
                    // read MainViewModel.isSelectionMode.getValue()
                    mainViewModelIsSelectionModeGetValue = mainViewModelIsSelectionMode.getValue();
                }

                // read safeUnbox(MainViewModel.isSelectionMode.getValue().peekContent())
                mainViewModelIsSelectionModePeekContent = ViewDataBinding.safeUnbox(mainViewModelIsSelectionModeGetValue != null ? mainViewModelIsSelectionModeGetValue.peekContent() : null);

                if(mainViewModelIsSelectionModePeekContent) {
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x10000L;
                }

                    // read MainViewModel.isSelectionMode.peekContent() ? View.VISIBLE : View.GONE
                    checkBoxVisibility = mainViewModelIsSelectionModePeekContent ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x37cL) != 0) {
                if (mainViewModel != null) {
                    // read MainViewModel.deviceInfoLiveData
                    mainViewModelDeviceInfoLiveData = mainViewModel.getDeviceInfoLiveData();
                }
                // Device info can be null before the LiveData holds a value; the icon size then
                // stays 0 and is still passed to createFastBitmapDrawable.
                updateLiveDataRegistration(2, mainViewModelDeviceInfoLiveData);

                if (mainViewModelDeviceInfoLiveData != null) {
                    // read MainViewModel.deviceInfoLiveData.getValue()
                    deviceInfo = mainViewModelDeviceInfoLiveData.getValue();
                }

                if(deviceInfo!=null) {
                    // read MainViewModel.deviceInfoLiveData.getValue().getIconSize()
                    deviceInfoIconSize = deviceInfo.getIconSize();
                }
            }
        }
        if ((dirtyFlags & 0x37dL) != 0) {

            // contains runs only when the list exists, so a null list leaves the box unchecked; a
            // null app is passed to contains unchanged.
            if ((dirtyFlags & 0x321L) != 0 && mainViewModelSelectedAppListLiveDataGetValue != null) {
                // read MainViewModel.selectedAppListLiveData.getValue().contains(app)
                mainViewModelSelectedAppListLiveDataGetValueContainsApp = mainViewModelSelectedAppListLiveDataGetValue.contains(app);
            }
            if ((dirtyFlags & 0x300L) != 0) {
                // With no App the label stays null, dragging stays false and badgeCount stays 0,
                // so the name shows empty and the badge is hidden.
                if (app != null) {
                    // read app.isDragging
                    appIsDragging = app.isDragging();
                    // read app.label
                    appLabel = app.getLabel();
                    // read app.badgeCount
                    badgeCount = app.getBadgeCount();
                }

                if(appIsDragging) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }

                    // read app.isDragging ? View.INVISIBLE : View.VISIBLE
                    appNameVisibility = appIsDragging ? View.INVISIBLE : View.VISIBLE;
                    // Example: a badgeCount of 1500 sets overLimit and 0x8000, so no number string
                    // is built and the text becomes "999+". A count of 42 sets 0x4000 and gives
                    // "42". A count of 0 hides the badge but still formats "0".
                    badgeCountIsZero = badgeCount == 0;
                    badgeCountOverLimit = badgeCount > 999;

                if(badgeCountIsZero) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
                // 0x4000 marks that the plain badge number is needed
                if(badgeCountOverLimit) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }

                    // read app.badgeCount == 0 ? View.GONE : View.VISIBLE
                    badgeTextViewVisibility = badgeCountIsZero ? View.GONE : View.VISIBLE;
            }
            // The drawable is built from the App's raw icon bytes plus the size and mode flags;
            // with no BitmapUtil it stays null, and the image view is then cleared.
            if ((dirtyFlags & 0x37cL) != 0) {
                if (app != null) {
                    // read app.icon
                    appIconBytes = app.getIcon();
                }
                if (bitmapUtil != null) {
                    // read BitmapUtil.createFastBitmapDrawable(app.icon, iconSize, isSafeMode, isDarkMode)
                    appIconDrawable = bitmapUtil.createFastBitmapDrawable(appIconBytes, deviceInfoIconSize, isSafeModeUnboxed, isDarkModeUnboxed);
                }
            }
        }
        // The badge branch above sets 0x4000 when the count is 999 or less, so the number is
        // formatted only when it will be shown as is.
        if ((dirtyFlags & 0x4000L) != 0) {
            // read Integer.toString(app.badgeCount)
            badgeCountString = Integer.toString(badgeCount);
        }
        if ((dirtyFlags & 0x300L) != 0) {
            // read app.badgeCount > 999 ? "999+" : Integer.toString(app.badgeCount)
            badgeText = badgeCountOverLimit ? "999+" : badgeCountString;
        }
        if ((dirtyFlags & 0x37cL) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.appIcon, appIconDrawable);
        }
        // The fixed constraint arguments, the centre gravity, the single-line label and both
        // listeners depend on no variable, so they are applied only on a full invalidation.
        if ((dirtyFlags & 0x200L) != 0) {
            BindingAdaptersKt.setIconConstraint(this.appIcon, 2131361878);
            this.appIconLayout.setOnClickListener(mCallback30);
            this.appIconLayout.setOnLongClickListener(mCallback31);
            BindingAdaptersKt.setLabelConstraint(this.appName, 2131361876);
            BindingAdaptersKt.setLabelGravity(this.appName, Gravity.CENTER);
            BindingAdaptersKt.setLabelMaxLines(this.appName, 1);
        }
        // The label, badge text and both visibilities are updated together whenever the App bit or
        // a full invalidation is flagged.
        if ((dirtyFlags & 0x300L) != 0) {
            TextViewBindingAdapter.setText(this.appName, appLabel);
            this.appName.setVisibility(appNameVisibility);
            TextViewBindingAdapter.setText(this.badgeTextView, badgeText);
            this.badgeTextView.setVisibility(badgeTextViewVisibility);
        }
        if ((dirtyFlags & 0x321L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.checkBox, mainViewModelSelectedAppListLiveDataGetValueContainsApp);
        }
        if ((dirtyFlags & 0x222L) != 0) {
            this.checkBox.setVisibility(checkBoxVisibility);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        // app
        App app = mApp;
        // mainViewModel
        MainViewModel mainViewModel = mMainViewModel;
        // mainViewModel != null
        boolean mainViewModelJavaLangObjectNull = false;

        mainViewModelJavaLangObjectNull = (mainViewModel) != (null);
        // Without a MainViewModel the click is ignored, while a null app is passed on unchanged.
        // The scale-up animation starts from the clicked view's own bounds, at 0,0 with its full
        // measured width and height.
        if (mainViewModelJavaLangObjectNull && callbackArg_0 != null) {
            // mainViewModel.onClickApp(app, ActivityOptions.makeScaleUpAnimation(callbackArg_0, 0, 0, callbackArg_0.getMeasuredWidth(), callbackArg_0.getMeasuredHeight()))
            mainViewModel.onClickApp(app, ActivityOptions.makeScaleUpAnimation(callbackArg_0, 0, 0, callbackArg_0.getMeasuredWidth(), callbackArg_0.getMeasuredHeight()));
        }
    }
    @Override
    public final boolean _internalCallbackOnLongClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        // app
        App app = mApp;
        // callback bound method result
        boolean result7 = false;
        // launcherStateViewModel != null
        boolean launcherStateViewModelJavaLangObjectNull = false;
        // launcherStateViewModel
        LauncherStateViewModel launcherStateViewModel = mLauncherStateViewModel;

        launcherStateViewModelJavaLangObjectNull = (launcherStateViewModel) != (null);
        // Without a LauncherStateViewModel the result stays false, which leaves the long press
        // unconsumed; otherwise the view model's return value decides.
        if (launcherStateViewModelJavaLangObjectNull) {
            // read launcherStateViewModel.onLongClick(callbackArg_0, app)
            result7 = launcherStateViewModel.onLongClick(callbackArg_0, app);
        }
        return result7;
    }

    // runtime stub stuff
    private final View.OnClickListener mCallback30;
    /**
     * Both listener instances are created once in the constructor and attached to the icon layout
     * during the first full binding pass.
     */
    private final View.OnLongClickListener mCallback31;

}

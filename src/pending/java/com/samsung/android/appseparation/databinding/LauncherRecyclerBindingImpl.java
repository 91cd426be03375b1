/*
 * Binds one launcher grid item (icon, name label, badge count and selection checkbox) to an App
 * plus state held by MainViewModel. Setters and observed LiveData changes only set bits in
 * mDirtyFlags under synchronized(this) and schedule a rebind. executeBindings later takes and
 * clears those bits, recomputes only the values whose inputs are marked dirty, and applies only
 * those to the views. Clicks on the item root or the checkbox go to MainViewModel.onClickApp with
 * a scale-up animation. Long clicks go to LauncherStateViewModel.onLongClick.
 */
package com.samsung.android.appseparation.databinding;

import android.app.ActivityOptions;
import android.util.SparseIntArray;
import android.view.View;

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
 * Implements both callback listener interfaces so the three listener objects built in the
 * constructor route events back here, tagged with source ids 1 to 3.
 */
public class LauncherRecyclerBindingImpl extends LauncherRecyclerBinding implements OnClickListener.Listener, OnLongClickListener.Listener {

    /**
     * Both tables are null because mapBindings locates all five views through their binding tags,
     * with no included layouts or id-only views.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * Root layout of the item; it receives the item click (source id 1) and long click (id 2),
     * while the checkbox gets click id 3.
     */
    private final ConstraintLayout mboundView0;
    private final View.OnClickListener mCallback3;
    private final View.OnClickListener mCallback1;
    private final View.OnLongClickListener mCallback2;

    /**
     * Bits 0x1 to 0x4 mark the three observed LiveData values, 0x8 to 0x100 the six variables in
     * setter order, and 0x200 a full rebind. Higher bits are only set on the local copy inside
     * executeBindings. The initial -1 marks everything dirty until invalidateAll replaces it.
     */
    private long mDirtyFlags = -1L;

    public LauncherRecyclerBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Five slots: index 0 is the root layout, 1 the icon, 2 the name, 3 the checkbox and 4 the
        // badge, matching the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private LauncherRecyclerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of local observation slots used by updateLiveDataRegistration and
        // onFieldChange.
        super(bindingComponent, root, 3
            , (AppCompatImageView) bindings[1]
            , null
            , (AppCompatTextView) bindings[2]
            , (AppCompatTextView) bindings[4]
            , (AppCompatCheckBox) bindings[3]
            );
        // Clears the binding tags that mapBindings used to locate these views.
        this.appIcon.setTag(null);
        this.appName.setTag(null);
        this.badgeTextView.setTag(null);
        this.checkBox.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Ties this binding to its root view so it can be looked up from that view.
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        mCallback2 = new OnLongClickListener(this, 2);
        mCallback3 = new OnClickListener(this, 3);
        // Marks everything dirty so the first executeBindings fills every view and attaches the
        // listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x200 is in every mask that executeBindings tests
                // against input bits, so it forces every branch, including the one-time listener
                // setup.
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, whether it came from a setter, a LiveData change or
            // invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // The ids are the same ones each setter passes to notifyPropertyChanged. An unknown id
        // returns false, telling the caller the variable does not belong to this layout; a value
        // of the wrong type fails its cast.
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
    public void setIsDarkMode(Boolean IsDarkMode) {
        // Each setter stores the value, sets its own dirty bit under the lock, notifies that
        // property id and schedules a rebind; the views change only later, in executeBindings.
        this.mIsDarkMode = IsDarkMode;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Override
    public void setBitmapUtil(BitmapUtil BitmapUtil) {
        this.mBitmapUtil = BitmapUtil;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setMainViewModel(MainViewModel MainViewModel) {
        this.mMainViewModel = MainViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    @Override
    public void setIsSafeMode(Boolean IsSafeMode) {
        this.mIsSafeMode = IsSafeMode;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Override
    public void setLauncherStateViewModel(LauncherStateViewModel LauncherStateViewModel) {
        // Bit 0x80 appears in none of the masks in executeBindings, so this view model changes no
        // view; it is only read when a long click fires.
        this.mLauncherStateViewModel = LauncherStateViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }
    @Override
    public void setApp(App App) {
        this.mApp = App;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids are the slots passed to updateLiveDataRegistration: 0 for selected apps,
        // 1 for selection mode, 2 for device info. Unknown ids return false and request no rebind.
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
        // Only field id 0, a change of the LiveData value itself, counts. Returning true makes the
        // binding schedule a rebind with bit 0x1 now set.
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }
    private boolean onChangeMainViewModelIsSelectionMode(MutableLiveData<Event<Boolean>> MainViewModelIsSelectionMode, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        return true;
    }
    private boolean onChangeMainViewModelDeviceInfoLiveData(MutableLiveData<DeviceInfo> MainViewModelDeviceInfoLiveData, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the mask under one lock means a setter that runs during this pass
        // sets fresh bits and triggers another rebind, so its change is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each variable is read once here, so the whole pass works from one set of values.
        Boolean isDarkMode = mIsDarkMode;
        BitmapUtil bitmapUtil = mBitmapUtil;
        MainViewModel mainViewModel = mMainViewModel;
        Boolean isSafeMode = mIsSafeMode;
        App app = mApp;
        boolean isDarkModeUnboxed = false;
        boolean isSafeModeUnboxed = false;
        List<App> selectedAppListLiveDataGetValue = null;
        int checkBoxVisibility = 0;
        int iconSize = 0;
        int drawableMargin = 0;
        boolean isAppSelected = false;
        String appGetLabel = null;
        int badgeCount = 0;
        boolean isBadgeOver999 = false;
        int appNameVisibility = 0;
        int badgeVisibility = 0;
        FastBitmapDrawable iconDrawable = null;

        // 0x37c covers every input of the icon drawable: device info, dark mode, bitmap util, main
        // view model, safe mode, app and full rebind. safeUnbox turns a null Boolean into false.
        if ((dirtyFlags & 0x37cL) != 0) {
            isDarkModeUnboxed = ViewDataBinding.safeUnbox(isDarkMode);
            isSafeModeUnboxed = ViewDataBinding.safeUnbox(isSafeMode);
        }

        // All three LiveData reads depend on mainViewModel, so a new view model (0x20)
        // re-registers all three observation slots.
        if ((dirtyFlags & 0x37fL) != 0) {

                if((dirtyFlags & 0x321L) != 0) {
                    // read MainViewModel.selectedAppListLiveData
                    MutableLiveData<List<App>> mainViewModelSelectedAppListLiveData = mainViewModel != null ? mainViewModel.getSelectedAppListLiveData() : null;
                    // Points slot 0 at the current view model's list so later changes reach
                    // onChangeMainViewModelSelectedAppListLiveData; with no view model the list
                    // value stays null.
                    updateLiveDataRegistration(0, mainViewModelSelectedAppListLiveData);

                    if (mainViewModelSelectedAppListLiveData != null) {
                        // read MainViewModel.selectedAppListLiveData.getValue()
                        selectedAppListLiveDataGetValue = mainViewModelSelectedAppListLiveData.getValue();
                    }
                }

                if((dirtyFlags & 0x222L) != 0) {
                    // read MainViewModel.isSelectionMode
                    MutableLiveData<Event<Boolean>> mainViewModelIsSelectionMode = mainViewModel != null ? mainViewModel.isSelectionMode() : null;
                    updateLiveDataRegistration(1, mainViewModelIsSelectionMode);

                    // A missing LiveData, event or content all resolve to false, which hides the
                    // checkbox.
                    Event<Boolean> isSelectionModeGetValue = mainViewModelIsSelectionMode != null ? mainViewModelIsSelectionMode.getValue() : null;
                    boolean isSelectionModeGetContent = ViewDataBinding.safeUnbox(isSelectionModeGetValue != null ? isSelectionModeGetValue.peekContent() : null);

                    if((dirtyFlags & 0x222L) != 0) {
                        if(isSelectionModeGetContent) {
                            // These bits are set only on the local copy and record which side of
                            // the condition holds for this pass.
                            dirtyFlags |= 0x20000L;
                        }
                        else {
                            dirtyFlags |= 0x10000L;
                        }
                    }

                    // read isSelectionMode.peekContent() ? View.VISIBLE : View.GONE
                    checkBoxVisibility = isSelectionModeGetContent ? View.VISIBLE : View.GONE;
                }

                if((dirtyFlags & 0x37cL) != 0) {
                    // read MainViewModel.deviceInfoLiveData
                    MutableLiveData<DeviceInfo> mainViewModelDeviceInfoLiveData = mainViewModel != null ? mainViewModel.getDeviceInfoLiveData() : null;
                    updateLiveDataRegistration(2, mainViewModelDeviceInfoLiveData);

                    DeviceInfo deviceInfo = mainViewModelDeviceInfoLiveData != null ? mainViewModelDeviceInfoLiveData.getValue() : null;
                    // iconSize falls back to 0 when the device info value is null.
                    iconSize = deviceInfo != null ? deviceInfo.getIconSize() : 0;
                    // The margin is read only when device info, the view model or a full rebind
                    // changed (0x224); otherwise it stays 0 and is also not applied below.
                    drawableMargin = ((dirtyFlags & 0x224L) != 0 && deviceInfo != null) ? deviceInfo.getDrawableMargin() : 0;
                }
        }

        if ((dirtyFlags & 0x37dL) != 0) {

                // With a null list, isAppSelected stays false and the checkbox is shown unchecked.
                if((dirtyFlags & 0x321L) != 0 && selectedAppListLiveDataGetValue != null) {
                        // read selectedAppListLiveDataGetValue.contains(app)
                        isAppSelected = selectedAppListLiveDataGetValue.contains(app);
                }

                if((dirtyFlags & 0x300L) != 0) {
                    boolean isDragging = false;
                    // A null app leaves the label null, the count 0 and isDragging false, so the
                    // name is empty and the badge is hidden.
                    if (app != null) {
                        isDragging = app.isDragging();
                        appGetLabel = app.getLabel();
                        badgeCount = app.getBadgeCount();
                    }
                    if((dirtyFlags & 0x300L) != 0) {
                        if(isDragging) {
                            dirtyFlags |= 0x800L;
                        }
                        else {
                            dirtyFlags |= 0x400L;
                        }
                    }

                    // read isDragging ? View.INVISIBLE : View.VISIBLE
                    appNameVisibility = isDragging ? View.INVISIBLE : View.VISIBLE;
                    boolean isBadgeEmpty = badgeCount == 0;
                    // For example, a count of 1500 sets 0x8000 below and leaves 0x4000 clear,
                    // while a count of 42 sets 0x4000.
                    isBadgeOver999 = badgeCount > 999;

                    if((dirtyFlags & 0x300L) != 0) {
                        if(isBadgeEmpty) {
                            dirtyFlags |= 0x2000L;
                        }
                        else {
                            dirtyFlags |= 0x1000L;
                        }
                    }
                    if((dirtyFlags & 0x300L) != 0) {
                        if(isBadgeOver999) {
                            dirtyFlags |= 0x8000L;
                        }
                        else {
                            dirtyFlags |= 0x4000L;
                        }
                    }

                    // read (app.getBadgeCount() == 0) ? View.GONE : View.VISIBLE
                    badgeVisibility = isBadgeEmpty ? View.GONE : View.VISIBLE;
                }

                if((dirtyFlags & 0x37cL) != 0) {
                    // The icon bytes and the iconSize from device info go to bitmapUtil together.
                    // Without a bitmap util, iconDrawable stays null and the image view is
                    // cleared.
                    byte[] appIconBytes = app != null ? app.getIcon() : null;
                    if (bitmapUtil != null) {
                        iconDrawable = bitmapUtil.createFastBitmapDrawable(appIconBytes, iconSize, isSafeModeUnboxed, isDarkModeUnboxed);
                    }
                }
        }

        // Trace: for count 42, 0x4000 is set, so the text is "42". For count 1500, 0x4000 is
        // clear, this is null, and the next line picks "999+". Count 0 gives "0", but the badge is
        // GONE.
        String badgeCountText = (dirtyFlags & 0x4000L) != 0 ? Integer.toString(badgeCount) : null;
        String badgeText = (dirtyFlags & 0x300L) != 0 ? (isBadgeOver999 ? "999+" : badgeCountText) : null;

        // Each view is updated under the same mask used to compute its value. For example, setApp
        // alone (0x100) refreshes the icon, name, badge and checked state, but not the checkbox
        // visibility or the margin.
        if ((dirtyFlags & 0x37cL) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.appIcon, iconDrawable);
        }
        if ((dirtyFlags & 0x224L) != 0) {
            BindingAdaptersKt.setDrawableMargin(this.appIcon, drawableMargin);
        }
        if ((dirtyFlags & 0x300L) != 0) {
            TextViewBindingAdapter.setText(this.appName, appGetLabel);
            this.appName.setVisibility(appNameVisibility);
            TextViewBindingAdapter.setText(this.badgeTextView, badgeText);
            this.badgeTextView.setVisibility(badgeVisibility);
        }
        if ((dirtyFlags & 0x321L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.checkBox, isAppSelected);
        }
        // The listener objects never change, so they are attached only on a full rebind.
        if ((dirtyFlags & 0x200L) != 0) {
            this.checkBox.setOnClickListener(mCallback3);
            this.mboundView0.setOnClickListener(mCallback1);
            this.mboundView0.setOnLongClickListener(mCallback2);
        }
        if ((dirtyFlags & 0x222L) != 0) {
            this.checkBox.setVisibility(checkBoxVisibility);
        }
    }
    // callback impls
    @Override
    public final boolean _internalCallbackOnLongClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        // app
        App app = mApp;
        // launcherStateViewModel
        LauncherStateViewModel launcherStateViewModel = mLauncherStateViewModel;
        // launcherStateViewModel != null
        boolean launcherStateViewModelJavaLangObjectNull = false;
        boolean longClickResult = false;

        // The long click is consumed only when launcherStateViewModel is set and its onLongClick
        // returns true; otherwise false is returned. sourceId is not checked because id 2 is the
        // only long-click source.
        launcherStateViewModelJavaLangObjectNull = (launcherStateViewModel) != (null);
        if (launcherStateViewModelJavaLangObjectNull) {
            longClickResult = launcherStateViewModel.onLongClick(callbackArg_0, app);
        }
        return longClickResult;
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        // mainViewModel
        MainViewModel mainViewModel = mMainViewModel;
        // app
        App app = mApp;
        // mainViewModel != null
        boolean mainViewModelJavaLangObjectNull = false;

        // The item click (1) and the checkbox click (3) both open the app through MainViewModel.
        // With no view model or no view, nothing happens.
        switch(sourceId) {
            case 1:
            case 3: {
                mainViewModelJavaLangObjectNull = (mainViewModel) != (null);
                if (mainViewModelJavaLangObjectNull && callbackArg_0 != null) {
                    callbackArg_0.getMeasuredWidth();
                    callbackArg_0.getMeasuredHeight();
                    ActivityOptions.makeScaleUpAnimation(callbackArg_0, 0, 0, callbackArg_0.getMeasuredWidth(), callbackArg_0.getMeasuredHeight());
                    // The scale-up animation starts at the view's top-left corner from its
                    // measured width and height, and is passed together with the bound app.
                    mainViewModel.onClickApp(app, ActivityOptions.makeScaleUpAnimation(callbackArg_0, 0, 0, callbackArg_0.getMeasuredWidth(), callbackArg_0.getMeasuredHeight()));
                }
                break;
            }
        }
    }
}

/*
 * Fills the recycler view with the list that LauncherUtility.convert builds from the AppPage's
 * page number and the current value of the view model's pagerItems LiveData. That LiveData is
 * observed as local field 0, so a new emission, a new view model or a new page each sets a dirty
 * bit and requests a rebind. executeBindings snapshots and clears the bits under the lock and,
 * because its mask covers all four, recomputes the whole list on any change.
 */
package com.samsung.android.appseparation.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.appseparation.view.launcher.BindingAdaptersKt;

public class LauncherPagerBindingImpl extends LauncherPagerBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // No ids or includes: the RecyclerView is the layout root and the only located view, found
    // through its binding tag.
    sViewsWithIds = null;
  }

  /**
   * Bits: 0x1 pagerItems emitted, 0x2 view model set, 0x4 page set, 0x8 invalidateAll; the initial
   * -1 sets all of them until the constructor resets the flags.
   */
  private long mDirtyFlags = -1L;

  public LauncherPagerBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }

  private LauncherPagerBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // One local field slot, used for the pagerItems LiveData.
    super(bindingComponent, root, 1
        , (androidx.recyclerview.widget.RecyclerView) bindings[0]
        );
    this.recyclerView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 10 is the view model's variable id and 8 the page's; other ids return false.
    if (10 == variableId) {
      setMainViewModel((com.samsung.android.appseparation.viewmodel.launcher.MainViewModel) variable);
    }
    else if (8 == variableId) {
      setLauncherPage((com.samsung.android.appseparation.model.data.AppPage) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setMainViewModel(@Nullable com.samsung.android.appseparation.viewmodel.launcher.MainViewModel MainViewModel) {
    this.mMainViewModel = MainViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(10);
    super.requestRebind();
  }

  public void setLauncherPage(@Nullable com.samsung.android.appseparation.model.data.AppPage LauncherPage) {
    this.mLauncherPage = LauncherPage;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(8);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slot 0 is the only observed field and holds pagerItems.
    switch (localFieldId) {
      case 0 :
        return onChangeMainViewModelPagerItems((androidx.lifecycle.LiveData<java.util.List<com.samsung.android.appseparation.model.data.AppPage>>) object, fieldId);
    }
    return false;
  }
  private boolean onChangeMainViewModelPagerItems(androidx.lifecycle.LiveData<java.util.List<com.samsung.android.appseparation.model.data.AppPage>> MainViewModelPagerItems, int fieldId) {
    switch (fieldId) {
      // fieldId 0 marks bit 0x1 and returns true so the base class requests a rebind; other ids
      // are ignored.
      case 0: {
        synchronized(this) {
          mDirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    androidx.lifecycle.LiveData<java.util.List<com.samsung.android.appseparation.model.data.AppPage>> mainViewModelPagerItems = null;
    java.util.List<com.samsung.android.appseparation.model.data.App> launcherUtilityItems = null;
    com.samsung.android.appseparation.viewmodel.launcher.MainViewModel mMainViewModel = this.mMainViewModel;
    int launcherPagePage = 0;
    com.samsung.android.appseparation.model.data.AppPage mLauncherPage = this.mLauncherPage;
    java.util.List<com.samsung.android.appseparation.model.data.AppPage> mainViewModelPagerItemsGetValue = null;

    if ((dirtyFlags & 0xfL) != 0) {
        if (mMainViewModel != null) {
          // read MainViewModel.pagerItems
          mainViewModelPagerItems = mMainViewModel.getPagerItems();
        }
        // Re-points the slot 0 observer at whatever LiveData the current view model returns,
        // dropping the previous one; with no view model it passes null and nothing is observed.
        updateLiveDataRegistration(0, mainViewModelPagerItems);

        // A null page leaves launcherPagePage at 0, so convert is asked for page 0.
        if (mLauncherPage != null) {
          // read launcherPage.page
          launcherPagePage = mLauncherPage.getPage();
        }
        // A null view model, a null LiveData or an unset value hands convert a null list.
        if (mainViewModelPagerItems != null) {
          // read MainViewModel.pagerItems.getValue()
          mainViewModelPagerItemsGetValue = mainViewModelPagerItems.getValue();
        }
        // read com.samsung.android.appseparation.viewmodel.launcher.LauncherUtility.convert(launcherPagePage, MainViewModel.pagerItems.getValue())
        launcherUtilityItems = com.samsung.android.appseparation.viewmodel.launcher.LauncherUtility.convert(launcherPagePage, mainViewModelPagerItemsGetValue);
    }
    if ((dirtyFlags & 0xfL) != 0) {
      // Runs on every pass with any dirty bit set, replacing the recycler's items even when only
      // one input changed.
      BindingAdaptersKt.setRecyclerItems(this.recyclerView, launcherUtilityItems);
    }
  }
}

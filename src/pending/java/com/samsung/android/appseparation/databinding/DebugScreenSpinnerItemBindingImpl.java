/*
 * Shows the key of a DebugScreenData in textItem. setData or invalidateAll sets a bit in
 * mDirtyFlags and requests a rebind; executeBindings later takes and clears the flags under the
 * lock, reads getKey and writes it to the text view. The spinner is located by view id, but
 * nothing here binds it.
 */
package com.samsung.android.appseparation.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.samsung.android.appseparation.R;

public class DebugScreenSpinnerItemBindingImpl extends DebugScreenSpinnerItemBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Maps the spinner's view id to slot 2 of the bindings array; the root and textItem fill slots
    // 0 and 1 through binding tags, which the constructor then clears.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.spinner_item, 2);
  }

  @NonNull
  private final ConstraintLayout mboundView0;

  /**
   * Bit 0x1 marks new data and 0x2 a full invalidation; the initial -1 sets every bit until the
   * constructor's invalidateAll overwrites it.
   */
  private long mDirtyFlags = -1L;

  public DebugScreenSpinnerItemBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private DebugScreenSpinnerItemBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Zero local fields: nothing observable is watched, so onFieldChange always returns false.
    super(bindingComponent, root, 0
        , (android.widget.Spinner) bindings[2]
        , (android.widget.TextView) bindings[1]
        );
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.textItem.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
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
    // 3 is the id this binding uses for the data variable; any other id returns false to tell the
    // caller the variable was not taken.
    if (3 == variableId) {
      setData((com.samsung.android.appseparation.model.data.DebugScreenData) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setData(@Nullable com.samsung.android.appseparation.model.data.DebugScreenData Data) {
    this.mData = Data;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(3);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      default:
      return false;
    }
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String dataKey = null;
    com.samsung.android.appseparation.model.data.DebugScreenData Data = mData;

    // Mask 0x3 covers both bits, so either a new data object or invalidateAll refreshes the text;
    // with null data the text view receives null.
    if ((dirtyFlags & 0x3L) != 0) {
        if (Data != null) {
          // read data.key
          dataKey = Data.getKey();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      TextViewBindingAdapter.setText(this.textItem, dataKey);
    }
  }
}

/*
 * Ties the folder_fragment layout to one final field per view, including several custom launcher
 * views and many ConstraintLayout Guidelines, plus one bindable MainViewModel. The static inflate
 * and bind factories pass the layout id to ViewDataBinding, fall back to the default binding
 * component when none is given, and return the binding with every field filled. Setting the view
 * model goes through the abstract setMainViewModel of a concrete subclass; getMainViewModel only
 * reads the stored value.
 */
package com.samsung.android.appseparation.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.samsung.android.appseparation.R;
import com.samsung.android.appseparation.view.launcher.ExtendedEditText;
import com.samsung.android.appseparation.view.launcher.LauncherLayout;
import com.samsung.android.appseparation.view.launcher.PageIndicator;
import com.samsung.android.appseparation.viewmodel.launcher.MainViewModel;

public abstract class FolderFragmentBinding extends ViewDataBinding {
  /**
   * Each view field is annotated non-null, assigned once in the constructor and never reassigned,
   * so the references stay valid for the life of the binding.
   */
  @NonNull
  public final AppCompatImageView cancel;

  /**
   * Guidelines are invisible ConstraintLayout anchors that draw nothing; here they mostly come in
   * horizontal and vertical pairs, though name has only a vertical one and pager only a horizontal
   * one.
   */
  @NonNull
  public final Guideline cancelGuidelineHorizontal;

  @NonNull
  public final Guideline cancelGuidelineVertical;

  @NonNull
  public final AppCompatImageView color;

  @NonNull
  public final Guideline colorGuidelineHorizontal;

  @NonNull
  public final Guideline colorGuidelineVertical;

  /**
   * The six folderColor views are separate fields, not an array, so code that walks them has to
   * name folderColor1 through folderColor6 one by one.
   */
  @NonNull
  public final ImageView folderColor1;

  @NonNull
  public final ImageView folderColor2;

  @NonNull
  public final ImageView folderColor3;

  @NonNull
  public final ImageView folderColor4;

  @NonNull
  public final ImageView folderColor5;

  @NonNull
  public final ImageView folderColor6;

  /**
   * Typed as the app's ExtendedEditText, so callers reach its own methods without a cast; the same
   * holds for launcherLayout and pagerIndicator.
   */
  @NonNull
  public final ExtendedEditText folderName;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final Guideline iconGuidelineHorizontal;

  @NonNull
  public final Guideline iconGuidelineVertical;

  @NonNull
  public final Guideline indicatorGuidelineHorizontal;

  @NonNull
  public final Guideline indicatorGuidelineVertical;

  @NonNull
  public final AppCompatImageView knoxLogo;

  @NonNull
  public final LauncherLayout launcherLayout;

  @NonNull
  public final Guideline logoGuidelineHorizontal;

  @NonNull
  public final Guideline logoGuidelineVertical;

  @NonNull
  public final AppCompatImageView moreButton;

  @NonNull
  public final Guideline moreGuidelineHorizontal;

  @NonNull
  public final Guideline moreGuidelineVertical;

  /**
   * Space views take room in the layout but draw nothing; status below is a Space too.
   */
  @NonNull
  public final Space nameDescriptionSpace;

  @NonNull
  public final Guideline nameGuidelineVertical;

  @NonNull
  public final Guideline pagerGuidelineHorizontal;

  @NonNull
  public final PageIndicator pagerIndicator;

  @NonNull
  public final LinearLayout palette;

  @NonNull
  public final Guideline paletteGuidelineHorizontal;

  @NonNull
  public final Guideline paletteGuidelineVertical;

  @NonNull
  public final Guideline selectionUninstallLayoutGuidelineHorizontal;

  @NonNull
  public final Guideline selectionUninstallLayoutGuidelineVertical;

  @NonNull
  public final Space status;

  @NonNull
  public final AppCompatTextView textDisclosure;

  /**
   * A ViewPager2, which is built on a RecyclerView and shows no pages until it has an adapter;
   * none is set in this class.
   */
  @NonNull
  public final ViewPager2 viewPager;

  /**
   * The only bindable variable; it stays null until setMainViewModel runs.
   */
  @Bindable
  protected MainViewModel mMainViewModel;

  /**
   * Parameters follow the alphabetical order of the field names and must line up with the
   * subclass's argument list; swapping two Guideline arguments still compiles but stores the wrong
   * view.
   */
  protected FolderFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView cancel, Guideline cancelGuidelineHorizontal,
      Guideline cancelGuidelineVertical, AppCompatImageView color,
      Guideline colorGuidelineHorizontal, Guideline colorGuidelineVertical, ImageView folderColor1,
      ImageView folderColor2, ImageView folderColor3, ImageView folderColor4, ImageView folderColor5,
      ImageView folderColor6, ExtendedEditText folderName, AppCompatImageView icon,
      Guideline iconGuidelineHorizontal, Guideline iconGuidelineVertical,
      Guideline indicatorGuidelineHorizontal, Guideline indicatorGuidelineVertical,
      AppCompatImageView knoxLogo, LauncherLayout launcherLayout, Guideline logoGuidelineHorizontal,
      Guideline logoGuidelineVertical, AppCompatImageView moreButton, Guideline moreGuidelineHorizontal,
      Guideline moreGuidelineVertical, Space nameDescriptionSpace, Guideline nameGuidelineVertical,
      Guideline pagerGuidelineHorizontal, PageIndicator pagerIndicator, LinearLayout palette,
      Guideline paletteGuidelineHorizontal, Guideline paletteGuidelineVertical,
      Guideline selectionUninstallLayoutGuidelineHorizontal,
      Guideline selectionUninstallLayoutGuidelineVertical, Space status,
      AppCompatTextView textDisclosure, ViewPager2 viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancel = cancel;
    this.cancelGuidelineHorizontal = cancelGuidelineHorizontal;
    this.cancelGuidelineVertical = cancelGuidelineVertical;
    this.color = color;
    this.colorGuidelineHorizontal = colorGuidelineHorizontal;
    this.colorGuidelineVertical = colorGuidelineVertical;
    this.folderColor1 = folderColor1;
    this.folderColor2 = folderColor2;
    this.folderColor3 = folderColor3;
    this.folderColor4 = folderColor4;
    this.folderColor5 = folderColor5;
    this.folderColor6 = folderColor6;
    this.folderName = folderName;
    this.icon = icon;
    this.iconGuidelineHorizontal = iconGuidelineHorizontal;
    this.iconGuidelineVertical = iconGuidelineVertical;
    this.indicatorGuidelineHorizontal = indicatorGuidelineHorizontal;
    this.indicatorGuidelineVertical = indicatorGuidelineVertical;
    this.knoxLogo = knoxLogo;
    this.launcherLayout = launcherLayout;
    this.logoGuidelineHorizontal = logoGuidelineHorizontal;
    this.logoGuidelineVertical = logoGuidelineVertical;
    this.moreButton = moreButton;
    this.moreGuidelineHorizontal = moreGuidelineHorizontal;
    this.moreGuidelineVertical = moreGuidelineVertical;
    this.nameDescriptionSpace = nameDescriptionSpace;
    this.nameGuidelineVertical = nameGuidelineVertical;
    this.pagerGuidelineHorizontal = pagerGuidelineHorizontal;
    this.pagerIndicator = pagerIndicator;
    this.palette = palette;
    this.paletteGuidelineHorizontal = paletteGuidelineHorizontal;
    this.paletteGuidelineVertical = paletteGuidelineVertical;
    this.selectionUninstallLayoutGuidelineHorizontal = selectionUninstallLayoutGuidelineHorizontal;
    this.selectionUninstallLayoutGuidelineVertical = selectionUninstallLayoutGuidelineVertical;
    this.status = status;
    this.textDisclosure = textDisclosure;
    this.viewPager = viewPager;
  }

  /**
   * Declared abstract: storing the value and any view updates are the concrete subclass's job.
   */
  public abstract void setMainViewModel(@Nullable MainViewModel mainViewModel);

  @Nullable
  public MainViewModel getMainViewModel() {
    return mMainViewModel;
  }

  @NonNull
  public static FolderFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component; the overload below takes one explicitly.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FolderFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root still supplies layout parameters but the inflated view is not
    // added to it.
    return ViewDataBinding.<FolderFragmentBinding>inflateInternal(inflater, R.layout.folder_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static FolderFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FolderFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No root and no attach: the view comes back without a parent or layout parameters derived
    // from one.
    return ViewDataBinding.<FolderFragmentBinding>inflateInternal(inflater, R.layout.folder_fragment, null, false, component);
  }

  public static FolderFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FolderFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // view must be the root of an inflated folder_fragment layout, since bind looks up views for
    // that layout id.
    return (FolderFragmentBinding)bind(component, view, R.layout.folder_fragment);
  }
}

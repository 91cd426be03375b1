/*
 * Declares typed references to the bound views of the launcher_fragment layout, plus two view
 * model variables for that layout. The views include a folder name editor, six folder colour
 * swatches, action icons and ConstraintLayout guidelines. Callers inflate the binding through the
 * static methods and then pass in the view models through the two abstract setters. The view
 * references are final and set once in the constructor, while the view model fields can change
 * afterwards.
 */
package com.samsung.android.appseparation.launcher.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.samsung.android.appseparation.launcher.R;
import com.samsung.android.appseparation.launcher.view.ExtendedEditText;
import com.samsung.android.appseparation.launcher.viewmodel.SeparatedFolderLauncherViewModel;
import com.samsung.knox.launcher.viewmodel.LauncherViewModel;

public abstract class LauncherFragmentBinding extends ViewDataBinding {
    public final AppCompatImageView cancel;
    /**
     * Guidelines only position other views inside the ConstraintLayout and draw nothing
     * themselves.
     */
    public final Guideline cancelGuidelineVertical;
    public final AppCompatImageView color;
    public final Guideline colorGuidelineHorizontal;
    public final Guideline colorGuidelineVertical;
    public final ConstraintLayout constraintLayout;
    public final Guideline descriptionGuidelineHorizontal;
    public final Guideline descriptionGuidelineVertical;
    /**
     * The six swatches are separate fields rather than a collection, so code that handles all of
     * them must name each one.
     */
    public final ImageView folderColor1;
    public final ImageView folderColor2;
    public final ImageView folderColor3;
    public final ImageView folderColor4;
    public final ImageView folderColor5;
    public final ImageView folderColor6;
    public final ExtendedEditText folderName;
    public final Guideline moreGuidelineVertical;
    public final AppCompatImageView moreOptions;
    public final LinearLayout palette;
    public final Guideline paletteGuidelineVertical;
    public final AppCompatTextView textDisclosure;
    public final Guideline titleGuidelineHorizontal;
    public final Guideline titleGuidelineVertical;
    public final AppCompatImageView titleIcon;
    public final Guideline titleIconGuidelineHorizontal;
    public final Guideline titleIconGuidelineVertical;
    public final Guideline uninstallGuidelineHorizontal;
    public final Guideline uninstallGuidelineVertical;
    public final LinearLayout uninstallLayout;
    /**
     * Layout variables; unlike the view fields they are not final, and they stay null until
     * something sets them.
     */
    public LauncherViewModel mLauncherViewModel;
    public SeparatedFolderLauncherViewModel mSeparatedFolderLauncherViewModel;

    /**
     * The view arguments must come in the same order as the fields they fill, and the int is the
     * count of observed local fields passed to ViewDataBinding.
     */
    public LauncherFragmentBinding(Object obj, View view, int i, AppCompatImageView cancel, Guideline cancelGuidelineVertical, AppCompatImageView color, Guideline colorGuidelineHorizontal, Guideline colorGuidelineVertical, ConstraintLayout constraintLayout, Guideline descriptionGuidelineHorizontal, Guideline descriptionGuidelineVertical, ImageView folderColor1, ImageView folderColor2, ImageView folderColor3, ImageView folderColor4, ImageView folderColor5, ImageView folderColor6, ExtendedEditText folderName, Guideline moreGuidelineVertical, AppCompatImageView moreOptions, LinearLayout palette, Guideline paletteGuidelineVertical, AppCompatTextView textDisclosure, Guideline titleGuidelineHorizontal, Guideline titleGuidelineVertical, AppCompatImageView titleIcon, Guideline titleIconGuidelineHorizontal, Guideline titleIconGuidelineVertical, Guideline uninstallGuidelineHorizontal, Guideline uninstallGuidelineVertical, LinearLayout uninstallLayout) {
        super(obj, view, i);
        this.cancel = cancel;
        this.cancelGuidelineVertical = cancelGuidelineVertical;
        this.color = color;
        this.colorGuidelineHorizontal = colorGuidelineHorizontal;
        this.colorGuidelineVertical = colorGuidelineVertical;
        this.constraintLayout = constraintLayout;
        this.descriptionGuidelineHorizontal = descriptionGuidelineHorizontal;
        this.descriptionGuidelineVertical = descriptionGuidelineVertical;
        this.folderColor1 = folderColor1;
        this.folderColor2 = folderColor2;
        this.folderColor3 = folderColor3;
        this.folderColor4 = folderColor4;
        this.folderColor5 = folderColor5;
        this.folderColor6 = folderColor6;
        this.folderName = folderName;
        this.moreGuidelineVertical = moreGuidelineVertical;
        this.moreOptions = moreOptions;
        this.palette = palette;
        this.paletteGuidelineVertical = paletteGuidelineVertical;
        this.textDisclosure = textDisclosure;
        this.titleGuidelineHorizontal = titleGuidelineHorizontal;
        this.titleGuidelineVertical = titleGuidelineVertical;
        this.titleIcon = titleIcon;
        this.titleIconGuidelineHorizontal = titleIconGuidelineHorizontal;
        this.titleIconGuidelineVertical = titleIconGuidelineVertical;
        this.uninstallGuidelineHorizontal = uninstallGuidelineHorizontal;
        this.uninstallGuidelineVertical = uninstallGuidelineVertical;
        this.uninstallLayout = uninstallLayout;
    }

    /**
     * Uses the app-wide default DataBindingComponent, which is null when none has been set.
     */
    public static LauncherFragmentBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LauncherFragmentBinding inflate(LayoutInflater layoutInflater, Object obj) {
        // Inflates with no parent and without attaching, so the caller must return or attach the
        // root view itself.
        return (LauncherFragmentBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.launcher_fragment, null, false, obj);
    }

    /**
     * Setters are the supported way to change the variables; being abstract, they leave storage
     * and rebinding to a concrete subclass.
     */
    public abstract void setLauncherViewModel(LauncherViewModel launcherViewModel);

    public abstract void setSeparatedFolderLauncherViewModel(SeparatedFolderLauncherViewModel separatedFolderLauncherViewModel);
}

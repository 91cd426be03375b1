/*
 * Builds and updates a MaterialButton's background as one RippleDrawable: its content layer is an
 * InsetDrawable around a LayerDrawable of two g_2 layers, and its mask is a third g_2 kept in
 * innerDrawable. The public fields hold the colors, widths, insets and elevation that
 * rebuildBackground reads. updateShape, updateTint and updatePadding then reach back into that
 * layer tree through getBackgroundDrawable and getRippleShape instead of keeping their own
 * references. Those getters return null until rebuildBackground has set rippleDrawable, so before
 * the first build the update methods change only fields.
 */
package ui.button;

import T.M_2;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;

import com.google.android.material.button.MaterialButton;

import d2.f_2;
import d2.g_2;
import d2.k;
import d2.u_2;

import java.util.WeakHashMap;

import util.ThrowableStrings;

// A helper class to configure a MaterialButton with surface coloring, elevation shadow, a colored border, and ripple effect.
public final class MaterialButtonHelper {

    public ColorStateList tintList;
    public PorterDuff.Mode tintMode;
    public ColorStateList strokeColor;
    public int strokeWidth;
    public ColorStateList rippleColor;
    /**
     * Shape given to every g_2 that rebuildBackground creates; updateShape replaces it and pushes
     * it into the existing layers.
     */
    public k shapeModel;
    public g_2 innerDrawable;
    public int insetTop;
    public int insetBottom;
    public int insetLeft;
    public int insetRight;
    public int cornerRadius;
    public int elevation;
    public RippleDrawable rippleDrawable;
    public final MaterialButton button;
    public boolean checkable;
    public boolean useThemeRipple = false;
    /**
     * Read only by updatePadding: while false, each padding change rebuilds the whole background.
     */
    public boolean built = false;
    public boolean invalidated = false;
    public boolean visible = true;

    public MaterialButtonHelper(MaterialButton materialButton, k shapeAppearanceModel) {
        button = materialButton;
        shapeModel = shapeAppearanceModel;
    }

    // Returns the ripple's mask layer, if there is one
    public final u_2 getRippleShape() {
        LayerDrawable layerDrawable = rippleDrawable;
        // A ripple with at most one layer has no mask, so null is returned; with two layers, as
        // built here, the mask is layer 1, and with more it is taken from layer 2.
        return (layerDrawable == null || layerDrawable.getNumberOfLayers() <= 1)
                ? null
                : (rippleDrawable.getNumberOfLayers() > 2
                        ? (u_2) rippleDrawable.getDrawable(2)
                        : (u_2) rippleDrawable.getDrawable(1));
    }

    // Extracts either the inner surface or the border stroke drawable from the combined layers
    public final g_2 getBackgroundDrawable(boolean inset) {
        LayerDrawable layerDrawable = rippleDrawable;
        // Layer 0 is the InsetDrawable from rebuildBackground; inset true returns the inner
        // LayerDrawable's first layer, the one tinted 0 on build, and false returns its second,
        // tinted from tintList. The casts depend on exactly that structure.
        return (layerDrawable != null && layerDrawable.getNumberOfLayers() > 0)
                ? (g_2) ((LayerDrawable)
                                ((InsetDrawable) rippleDrawable.getDrawable(0))
                                        .getDrawable())
                        .getDrawable(inset ? 0 : 1)
                : null;
    }

    // Updates the shape model of the background, border, and ripple drawables
    public final void updateShape(k shapeAppearanceModel) {
        // Stored first so a later rebuildBackground uses the new shape even when no drawables
        // exist yet and every lookup below returns null.
        shapeModel = shapeAppearanceModel;
        g_2 bgDrawable = getBackgroundDrawable(false);
        if (bgDrawable != null) {
            bgDrawable.setShapeAppearanceModel(shapeAppearanceModel);
        }
        g_2 bgDrawable2 = getBackgroundDrawable(true);
        if (bgDrawable2 != null) {
            bgDrawable2.setShapeAppearanceModel(shapeAppearanceModel);
        }
        u_2 rippleShape = getRippleShape();
        if (rippleShape != null) {
            rippleShape.setShapeAppearanceModel(shapeAppearanceModel);
        }
    }

    // Updates the top and bottom insets and shifts the button's padding by the difference
    public final void updatePadding(int topPadding, int bottomPadding) {
        MaterialButton materialButton = button;
        WeakHashMap weakHashMap = M_2.a;
        int startPadding = materialButton.getPaddingStart();
        int topPaddingCur = materialButton.getPaddingTop();
        int endPadding = materialButton.getPaddingEnd();
        int bottomPaddingCur = materialButton.getPaddingBottom();
        // Old insets are saved before being overwritten so the padding moves by the change only.
        // Example: top padding 20, old insetTop 6, new 10 gives 20 + 10 - 6 = 24.
        int insetTopCur = insetTop;
        int insetBottomCur = insetBottom;
        insetBottom = bottomPadding;
        insetTop = topPadding;
        // The rebuild has to come after the inset assignment because the new InsetDrawable reads
        // insetTop and insetBottom.
        if (!built) {
            rebuildBackground();
        }
        materialButton.setPaddingRelative(
                startPadding,
                topPaddingCur + topPadding - insetTopCur,
                endPadding,
                bottomPaddingCur + bottomPadding - insetBottomCur);
    }

    // Reconstructs the layered background, border, ripple, and shadow components of the button
    public final void rebuildBackground() {
        g_2 bgDrawable = new g_2(shapeModel);
        MaterialButton materialButton = button;
        bgDrawable.i(materialButton.getContext());
        bgDrawable.setTintList(tintList);
        PorterDuff.Mode tintMode = this.tintMode;
        if (tintMode != null) {
            bgDrawable.setTintMode(tintMode);
        }
        // The cornerRadius field goes into the state's j, and rippleColor into its d; d is
        // compared by reference, so an equal but distinct ColorStateList still triggers
        // onStateChange.
        float cornerRadius = (float) this.cornerRadius;
        ColorStateList strokeColor = rippleColor;
        f_2 state = bgDrawable.d;
        state.j = cornerRadius;
        bgDrawable.invalidateSelf();
        if (state.d != strokeColor) {
            state.d = strokeColor;
            bgDrawable.onStateChange(bgDrawable.getState());
        }
        g_2 borderDrawable = new g_2(shapeModel);
        borderDrawable.setTint(0);
        // Same cornerRadius value as above; unless useThemeRipple is set, this layer's d becomes a
        // ColorStateList of color 0, fully transparent.
        float borderWidth = (float) cornerRadius;
        int color = 0;
        if (useThemeRipple) {
            color = ThrowableStrings.resolveColor(materialButton, 2130968882);
        }
        f_2 strokeColorCur = borderDrawable.d;
        strokeColorCur.j = borderWidth;
        borderDrawable.invalidateSelf();
        ColorStateList strokeColor2 = ColorStateList.valueOf(color);
        if (strokeColorCur.d != strokeColor2) {
            strokeColorCur.d = strokeColor2;
            borderDrawable.onStateChange(borderDrawable.getState());
        }
        innerDrawable = new g_2(shapeModel);
        innerDrawable.setTint(-1);
        // The strokeColor field becomes the ripple's color; null falls back to transparent because
        // RippleDrawable rejects a null color.
        ColorStateList rippleColor = this.strokeColor;
        if (rippleColor == null) {
            rippleColor = ColorStateList.valueOf(0);
        }
        // The layer order fixed here is what getBackgroundDrawable and getRippleShape rely on: the
        // InsetDrawable is content, innerDrawable the mask, and the border layer sits beneath the
        // tinted one.
        RippleDrawable rd = new RippleDrawable(rippleColor, new InsetDrawable(new LayerDrawable(new Drawable[]{borderDrawable, bgDrawable}), insetLeft, insetTop, insetRight, insetBottom), innerDrawable);
        // rippleDrawable must be assigned before getBackgroundDrawable below, which reads this
        // field.
        rippleDrawable = rd;
        materialButton.setInternalBackground(rd);
        g_2 bgDrawable2 = getBackgroundDrawable(false);
        if (bgDrawable2 != null) {
            // Elevation and the button's current drawable state go to the tinted layer only, so it
            // starts in the button's present state.
            bgDrawable2.j(elevation);
            bgDrawable2.setState(materialButton.getDrawableState());
        }
    }

    // Reapplies the stroke to the background and surface drawables
    public final void updateTint() {
        // Mutates the existing layers in place rather than rebuilding; with no background built,
        // both lookups are null and nothing changes.
        g_2 bgDrawable = getBackgroundDrawable(false);
        g_2 bgDrawable2 = getBackgroundDrawable(true);
        if (bgDrawable != null) {
            float cornerRadius = (float) this.cornerRadius;
            ColorStateList rippleColor = this.rippleColor;
            f_2 state = bgDrawable.d;
            state.j = cornerRadius;
            bgDrawable.invalidateSelf();
            if (state.d != rippleColor) {
                state.d = rippleColor;
                bgDrawable.onStateChange(bgDrawable.getState());
            }
            if (bgDrawable2 != null) {
                // The local float copy of cornerRadius, so both layers get the same j value, as in
                // rebuildBackground.
                float borderWidth = (float) cornerRadius;
                int color = 0;
                if (useThemeRipple) {
                    color = ThrowableStrings.resolveColor(button, 2130968882);
                }
                f_2 strokeColor = bgDrawable2.d;
                strokeColor.j = borderWidth;
                bgDrawable2.invalidateSelf();
                ColorStateList strokeColor2 = ColorStateList.valueOf(color);
                if (strokeColor.d != strokeColor2) {
                    strokeColor.d = strokeColor2;
                    bgDrawable2.onStateChange(bgDrawable2.getState());
                }
            }
        }
    }
}

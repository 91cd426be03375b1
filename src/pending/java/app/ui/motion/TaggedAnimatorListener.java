/*
 * A single AnimatorListenerAdapter that serves many unrelated animations; the kind given at
 * construction picks the branch, and each branch casts target to its own type. The end callback
 * does each kind's cleanup. Depending on kind, it resets a translation and finishes a
 * window-insets animation controller, clears a stored reference, flips a flag, or restores
 * wrap-content height. Other kinds restart an animator, remove this listener, reapply tint lists,
 * or re-enable a view. Kind 6 also sets tint colours at start, and kind 7 treats cancel the same
 * as end.
 */
package app.ui.motion;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.res.ColorStateList;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsetsAnimationController;

import androidx.appcompat.widget.ActionBarOverlayLayout;
import androidx.picker.eyeDropper.SeslEyeDropperActivity;

import com.google.android.material.appbar.SeslImmersiveScrollBehavior;
import com.google.android.material.behavior.HideBottomViewOnScrollBehavior;
import com.google.android.material.chip.SeslChipGroup;

import java.util.ArrayList;

public final class TaggedAnimatorListener extends AnimatorListenerAdapter {
    /**
     * Values 0 to 7 have their own end branches. Any other value takes the default branch, which
     * expects an eye-dropper activity as the target.
     */
    public final int kind;
    public final Object target;

    public TaggedAnimatorListener(int kind, Object obj) {
        super();
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        switch (this.kind) {
            case 7:
                ActionBarOverlayLayout overlayLayout = (ActionBarOverlayLayout) this.target;
                // A cancel gets the same reset as an end, so the layout is left in the same state
                // however the animation stops.
                overlayLayout.C = null;
                overlayLayout.m = false;
                return;
            default:
                super.onAnimationCancel(animation);
                return;
        }
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        switch (this.kind) {
            case 0:
                super.onAnimationEnd(animation);
                SeslImmersiveScrollBehavior behavior = (SeslImmersiveScrollBehavior) this.target;
                View targetView = behavior.J;
                if (targetView != null) {
                    // Returns the animated view to its untranslated position once the animation is
                    // done.
                    targetView.setTranslationY(0.0f);
                }
                WindowInsetsAnimationController controller = behavior.T;
                if (controller != null) {
                    // finish(true) ends the insets animation in its shown state.
                    controller.finish(true);
                    return;
                }
                return;
            case 1:  // HideBottomViewOnScrollBehavior: reset animation reference
                ((HideBottomViewOnScrollBehavior) this.target).h = null;
                return;
            case 2:  // RecyclerView: toggle state
                ((androidx.recyclerview.widget.s_2) this.target).v ^= true;
                return;
            case 3:  // ChipGroup: reset to wrap_content
                super.onAnimationEnd(animation);
                SeslChipGroup chipGroup = (SeslChipGroup) this.target;
                ViewGroup.LayoutParams params = chipGroup.getLayoutParams();
                // -2 is ViewGroup.LayoutParams.WRAP_CONTENT, so after the height animation the
                // group sizes to its content again. setLayoutParams is what makes the new height
                // take effect.
                params.height = -2;
                chipGroup.q = 0;
                chipGroup.setLayoutParams(params);
                return;
            case 4:  // restart the animation
                h2.h_2 holder = (h2.h_2) this.target;
                // q runs before r is started again, so each end of the animation starts another
                // run after the holder's own step.
                holder.q();
                holder.r.start();
                return;
            case 5:  // notify completion and remove listener
                l1.v_2 item = (l1.v_2) this.target;
                item.n();
                // Removing itself makes the listener fire once; later runs of the same animator no
                // longer call n.
                animation.removeListener(this);
                return;
            case 6:  // apply each entry's tint list
                m1.f_2 host = (m1.f_2) this.target;
                // Copies h into a new list, so the loop walks a snapshot that setTintList cannot
                // disturb.
                ArrayList tintList = new ArrayList(host.h);
                int size = tintList.size();
                for (int i = 0; i < size; i++) {
                    R1.a_2 entry = (R1.a_2) tintList.get(i);
                    ColorStateList colorStateList = entry.b.r;
                    if (colorStateList != null) {
                        // Every entry with a non-null list calls setTintList on the same host, so
                        // the last such entry wins. For example, with three entries where only the
                        // first and third have lists, the third's list is the one left set.
                        host.setTintList(colorStateList);
                    }
                }
                return;
            case 7:
                ActionBarOverlayLayout overlayLayout = (ActionBarOverlayLayout) this.target;
                // Both C and m are reset here, matching onAnimationCancel.
                overlayLayout.C = null;
                overlayLayout.m = false;
                return;
            default:
                SeslEyeDropperActivity eyeDropper = (SeslEyeDropperActivity) this.target;
                // Makes the e view clickable and enabled again once the animation has finished.
                eyeDropper.e.setClickable(true);
                eyeDropper.e.setEnabled(true);
                return;
        }
    }

    @Override
    public void onAnimationStart(Animator animation) {
        switch (this.kind) {
            case 6:
                m1.f_2 host = (m1.f_2) this.target;
                ArrayList tintList = new ArrayList(host.h);
                int size = tintList.size();
                for (int i = 0; i < size; i++) {
                    R1.c_2 state = ((R1.a_2) tintList.get(i)).b;
                    ColorStateList colorStateList = state.r;
                    if (colorStateList != null) {
                        // At start a single colour is set: the one the list gives for state v, or
                        // its default colour when v has no match. The end branch then applies the
                        // full list.
                        host.setTint(colorStateList.getColorForState(state.v,
                                colorStateList.getDefaultColor()));
                    }
                }
                return;
            default:
                super.onAnimationStart(animation);
                return;
        }
    }
}

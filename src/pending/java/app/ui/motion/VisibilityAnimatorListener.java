/*
 * Serves several animation end actions chosen by the kind given at construction, with target and
 * owner cast to different types for each kind. Kind 0 takes the view an ObjectAnimator animated
 * and, when the animation ends, removes it from the FrameLayout held in the owner's d field. Any
 * other kind calls h on the target with the a4.n_2.a value and an action built from the owner: c_2
 * for kind 1 and e_2 otherwise.
 */
package app.ui.motion;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;
import android.widget.FrameLayout;

public final class VisibilityAnimatorListener implements Animator.AnimatorListener {

    /**
     * 0 and 1 have their own end branches, and any other value takes the default branch. The other
     * callbacks branch only on kind 0.
     */
    public final int kind;
    public final Object target;
    public final Object owner;

    private void onFadeIn(Animator animation) {
    }

    private void onFadeOut(Animator animation) {
    }

    private void onScaleIn(Animator animation) {
    }

    private void onScaleOut(Animator animation) {
    }

    private void onSlideIn(Animator animation) {
    }

    private void onSlideOut(Animator animation) {
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
        switch (this.kind) {
            case 0:
                p4.k.e("animation", animation);
                return;
            default:
                return;
        }
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        switch (this.kind) {
            case 0: // remove the animated view from its container
                p4.k.e("animation", animation);
                // The target here is the ObjectAnimator, not the view. The animator's own target
                // is the view to remove, and a target that is not a View is left in place.
                Object targetValue = ((ObjectAnimator) target).getTarget();
                View overlayView = targetValue instanceof View ? (View) targetValue : null;
                if (overlayView != null) {
                    // The owner's d field must hold a FrameLayout, otherwise the cast throws
                    // ClassCastException when the animation ends.
                    FrameLayout container = (FrameLayout) ((B1.c_2) owner).d;
                    container.removeView(overlayView);
                }
                return;
            case 1:
                a4.n_2 unit = a4.n_2.a;
                // Kind 1 wraps the owner in c_2, while the default branch wraps it in e_2. Both
                // pass 1 with the owner and hand the same a4.n_2.a value to h on the target.
                N0.c_2 action = new N0.c_2((N0.d_2) owner, 1);
                ((G5.g_2) target).h(unit, action);
                return;
            default:
                a4.n_2 unit2 = a4.n_2.a;
                N0.e_2 action2 = new N0.e_2((N0.d_2) owner, 1);
                ((G5.g_2) target).h(unit2, action2);
                return;
        }
    }

    @Override
    public final void onAnimationRepeat(Animator animation) {
        switch (this.kind) {
            case 0:
                p4.k.e("animation", animation);
                return;
            default:
                return;
        }
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        switch (this.kind) {
            case 0:
                p4.k.e("animation", animation);
                return;
            default:
                return;
        }
    }

    public VisibilityAnimatorListener(int kind, Object target, Object owner) {
        this.kind = kind;
        this.target = target;
        this.owner = owner;
    }
}

/*
 * Holds a view at a target vertical offset from the position its last layout gave it. It moves the
 * view by the difference between the wanted shift and the current shift, and pulls any horizontal
 * shift back to zero.
 */
package app.ui.motion;

import T.M_2;

import android.view.View;

import java.util.WeakHashMap;

public final class ViewOffsetHelper {
    public final View view;
    public int layoutTop;
    public int layoutLeft;
    public int targetOffset;

    public ViewOffsetHelper(View view) {
        this.view = view;
    }

    public final void applyOffsets() {
        // For example, with layoutTop at 100, the current top at 110 and targetOffset at 30, the
        // view moves down 20 to top 130.
        int offsetY = targetOffset - (view.getTop() - layoutTop);
        WeakHashMap weakMap = M_2.a;
        view.offsetTopAndBottom(offsetY);
        view.offsetLeftAndRight(0 - (view.getLeft() - layoutLeft));
    }

    /**
     * Returns false and moves nothing when the offset is unchanged.
     */
    public final boolean setTargetOffset(int offset) {
        if (targetOffset != offset) {
            targetOffset = offset;
            applyOffsets();
            return true;
        }
        return false;
    }
}

// Stand-in for androidx.viewbinding's ViewBindings: the child lookup the view-binding classes call.
package androidx.viewbinding;

import android.view.View;
import android.view.ViewGroup;

/** Lookup helpers for view-binding classes. */
public final class ViewBindings {
    private ViewBindings() {
    }

    /**
     * Finds the first view with the given id among the descendants of rootView, not rootView itself
     * (the root is reached through the binding's getRoot). Returns null when rootView has no
     * children or no descendant carries the id.
     */
    @SuppressWarnings("unchecked")
    public static <T extends View> T findChildViewById(View rootView, int id) {
        if (!(rootView instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) rootView;
        for (int i = 0, count = group.getChildCount(); i < count; i++) {
            View found = group.getChildAt(i).findViewById(id);
            if (found != null) {
                return (T) found;
            }
        }
        return null;
    }
}

// Stand-in for androidx.viewbinding's ViewBinding: the one member the binding classes implement.
package androidx.viewbinding;

import android.view.View;

/** A class that holds the views of one inflated layout. */
public interface ViewBinding {
    /** The outermost view of the layout. */
    View getRoot();
}

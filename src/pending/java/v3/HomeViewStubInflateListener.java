/*
 * Forwards a view stub's inflate event, with the stub and its inflated view, either to the home
 * activity's bottom bar setup or to the home fragment's select-all layout setup.
 */
package v3;

import android.view.View;
import android.view.ViewStub;

import com.samsung.knox.launcher.home.view.HomeActivityBase;
import com.samsung.knox.launcher.home.view.HomeFragmentBase;

public final class HomeViewStubInflateListener implements ViewStub.OnInflateListener {
    public final /* synthetic */ int kind;
    /**
     * Must be a home activity for kind 0 and a home fragment for any other kind; the mismatch is
     * only caught as a ClassCastException when the stub inflates.
     */
    public final /* synthetic */ Object owner;

    public /* synthetic */ HomeViewStubInflateListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onInflate(ViewStub p0, View p1) {
        int kind = this.kind;
        Object owner = this.owner;
        // Any kind other than 0 treats the owner as a fragment.
        switch (kind) {
            case 0:
                HomeActivityBase.onBottomBarInflated((HomeActivityBase) owner, p0, p1);
                return;
            default:
                HomeFragmentBase.onSelectAllLayoutInflated((HomeFragmentBase) owner, p0, p1);
                return;
        }
    }
}

package v3;

import com.samsung.knox.launcher.home.view.HomeFragmentBase;

import o4.Function0;

/**
 * Supplies a value lazily from a home fragment, either creating its back-press callback (kind 0)
 * or running its recycler layout-completed step (any other kind).
 */
public final class HomeFragmentProvider implements Function0 {
    public final /* synthetic */ int kind;
    public final /* synthetic */ HomeFragmentBase fragment;

    public /* synthetic */ HomeFragmentProvider(HomeFragmentBase fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        HomeFragmentBase f = fragment;
        switch (kind) {
            case 0:
                return HomeFragmentBase.createOnBackPressedCallback(f);
            // Any kind other than 0, including negatives, runs the layout-completed step.
            default:
                return HomeFragmentBase.onRecyclerLayoutCompleted(f);
        }
    }
}

/*
 * Lazily resolves a value for a move-to-home view by kind: the folder view model for 0, the
 * launcher state view model for 1, and the view binding for any other kind.
 */
package v3;

import com.samsung.knox.launcher.home.view.MoveToHomeView;

import o4.Function0;

public final class MoveToHomeProvider implements Function0 {
    public final /* synthetic */ int kind;
    public final /* synthetic */ MoveToHomeView moveView;

    public /* synthetic */ MoveToHomeProvider(MoveToHomeView moveView, int kind) {
        this.kind = kind;
        this.moveView = moveView;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        MoveToHomeView m = moveView;
        // Each call resolves again through the view's static method; nothing is cached in this
        // object.
        switch (kind) {
            case 0:
                return MoveToHomeView.resolveFolderViewModel(m);
            case 1:
                return MoveToHomeView.resolveLauncherStateViewModel(m);
            default:
                return MoveToHomeView.resolveViewBinding(m);
        }
    }
}

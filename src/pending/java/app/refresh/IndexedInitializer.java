/*
 * Defers four worker-based lookups behind a no-argument invoke, choosing one by the kind fixed at
 * construction: kinds 0, 1 and 2 each call their own static helper with the stored worker, and
 * every other kind, negatives included, builds a user-removed receiver.
 */
package app.refresh;

import com.samsung.android.appseparation.provisioning.worker.ProfileRefreshWorker;

import functions.Function0;

// Value factories of the profile refresh worker, selected by kind
public final class IndexedInitializer implements Function0 {

    public final int kind;
    public final ProfileRefreshWorker worker;

    public IndexedInitializer(ProfileRefreshWorker profileRefreshWorker, int i) {
        kind = i;
        worker = profileRefreshWorker;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return ProfileRefreshWorker.readMyUserId(worker);
            case 1:
                return ProfileRefreshWorker.readProfileId(worker);
            case 2:
                return ProfileRefreshWorker.newUserStoppedReceiver(worker);
            default:
                return ProfileRefreshWorker.newUserRemovedReceiver(worker);
        }
    }
}

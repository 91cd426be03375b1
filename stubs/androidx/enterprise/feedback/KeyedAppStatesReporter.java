// Stands in for androidx.enterprise.feedback.KeyedAppStatesReporter of androidx.enterprise:enterprise-feedback,
// which Maven Central does not serve. Instead of sending states to the device policy controller it records
// them in memory, where getReportedStates() reads them back, and reports STATUS_SUCCESS.
package androidx.enterprise.feedback;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.Executor;

public abstract class KeyedAppStatesReporter {
    private static final List<KeyedAppState> reportedStates = new ArrayList<>();

    public static KeyedAppStatesReporter create(Context context) {
        return create(context, Runnable::run);
    }

    public static KeyedAppStatesReporter create(Context context, Executor executor) {
        return new KeyedAppStatesReporter() {};
    }

    /** Every state set so far, oldest first. */
    public static synchronized List<KeyedAppState> getReportedStates() {
        return new ArrayList<>(reportedStates);
    }

    public static synchronized void clearReportedStates() {
        reportedStates.clear();
    }

    public void setStates(Collection<KeyedAppState> states, KeyedAppStatesCallback callback) {
        synchronized (KeyedAppStatesReporter.class) {
            reportedStates.addAll(states);
        }
        if (callback != null) {
            callback.onResult(KeyedAppStatesCallback.STATUS_SUCCESS, null);
        }
    }

    public void setStatesImmediate(Collection<KeyedAppState> states, KeyedAppStatesCallback callback) {
        setStates(states, callback);
    }
}

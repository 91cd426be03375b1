// Stand-in for the device maker's enterprise SDK binder interface of this name: only the members this app calls.
package com.samsung.android.knox.container;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface IRCPPolicy extends IInterface {
    /** An in-process service extends this; asInterface finds it on its binder. */
    abstract class Stub extends Binder implements IRCPPolicy {
        private static final String DESCRIPTOR = "com.samsung.android.knox.container.IRCPPolicy";

        /**
         * No onTransact override: unlike a generated AIDL Stub, no call from another process is
         * dispatched.
         */
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /** Null for a null binder or one that serves no IRCPPolicy in this process. */
        public static IRCPPolicy asInterface(IBinder obj) {
            if (obj == null) return null;
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            return local instanceof IRCPPolicy ? (IRCPPolicy) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}

// Stand-in for the device maker's enterprise SDK binder interface of this name: only the members this app calls.
package com.samsung.android.knox.container;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface IKnoxContainerManager extends IInterface {
    boolean isSettingsOptionEnabledInternal(int userId, String option, boolean defaultValue)
            throws RemoteException;

    /** An in-process service extends this; asInterface finds it on its binder. */
    abstract class Stub extends Binder implements IKnoxContainerManager {
        private static final String DESCRIPTOR = "com.samsung.android.knox.container.IKnoxContainerManager";

        /**
         * onTransact is not overridden, so unlike a generated AIDL Stub, calls from another
         * process reach none of these methods.
         */
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /** Null for a null binder or one that serves no IKnoxContainerManager in this process. */
        public static IKnoxContainerManager asInterface(IBinder obj) {
            if (obj == null) return null;
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            return local instanceof IKnoxContainerManager ? (IKnoxContainerManager) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}

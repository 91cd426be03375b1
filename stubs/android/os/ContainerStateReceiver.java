// Stand-in for the device maker's framework class of this name: only the members this app calls.
package android.os;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/** A receiver of container state broadcasts; subclasses handle each intent in onReceive. */
public abstract class ContainerStateReceiver extends BroadcastReceiver {
    public ContainerStateReceiver() {
    }

    @Override
    public abstract void onReceive(Context context, Intent intent);
}

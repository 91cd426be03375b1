// Generated-style class the data binding compiler would write: the long-click callback of com.samsung.android.appseparation's binding layouts.
package com.samsung.android.appseparation.generated.callback;

/**
 * Forwards a long click to the binding that owns it (its Listener), with the source id the binding
 * gave at construction; the binding's answer is the long click's result.
 */
public final class OnLongClickListener implements android.view.View.OnLongClickListener {
    /**
     * Fixed at construction, so all long clicks on the view go to this one binding.
     */
    final Listener mListener;
    /**
     * Lets one binding method tell several long-click expressions apart, for example id 3 versus
     * id 4.
     */
    final int mSourceId;

    public OnLongClickListener(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public boolean onLongClick(android.view.View callbackArg_0) {
        // Returning true marks the long click as consumed, so the view performs no ordinary click
        // when the touch ends.
        return mListener._internalCallbackOnLongClick(mSourceId, callbackArg_0);
    }

    public interface Listener {
        boolean _internalCallbackOnLongClick(int sourceId, android.view.View callbackArg_0);
    }
}

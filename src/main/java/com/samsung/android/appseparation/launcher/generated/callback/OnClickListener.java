// Generated-style class the data binding compiler would write: the click callback of com.samsung.android.appseparation.launcher's binding layouts.
package com.samsung.android.appseparation.launcher.generated.callback;

/**
 * Forwards a click to the binding that owns it (its Listener), with the source id the binding gave
 * at construction so one binding can tell its click expressions apart.
 */
public final class OnClickListener implements android.view.View.OnClickListener {
    /**
     * The binding that built this listener; the click is only passed on, never handled here.
     */
    final Listener mListener;
    /**
     * Distinguishes the click expressions of one launcher binding, for example source id 1 for one
     * view and 2 for another.
     */
    final int mSourceId;

    public OnClickListener(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onClick(android.view.View callbackArg_0) {
        mListener._internalCallbackOnClick(mSourceId, callbackArg_0);
    }

    /**
     * The binding implements this and switches on sourceId; the clicked view is passed along
     * unchanged.
     */
    public interface Listener {
        void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0);
    }
}

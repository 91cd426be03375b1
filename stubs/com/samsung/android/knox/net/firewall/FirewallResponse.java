// Stand-in for the device maker's enterprise SDK class of this name: only the members this app calls.
package com.samsung.android.knox.net.firewall;

/** The outcome of one firewall call. */
public class FirewallResponse {
    public enum Result { SUCCESS, NO_CHANGES, FAILED }

    private final Result result;

    public FirewallResponse(Result result) {
        this.result = result;
    }

    public Result getResult() {
        return result;
    }
}

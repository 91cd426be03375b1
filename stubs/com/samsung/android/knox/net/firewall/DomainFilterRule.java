// Stand-in for the device maker's enterprise SDK class of this name: only the members this app calls.
package com.samsung.android.knox.net.firewall;

import com.samsung.android.knox.AppIdentity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Allowed and denied domains for one app. */
public class DomainFilterRule {
    /** Passed to Firewall.removeDomainFilterRules to remove every rule. */
    public static final List<DomainFilterRule> CLEAR_ALL =
            Collections.unmodifiableList(new ArrayList<DomainFilterRule>());

    private final AppIdentity application;
    private List<String> allowDomains = new ArrayList<>();
    private List<String> denyDomains = new ArrayList<>();

    public DomainFilterRule(AppIdentity application) {
        this.application = application;
    }

    public AppIdentity getApplication() {
        return application;
    }

    public List<String> getAllowDomains() {
        return allowDomains;
    }

    public void setAllowDomains(List<String> allowDomains) {
        this.allowDomains = allowDomains == null ? new ArrayList<String>() : new ArrayList<>(allowDomains);
    }

    public List<String> getDenyDomains() {
        return denyDomains;
    }

    public void setDenyDomains(List<String> denyDomains) {
        this.denyDomains = denyDomains == null ? new ArrayList<String>() : new ArrayList<>(denyDomains);
    }
}

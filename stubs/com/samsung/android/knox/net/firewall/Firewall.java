// Stand-in for the device maker's enterprise SDK class of this name: only the members this app calls.
package com.samsung.android.knox.net.firewall;

import com.samsung.android.knox.AppIdentity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** Keeps the domain filter rules in memory, merged per package name; nothing is filtered. */
public class Firewall {
    private final Map<String, Set<String>> allowDomains = new LinkedHashMap<>();
    private final Map<String, Set<String>> denyDomains = new LinkedHashMap<>();

    /** One response per rule: SUCCESS if it added a domain, NO_CHANGES if all were there already. */
    public synchronized FirewallResponse[] addDomainFilterRules(List<DomainFilterRule> rules) {
        // No caller permission is checked before the rules change; the device's class throws
        // SecurityException when the caller lacks its firewall permission.
        if (rules == null || rules.isEmpty()) {
            return new FirewallResponse[] {new FirewallResponse(FirewallResponse.Result.FAILED)};
        }
        FirewallResponse[] responses = new FirewallResponse[rules.size()];
        for (int i = 0; i < rules.size(); i++) {
            DomainFilterRule rule = rules.get(i);
            String packageName = packageNameOf(rule);
            if (packageName == null) {
                responses[i] = new FirewallResponse(FirewallResponse.Result.FAILED);
                continue;
            }
            boolean changed = domainsOf(allowDomains, packageName).addAll(rule.getAllowDomains());
            changed |= domainsOf(denyDomains, packageName).addAll(rule.getDenyDomains());
            responses[i] = new FirewallResponse(
                    changed ? FirewallResponse.Result.SUCCESS : FirewallResponse.Result.NO_CHANGES);
        }
        return responses;
    }

    /** DomainFilterRule.CLEAR_ALL removes every rule; otherwise each rule's domains are removed. */
    public synchronized FirewallResponse[] removeDomainFilterRules(List<DomainFilterRule> rules) {
        if (rules == DomainFilterRule.CLEAR_ALL) {
            boolean changed = !allowDomains.isEmpty() || !denyDomains.isEmpty();
            allowDomains.clear();
            denyDomains.clear();
            return new FirewallResponse[] {new FirewallResponse(
                    changed ? FirewallResponse.Result.SUCCESS : FirewallResponse.Result.NO_CHANGES)};
        }
        if (rules == null || rules.isEmpty()) {
            return new FirewallResponse[] {new FirewallResponse(FirewallResponse.Result.FAILED)};
        }
        FirewallResponse[] responses = new FirewallResponse[rules.size()];
        for (int i = 0; i < rules.size(); i++) {
            DomainFilterRule rule = rules.get(i);
            String packageName = packageNameOf(rule);
            if (packageName == null) {
                responses[i] = new FirewallResponse(FirewallResponse.Result.FAILED);
                continue;
            }
            boolean changed = domainsOf(allowDomains, packageName).removeAll(rule.getAllowDomains());
            changed |= domainsOf(denyDomains, packageName).removeAll(rule.getDenyDomains());
            dropIfEmpty(packageName);
            responses[i] = new FirewallResponse(
                    changed ? FirewallResponse.Result.SUCCESS : FirewallResponse.Result.NO_CHANGES);
        }
        return responses;
    }

    /** The rules of the given package names ("*" is the rule for all apps); none gives an empty list. */
    public synchronized List<DomainFilterRule> getDomainFilterRules(List<String> packageNames) {
        List<DomainFilterRule> result = new ArrayList<>();
        if (packageNames == null) return result;
        for (String packageName : packageNames) {
            if (!allowDomains.containsKey(packageName) && !denyDomains.containsKey(packageName)) continue;
            DomainFilterRule rule = new DomainFilterRule(new AppIdentity(packageName, null));
            rule.setAllowDomains(new ArrayList<>(domainsOf(allowDomains, packageName)));
            rule.setDenyDomains(new ArrayList<>(domainsOf(denyDomains, packageName)));
            dropIfEmpty(packageName);
            result.add(rule);
        }
        return result;
    }

    private static String packageNameOf(DomainFilterRule rule) {
        return rule == null || rule.getApplication() == null ? null : rule.getApplication().getPackageName();
    }

    private static Set<String> domainsOf(Map<String, Set<String>> map, String packageName) {
        Set<String> domains = map.get(packageName);
        if (domains == null) {
            domains = new LinkedHashSet<>();
            map.put(packageName, domains);
        }
        return domains;
    }

    private void dropIfEmpty(String packageName) {
        Set<String> allow = allowDomains.get(packageName);
        Set<String> deny = denyDomains.get(packageName);
        if ((allow == null || allow.isEmpty()) && (deny == null || deny.isEmpty())) {
            allowDomains.remove(packageName);
            denyDomains.remove(packageName);
        }
    }
}

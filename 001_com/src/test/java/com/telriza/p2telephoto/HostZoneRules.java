package com.telriza.p2telephoto;

import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.zone.ZoneRules;
import java.time.zone.ZoneRulesProvider;
import java.util.NavigableMap;
import java.util.Set;
import java.util.TreeMap;

/**
 * The host's time zones agree with each other, as a phone's do: the JVM's {@code TimeZone.getAvailableIDs()} lists the
 * old short ids (EST, PST, CTT, ...), which its {@code java.time} rules do not know, so {@code ZoneId.of} would fail on
 * ids the same host lists. This provider gives each short id the rules of the zone or offset {@code ZoneId.SHORT_IDS}
 * names for it. Loaded by the JVM as a service (META-INF/services) for the tests and the start.
 */
public class HostZoneRules extends ZoneRulesProvider {
    @Override
    protected Set<String> provideZoneIds() {
        return ZoneId.SHORT_IDS.keySet();
    }

    @Override
    protected ZoneRules provideRules(String zoneId, boolean forCaching) {
        String target = ZoneId.SHORT_IDS.get(zoneId);
        return target.startsWith("+") || target.startsWith("-") ? ZoneOffset.of(target).getRules() : ZoneId.of(target).getRules();
    }

    @Override
    protected NavigableMap<String, ZoneRules> provideVersions(String zoneId) {
        TreeMap<String, ZoneRules> versions = new TreeMap<>();
        versions.put("host", provideRules(zoneId, false));
        return versions;
    }
}

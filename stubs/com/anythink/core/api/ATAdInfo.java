// Stand-in for the AnyThink ad SDK (not served by any registry): the placement an event is about.
package com.anythink.core.api;

public class ATAdInfo {
    private final String placementId;

    public ATAdInfo(String placementId) {
        this.placementId = placementId;
    }

    @Override
    public String toString() {
        return "ATAdInfo " + placementId;
    }
}

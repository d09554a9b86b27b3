// Stand-in for the AnyThink ad SDK (not served by any registry): why an ad did not come.
package com.anythink.core.api;

public class AdError {
    private final String message;

    public AdError(String message) {
        this.message = message;
    }

    public String printStackTrace() {
        return message;
    }
}

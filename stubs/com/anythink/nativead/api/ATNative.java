// Stand-in for the AnyThink ad SDK (not served by any registry): a request caches one native ad
// on the main thread; getNativeAd takes it.
package com.anythink.nativead.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Map;

public class ATNative {
    private final String placementId;
    private final ATNativeNetworkListener listener;
    private NativeAd cached;

    public ATNative(Context context, String placementId, ATNativeNetworkListener listener) {
        this.placementId = placementId;
        this.listener = listener;
    }

    public void setLocalExtra(Map<String, Object> localExtra) {
        // The blank ad takes the size of the view it is added to.
    }

    public void makeAdRequest() {
        new Handler(Looper.getMainLooper()).post(() -> {
            cached = new NativeAd(placementId);
            listener.onNativeAdLoaded();
        });
    }

    public NativeAd getNativeAd() {
        NativeAd ad = cached;
        cached = null;
        return ad;
    }
}

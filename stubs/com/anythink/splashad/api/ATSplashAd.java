// Stand-in for the AnyThink ad SDK (not served by any registry): fills on the main thread and
// shows a blank view in the container until it is released.
package com.anythink.splashad.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.anythink.core.api.ATAdInfo;

public class ATSplashAd {
    private final ViewGroup container;
    private final View adView;

    public ATSplashAd(Context context, ViewGroup container, String placementId, ATSplashAdListener listener) {
        this.container = container;
        adView = new View(context);
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onAdLoaded();
            container.addView(adView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            listener.onAdShow(new ATAdInfo(placementId));
        });
    }

    public void onDestory() {
        container.removeView(adView);
    }
}

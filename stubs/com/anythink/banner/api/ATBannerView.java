// Stand-in for the AnyThink ad SDK (not served by any registry): a blank banner that always
// fills on the main thread; a tap on it is its close button.
package com.anythink.banner.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.anythink.core.api.ATAdInfo;

public class ATBannerView extends FrameLayout {
    private ATBannerListener listener;
    private String unitId;

    public ATBannerView(Context context) {
        super(context);
        setOnClickListener(v -> listener.onBannerClose(new ATAdInfo(unitId)));
    }

    public void setBannerAdListener(ATBannerListener listener) {
        this.listener = listener;
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onBannerLoaded();
            listener.onBannerShow(new ATAdInfo(unitId));
        });
    }
}

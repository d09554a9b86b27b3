// Stand-in for the AnyThink ad SDK (not served by any registry): the app's part in drawing a native ad.
package com.anythink.nativead.api;

import android.view.View;

public interface ATNativeAdRenderer {
    View createView();

    void renderAdView(View view, NativeAd ad);
}

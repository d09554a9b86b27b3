// Stand-in for the AnyThink ad SDK (not served by any registry): a native ad whose title is its
// placement; a tap on the prepared view is its close button.
package com.anythink.nativead.api;

import android.view.View;

import com.anythink.core.api.ATAdInfo;

public class NativeAd {
    private final String placementId;
    private ATNativeDislikeListener dislikeListener;

    NativeAd(String placementId) {
        this.placementId = placementId;
    }

    public String getTitle() {
        return placementId;
    }

    public String getDescriptionText() {
        return "AnyThink stand-in";
    }

    public void setDislikeCallbackListener(ATNativeDislikeListener listener) {
        dislikeListener = listener;
    }

    public void renderAdView(ATNativeAdView view, ATNativeAdRenderer renderer) {
        View content = renderer.createView();
        renderer.renderAdView(content, this);
        view.removeAllViews();
        view.addView(content);
    }

    public void prepare(ATNativeAdView view) {
        view.setOnClickListener(v -> dislikeListener.onAdCloseButtonClick(view, new ATAdInfo(placementId)));
    }

    public void onPause() {
    }

    public void onResume() {
    }

    public void destory() {
        dislikeListener = null;
    }
}

/*
 * Shows a native ad as a pop-up card inside a container supplied by the caller. The constructor
 * sizes the card from the screen and creates the native ad loader, the renderer and one reusable
 * ad view. loadAd requests an ad into the loader's cache. showAd takes the cached ad, destroys the
 * one shown before, renders and attaches the new one, and wires its close button to the callback.
 * pause, resume and destroy forward lifecycle events to the ad currently held.
 */
package com.lanmevik.ysdk.anythink;

import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.nativead.api.ATNative;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.ATNativeDislikeListener;
import com.anythink.nativead.api.ATNativeNetworkListener;
import com.anythink.nativead.api.NativeAd;
import com.blankj.utilcode.util.SizeUtils;
import com.lanmevik.ysdk.anythink.render.NativeRender;
import com.lanmevik.ysdk.util.Config;

import java.util.HashMap;
import java.util.Map;

public class PopAdHelper {
    private static final String TAG = "PopAdHelper";
    private Context context;
    private ATNativeAdView anyThinkNativeAdView;
    private NativeRender nativeRender;
    private FrameLayout containerView;
    private ATNative atNative;
    private NativeAd mNativeAd;
    private PopAdCallback callback;
    private int containerWidth;
    private int containerHeight;

    public PopAdHelper(Context context, FrameLayout containerView) {
        this.context = context;
        this.containerView = containerView;
        init();
    }

    private void init() {
        int screenHeight = context.getResources().getDisplayMetrics().heightPixels;
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        // Leaves a 40dp margin on each side. In portrait the card is twice that margin narrower
        // than the screen and 1.3 times as tall as it is wide: a 1080px-wide screen at density 3
        // gives a 120px margin and an 840x1092 card. Landscape swaps the roles, so a 1080px-high
        // screen gives a card 840 high and 1092 wide.
        int padding = SizeUtils.dp2px(40f);
        if (Config.screenOrientation == Config.ScreenOrientation.portrait) {
            containerWidth = screenWidth - padding * 2;
            containerHeight = (int) (containerWidth * 1.3);
        } else {
            containerHeight = screenHeight - padding * 2;
            containerWidth = (int) (containerHeight * 1.3);
        }
        nativeRender = new NativeRender(context);
        atNative = new ATNative(context, "YOUR_NATIVE_PLACEMENT_ID", new ATNativeNetworkListener() {
            @Override
            public void onNativeAdLoaded() {
                Log.i(TAG, "onNativeAdLoaded");
            }

            @Override
            public void onNativeAdLoadFail(AdError adError) {
                Log.i(TAG, "onNativeAdLoadFail, " + adError.printStackTrace());
            }
        });

        // The card size is handed to the loader so ads are requested at that size.
        Map<String, Object> localMap = new HashMap<>();
        localMap.put("key_width", containerWidth);
        localMap.put("key_height", containerHeight);
        atNative.setLocalExtra(localMap);
        if (anyThinkNativeAdView == null) {
            anyThinkNativeAdView = new ATNativeAdView(context);
        }
    }

    public void loadAd() {
        atNative.makeAdRequest();
    }

    public void showAd() {
        // Takes the ad the loader has cached; this is null when no load has finished or no ad was
        // filled.
        NativeAd nativeAd = atNative.getNativeAd();
        if (nativeAd != null) {
            // The previously shown ad is released before being replaced, so only the newest one is
            // held.
            if (this.mNativeAd != null) {
                this.mNativeAd.destory();
            }
            this.mNativeAd = nativeAd;
            this.mNativeAd.setDislikeCallbackListener(new ATNativeDislikeListener() {
                @Override
                public void onAdCloseButtonClick(ATNativeAdView view, ATAdInfo entity) {
                    Log.i(TAG, "native ad onAdCloseButtonClick");
                    if (callback != null) {
                        callback.onClose();
                    }
                    // The close button tells the callback first, then removes the ad view from
                    // whatever container holds it.
                    if (view.getParent() != null) {
                        ((ViewGroup) view.getParent()).removeView(view);
                    }
                }
            });

            // The order is render, attach to the container (detached first if a previous ad is still
            // showing in it), then prepare. On any exception the new ad is destroyed.
            try {
                this.mNativeAd.renderAdView(anyThinkNativeAdView, nativeRender);
                // Removing first lets the same view be added again while an earlier ad is still
                // attached; removeView does nothing if the view is not a child.
                containerView.removeView(anyThinkNativeAdView);
                containerView.addView(anyThinkNativeAdView, new FrameLayout.LayoutParams(containerWidth, containerHeight));
                this.mNativeAd.prepare(anyThinkNativeAdView);
            } catch (Exception e) {
                e.printStackTrace();
                this.mNativeAd.destory();
            }
        } else {
            // Nothing is shown and no new request is made here; the caller has to call loadAd and
            // try again later.
            Log.i(TAG, "this placement no cache!");
        }
    }

    public void destroy() {
        if (mNativeAd != null) {
            mNativeAd.destory();
        }
    }

    /**
     * Forwards the host's pause to the held ad; this does nothing before the first successful
     * showAd.
     */
    public void pause() {
        if (mNativeAd != null) {
            mNativeAd.onPause();
        }
    }

    public void resume() {
        if (mNativeAd != null) {
            mNativeAd.onResume();
        }
    }

    public void setCallback(PopAdCallback callback) {
        this.callback = callback;
    }

    public static class PopAdCallback {
        public void onClose() {
        }

    }
}

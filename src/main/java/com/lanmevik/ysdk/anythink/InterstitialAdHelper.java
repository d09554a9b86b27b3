/*
 * Wraps one interstitial ad placement for an activity. loadAd must run before showAd: it creates
 * the ad object, registers a listener and requests the first ad. showAd displays the ad when one
 * is ready; otherwise it only starts another load, and that call shows nothing. After each close
 * the listener requests the next ad. The callback hears only about successful loads, and failures
 * are just logged.
 */
package com.lanmevik.ysdk.anythink;

import android.app.Activity;
import android.util.Log;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.interstitial.api.ATInterstitialListener;

public class InterstitialAdHelper {
    private static final String TAG = "InterstitialAdHelper";
    private Activity activity;
    private Callback callback;
    private ATInterstitial atInterstitial;

    public InterstitialAdHelper(Activity activity) {
        this.activity = activity;
    }

    public void loadAd() {
        // Each call builds a fresh ad object and listener, replacing any earlier one.
        atInterstitial = new ATInterstitial(activity, "YOUR_INTERSTITIAL_PLACEMENT_ID");
        atInterstitial.setAdListener(new ATInterstitialListener() {

            @Override
            public void onInterstitialAdLoaded() {
                if (callback != null) {
                    callback.onLoaded();
                }
                Log.i(TAG, "onInterstitialAdLoaded");
            }

            @Override
            public void onInterstitialAdLoadFail(AdError adError) {
                Log.i(TAG, "onInterstitialAdLoadFail:\n" + adError.printStackTrace());
            }

            @Override
            public void onInterstitialAdClicked(ATAdInfo entity) {
                Log.i(TAG, "onInterstitialAdClicked:\n" + entity.toString());
            }

            @Override
            public void onInterstitialAdShow(ATAdInfo entity) {
                Log.i(TAG, "onInterstitialAdShow:\n" + entity.toString());
            }

            @Override
            public void onInterstitialAdClose(ATAdInfo entity) {
                Log.i(TAG, "onInterstitialAdClose:\n" + entity.toString());
                // Requesting right after close keeps an ad ready for the next showAd.
                atInterstitial.load();

            }

            @Override
            public void onInterstitialAdVideoStart(ATAdInfo entity) {
                Log.i(TAG, "onInterstitialAdVideoStart:\n" + entity.toString());

            }

            @Override
            public void onInterstitialAdVideoEnd(ATAdInfo entity) {
                Log.i(TAG, "onInterstitialAdVideoEnd:\n" + entity.toString());

            }

            @Override
            public void onInterstitialAdVideoError(AdError adError) {
                Log.i(TAG, "onInterstitialAdVideoError:\n" + adError.printStackTrace());
            }

        });

        atInterstitial.load();


    }

    public void showAd() {
        // There is nothing to show or load until loadAd has created the ad object.
        if (atInterstitial == null) {
            return;
        }

        if (atInterstitial.isAdReady()) {
            atInterstitial.show(activity);
        } else {
            atInterstitial.load();
        }
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * The methods have empty bodies, so callers override only what they need; a null callback is
     * skipped.
     */
    public static class Callback {
        public void onLoaded() {
        }

    }
}

/*
 * Wraps one rewarded video placement for an activity. loadAd creates the ad object, registers a
 * listener and requests an ad. showAd plays the ad when one is ready and otherwise starts another
 * load. The extra string passed to showAd is stored only when playback actually starts, so the
 * value reported with a reward belongs to the ad that was shown.
 */
package com.lanmevik.ysdk.anythink;

import android.app.Activity;
import android.util.Log;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.rewardvideo.api.ATRewardVideoAd;
import com.anythink.rewardvideo.api.ATRewardVideoListener;

public class RewardedVideoAdHelper {
    private static final String TAG = "RewardedVideoAdHelper";
    private Activity activity;
    private Callback callback;
    private ATRewardVideoAd mRewardVideoAd;
    /**
     * Holds the extra from the most recent showAd that found an ad ready; a showAd with no ad
     * ready leaves the earlier value untouched.
     */
    private String extra;
    public RewardedVideoAdHelper(Activity activity) {
        this.activity = activity;
    }

    public void loadAd() {
        // Each call replaces any earlier ad object and listener.
        mRewardVideoAd = new ATRewardVideoAd(activity, "YOUR_REWARDED_VIDEO_PLACEMENT_ID");
        mRewardVideoAd.setAdListener(new ATRewardVideoListener() {
            @Override
            public void onRewardedVideoAdLoaded() {
                if (callback != null) {
                    callback.onLoaded();
                }
                Log.i(TAG, "onRewardedVideoAdLoaded");
            }

            @Override
            public void onRewardedVideoAdFailed(AdError adError) {
                Log.i(TAG, "onRewardedVideoAdFailed error:" + adError.printStackTrace());
            }

            @Override
            public void onRewardedVideoAdPlayStart(ATAdInfo entity) {
                Log.i(TAG, "onRewardedVideoAdPlayStart:\n" + entity.toString());
            }

            @Override
            public void onRewardedVideoAdPlayEnd(ATAdInfo entity) {
                Log.i(TAG, "onRewardedVideoAdPlayEnd:\n" + entity.toString());

            }

            @Override
            public void onRewardedVideoAdPlayFailed(AdError adError, ATAdInfo entity) {
                Log.i(TAG, "onRewardedVideoAdPlayFailed error:" + adError.printStackTrace());
            }

            @Override
            public void onRewardedVideoAdClosed(ATAdInfo entity) {
                // 激励视频关闭后预加载下一个
                mRewardVideoAd.load();
                Log.i(TAG, "onRewardedVideoAdClosed:\n" + entity.toString());
            }

            @Override
            public void onRewardedVideoAdPlayClicked(ATAdInfo entity) {
                Log.i(TAG, "onRewardedVideoAdPlayClicked:\n" + entity.toString());
            }

            @Override
            public void onReward(ATAdInfo entity) {
                Log.e(TAG, "onReward:\n" + entity.toString());
                // 把展示时传入的 extra 交给回调
                if (callback != null) {
                    callback.onReward(extra);
                }
            }
        });

        mRewardVideoAd.load();
    }

    public void showAd(String extra) {
        if (mRewardVideoAd == null) {
            return;
        }
        // When no ad is ready the extra is dropped and only a load starts, so showAd has to be
        // called again once onLoaded fires.
        if (mRewardVideoAd.isAdReady()) {
            this.extra = extra;
            mRewardVideoAd.show(activity);
        } else {
            mRewardVideoAd.load();
        }
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * The empty default bodies let callers override only onReward or only onLoaded.
     */
    public static class Callback {
        public void onReward(String extra) {
        }

        public void onLoaded() {
        }
    }
}

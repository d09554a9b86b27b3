/*
 * Sets up the game screen on top of the Unity player. onCreate records the orientation, adds three
 * overlay containers (top banner, bottom banner, centred pop ad), and builds and preloads the pop,
 * interstitial and rewarded helpers. It then asks the server for the app config, and the banner
 * helper is built only when that request answers. The public and protected show and close methods
 * hand game calls to the matching helper, and the lifecycle overrides pass pause, resume and
 * destroy to the pop ad helper.
 */
package com.lanmevik.ysdk.ui.unity;

import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.lanmevik.ysdk.anythink.BannerAdHelper;
import com.lanmevik.ysdk.anythink.InterstitialAdHelper;
import com.lanmevik.ysdk.anythink.PopAdHelper;
import com.lanmevik.ysdk.anythink.RewardedVideoAdHelper;
import com.lanmevik.ysdk.http.ConfigApi;
import com.lanmevik.ysdk.http.ConfigModel;
import com.lanmevik.ysdk.util.Config;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

/**
 * The game screen: lays the ad containers over the Unity player, prepares each ad, and asks the
 * server for the app config, which gives the banner restart time.
 */
public class UnityBaseActivity extends UnityPlayerActivity {
    private FrameLayout bannerTopContainer;
    private FrameLayout bannerBottomContainer;
    private BannerAdHelper bannerAdHelper;
    private InterstitialAdHelper interstitialAdHelper;
    private RewardedVideoAdHelper rewardedVideoAdHelper;
    private PopAdHelper popAdHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate and before any helper is built, so every helper made below
        // sees the orientation.
        Config.screenOrientation = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE
                ? Config.ScreenOrientation.landscape : Config.ScreenOrientation.portrait;
        // Each container is added after the content that super.onCreate set, so they sit at
        // content children 1, 2 and 3 in this order. UnityActivityTest relies on those indexes.
        bannerTopContainer = addContainer(Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        bannerBottomContainer = addContainer(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        popAdHelper = new PopAdHelper(this, addContainer(Gravity.CENTER));
        // 弹窗广告关闭后预加载下一个
        popAdHelper.setCallback(new PopAdHelper.PopAdCallback() {
            @Override
            public void onClose() {
                popAdHelper.loadAd();
            }
        });
        popAdHelper.loadAd();
        interstitialAdHelper = new InterstitialAdHelper(this);
        interstitialAdHelper.loadAd();
        rewardedVideoAdHelper = new RewardedVideoAdHelper(this);
        rewardedVideoAdHelper.setCallback(new RewardedVideoAdHelper.Callback() {
            @Override
            public void onReward(String extra) {
                // Sends the helper's extra string to the game object AndroidCallUnity, method
                // onReward. The extra is built in showRewardVideo, so showRewardVideo(50, "gold")
                // arrives as "50,gold".
                UnityPlayer.UnitySendMessage("AndroidCallUnity", "onReward", extra);
            }
        });
        rewardedVideoAdHelper.loadAd();

        // Both stay null if the package lookup throws, and they are then passed on to the config
        // request as null.
        String channel = null;
        String version = null;
        try {
            channel = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA)
                    .metaData.getString("UMENG_CHANNEL");
            version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // bannerAdHelper is assigned only inside these callbacks. showBannerAD and closeBanner use
        // it, so one of these callbacks must have run before the game calls them.
        ConfigApi.getAppConfig(this, "10133", channel, version, new ConfigApi.Listener() {
            @Override
            public void onSuccess(ConfigModel appConfig) {
                // On success the restart delay comes from the server. UnityActivityTest expects 20
                // seconds from its server config.
                bannerAdHelper = new BannerAdHelper(UnityBaseActivity.this, appConfig.getBannerRestartTime(),
                        bannerTopContainer, bannerBottomContainer);
            }

            @Override
            public void onFail() {
                // 获取配置失败时 Banner 30 秒后重新展示
                bannerAdHelper = new BannerAdHelper(UnityBaseActivity.this, 30,
                        bannerTopContainer, bannerBottomContainer);
            }
        });
    }

    /**
     * Adds a wrap_content FrameLayout over the existing content, placed by the given gravity, and
     * returns it so a helper can add its ad view to it.
     */
    private FrameLayout addContainer(int gravity) {
        FrameLayout container = new FrameLayout(this);
        addContentView(container, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, gravity));
        return container;
    }

    //展示Banner广告，id为位置：TOP或者BOTTOM
    protected void showBannerAD(String id) {
        bannerAdHelper.showBannerAD(id);
    }

    public void closeBanner() {
        bannerAdHelper.close();
    }

    /**
     * Both arguments are unused. Each call shows whatever the pop helper has loaded.
     */
    public void showInteractionAD(int x, String id) {
        popAdHelper.showAd();
    }

    /**
     * Shows the interstitial through its helper, which UnityActivityTest expects to load instead
     * when no ad is ready.
     */
    public void showFullRewardVideo() {
        interstitialAdHelper.showAd();
    }

    public void showRewardVideo(int rewardAmount, String id) {
        // Joins the amount and the id with a comma. This string is what onReward sends on to the
        // game.
        rewardedVideoAdHelper.showAd(rewardAmount + "," + id);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Only the pop ad helper follows the activity lifecycle. The other helpers get no pause,
        // resume or destroy.
        popAdHelper.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        popAdHelper.resume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        popAdHelper.destroy();
    }
}

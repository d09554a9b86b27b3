/*
 * Shows a splash ad inside a layout container and moves on to LoadActivity once the ad is
 * dismissed, fails to load, is skipped, or runs out its five-second countdown. It also moves on
 * when the user comes back after the activity was stopped. The ad object is created in onCreate
 * with this activity as its listener, so the ad callbacks drive the flow. onAdShow starts the
 * countdown and reveals the skip view. mForceGoMain is written in onStop and read in onResume.
 */
package com.lanmevik.ysdk.ui.splash;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.splashad.api.ATSplashAd;
import com.anythink.splashad.api.ATSplashAdListener;
import com.lanmevik.ysdk.R;
import com.lanmevik.ysdk.network.GDT;
import com.lanmevik.ysdk.ui.load.LoadActivity;

public class SplashActivity extends Activity implements ATSplashAdListener {
    private static final String TAG = "SplashActivity";
    TextView skipView;
    ATSplashAd splashAd;
    CountDownTimer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.splash_ad_show);

        FrameLayout splashContainer = findViewById(R.id.splash_ad_container);
        skipView = findViewById(R.id.splash_ad_skip);

        //Required: show splash ad example, set container view.
        splashAd = new ATSplashAd(this, splashContainer, "b5f85233aba28c", this);

    }

    /**
     * Becomes true once the activity leaves the screen, so that returning to it jumps to
     * LoadActivity instead of resuming the splash.
     */
    private boolean mForceGoMain;

    @Override
    protected void onResume() {
        // The first onResume after onCreate sees false. Only a resume that follows onStop triggers
        // the jump.
        if (mForceGoMain) {
            goToMainActivity();
        }
        super.onResume();
        GDT.startApp();
    }

    @Override
    protected void onStop() {
        super.onStop();
        mForceGoMain = true;
    }

    private void goToMainActivity() {
        startActivity(new Intent(this, LoadActivity.class));
        this.finish();
    }

    @Override
    public void onAdLoaded() {
        Log.i("SplashAdShowActivity", "onAdLoaded---------");
    }

    @Override
    public void onNoAdError(AdError adError) {
        Log.i("SplashAdShowActivity", "onNoAdError---------:" + adError.printStackTrace());
        // With no ad there is no countdown or skip view, so the flow continues at once.
        goToMainActivity();
    }

    @Override
    public void onAdShow(ATAdInfo entity) {
        // Styling and the countdown begin only once an ad is actually on screen.
        skipView.setBackgroundColor(0xFF868282);
        skipViewSetting();
        Log.i("SplashAdShowActivity", "onAdShow:\n" + entity.toString());
    }

    @Override
    public void onAdClick(ATAdInfo entity) {
        Log.i("SplashAdShowActivity", "onAdClick:\n" + entity.toString());
    }

    @Override
    public void onAdDismiss(ATAdInfo entity) {
        Log.i("SplashAdShowActivity", "onAdDismiss:\n" + entity.toString());
        goToMainActivity();
    }

    @Override
    public void onAdTick(long millisUntilFinished) {
        Log.i("SplashAdShowActivity", "onAdTick---------：" + millisUntilFinished);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (splashAd != null) {
            splashAd.onDestory();
        }
        // The countdown would otherwise open LoadActivity a second time after a skip.
        if (timer != null) {
            timer.cancel();
        }
    }

    private void skipViewSetting() {
        /**
         * 开始倒计时
         * 第一个参数：表示总时间，
         * 第二个：表示间隔时间
         */
        timer = new CountDownTimer(5 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
//设置显示文字
                skipView.setText(millisUntilFinished / 1000 + " | 跳过");
            }

            @Override
            public void onFinish() {
//跳转到LoadActivity
                goToMainActivity();
            }
        };

        timer.start();
        skipView.setVisibility(View.VISIBLE);
        //点击跳过
        skipView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap leaves the splash at once. Cancelling the still-running countdown is left
                // to onDestroy.
                goToMainActivity();
            }
        });
    }
}

/*
 * Shows one banner ad at the top or bottom of a screen, using two containers supplied by the
 * caller. The constructor fixes the banner size from the screen and orientation and creates a
 * single banner view. showBannerAD attaches that view to the chosen container, sets a listener
 * bound to that position and starts a load. When the user closes the banner it is detached and
 * shown again at the same position after bannerRestartTime seconds, unless close() cancels the
 * pending restart first.
 */
package com.lanmevik.ysdk.anythink;

import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.widget.FrameLayout;

import com.anythink.banner.api.ATBannerListener;
import com.anythink.banner.api.ATBannerView;
import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.lanmevik.ysdk.util.Config;

public class BannerAdHelper {
    private final static String TAG = "BannerAdHelper";
    private ATBannerView mBannerView;
    private Context context;
    private int bannerWidth;
    private int bannerHeight;
    /**
     * Seconds to wait after the user closes the banner before showing it again.
     */
    private int bannerRestartTime;
    private Handler restartHandler;
    private FrameLayout mBannerBottomContainer;
    private FrameLayout mBannerTopContainer;
    public final static String POSITION_BOTTOM = "BOTTOM";
    public final static String POSITION_TOP = "TOP";

    public BannerAdHelper(Context context, int bannerRestartTime,
                          FrameLayout bannerTopContainer, FrameLayout bannerBottomContainer) {
        this.context = context;
        this.bannerRestartTime = bannerRestartTime;
        this.mBannerTopContainer = bannerTopContainer;
        this.mBannerBottomContainer = bannerBottomContainer;
        // Portrait uses the full width and 8% of the height, e.g. 1080x2340 gives 1080x187.
        // Landscape uses 40% of the width and 12% of the height, e.g. 2340x1080 gives 936x129.
        // Fractions are cut off by the int cast.
        if (Config.screenOrientation == Config.ScreenOrientation.portrait) {
            bannerWidth = context.getResources().getDisplayMetrics().widthPixels;
            bannerHeight = (int) (context.getResources().getDisplayMetrics().heightPixels * 0.08F);
        } else {
            bannerWidth = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.4);
            bannerHeight = (int) (context.getResources().getDisplayMetrics().heightPixels * 0.12F);
        }
        // One view is reused for every show and for both positions, so it is moved between
        // containers rather than recreated.
        mBannerView = new ATBannerView(context);
    }

    /**
     * 展示的广告在顶部或者底部
     *
     * @param bannerPosition Banner的位置，顶部：TOP或者底部：BOTTOM
     */
    public void showBannerAD(final String bannerPosition) {
        // Both containers are cleared first because a view can have only one parent; adding the
        // banner while it is still in the other container would throw.
        mBannerTopContainer.removeAllViews();
        mBannerBottomContainer.removeAllViews();
        // Any value other than BOTTOM, including TOP, puts the banner at the top; a null position
        // throws here.
        if (bannerPosition.equals(POSITION_BOTTOM)) {
            mBannerBottomContainer.addView(mBannerView, new FrameLayout.LayoutParams(bannerWidth, bannerHeight));
        } else {
            mBannerTopContainer.addView(mBannerView, new FrameLayout.LayoutParams(bannerWidth, bannerHeight));
        }
        // Each call replaces the listener, so the close handler restarts at the position of the
        // latest call.
        mBannerView.setBannerAdListener(new ATBannerListener() {
            @Override
            public void onBannerLoaded() {
                Log.i(TAG, "onBannerLoaded");
            }

            @Override
            public void onBannerFailed(AdError adError) {
                Log.i(TAG, "onBannerFailed：" + adError.printStackTrace());
            }

            @Override
            public void onBannerClicked(ATAdInfo entity) {
                Log.i(TAG, "onBannerClicked:" + entity.toString());
            }

            @Override
            public void onBannerShow(ATAdInfo entity) {
                Log.i(TAG, "onBannerShow:" + entity.toString());
            }

            @Override
            public void onBannerClose(ATAdInfo entity) {
                Log.i(TAG, "onBannerClose:" + entity.toString());
                mBannerTopContainer.removeAllViews();
                mBannerBottomContainer.removeAllViews();
                // The Handler binds to the Looper of the thread running this callback. The delay
                // is given in seconds, so 30 becomes 30000 ms. close() cancels it.
                (restartHandler = new Handler()).postDelayed(() -> {
                    if (null != mBannerView) {
                        showBannerAD(bannerPosition);
                    }
                }, bannerRestartTime * 1000);
            }

            @Override
            public void onBannerAutoRefreshed(ATAdInfo entity) {
                Log.i(TAG, "onBannerAutoRefreshed:" + entity.toString());
            }

            @Override
            public void onBannerAutoRefreshFail(AdError adError) {
                Log.i(TAG, "onBannerAutoRefreshFail");
            }
        });
        mBannerView.setUnitId("YOUR_BANNER_PLACEMENT_ID");
        mBannerView.loadAd();
    }

    /**
     * Cancels the pending restart and detaches the banner but keeps the view, so showBannerAD can
     * be called again later.
     */
    public void close() {
        if (restartHandler != null) {
            restartHandler.removeCallbacksAndMessages(null);
        }
        mBannerTopContainer.removeAllViews();
        mBannerBottomContainer.removeAllViews();
    }
}

/*
 * Supplies the native ad renderer the ad SDK calls: createView inflates native_ad_item, and
 * renderAdView copies the ad's title and description into that view's two text views. The view
 * given to renderAdView must contain TextViews with ids native_ad_title and native_ad_desc, or
 * findViewById returns null and the cast call fails.
 */
package com.lanmevik.ysdk.anythink.render;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.anythink.nativead.api.ATNativeAdRenderer;
import com.anythink.nativead.api.NativeAd;
import com.lanmevik.ysdk.R;

/**
 * Draws a native ad from R.layout.native_ad_item: its title and its description.
 */
public class NativeRender implements ATNativeAdRenderer {
    private Context context;

    public NativeRender(Context context) {
        this.context = context;
    }

    @Override
    public View createView() {
        // Inflated with no parent, so the root gets no layout params here and whoever adds the
        // view sets its size.
        return LayoutInflater.from(context).inflate(R.layout.native_ad_item, null);
    }

    @Override
    public void renderAdView(View view, NativeAd ad) {
        ((TextView) view.findViewById(R.id.native_ad_title)).setText(ad.getTitle());
        ((TextView) view.findViewById(R.id.native_ad_desc)).setText(ad.getDescriptionText());
    }
}

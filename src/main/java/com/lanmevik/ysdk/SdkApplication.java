/*
 * Application subclass that sets up app-wide libraries in onCreate, which runs once in every
 * process of the app: utility helpers, the floating-window library, analytics with logging off and
 * encrypted upload in game scenario mode, image loading, and the ad SDK. Processes cannot share
 * one WebView data directory, so on Android P and later a process other than the main one gets a
 * directory suffixed with its process name.
 */
package com.lanmevik.ysdk;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.util.Log;
import android.webkit.WebView;

import com.anythink.core.api.ATSDK;
import com.blankj.utilcode.util.Utils;
import com.lanmevik.ysdk.network.GDT;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.lzf.easyfloat.EasyFloat;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

public class SdkApplication extends Application {
    @Override
    protected void attachBaseContext(Context base) {
        Log.i("SDK", "SDK Application is attachBaseContext!");
        super.attachBaseContext(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Utils.init(this);
        EasyFloat.init(this, false);

        GDT.init(this);
        // 友盟统计SDK
        UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE, null);
        UMConfigure.setLogEnabled(false);//关闭log
        UMConfigure.setEncryptEnabled(true);//加密传输

        MobclickAgent.setScenarioType(this, MobclickAgent.EScenarioType.E_UM_GAME);
        // 非主进程的 WebView 需要独立的数据目录
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            String processName = getProcessName();
            String packageName = getPackageName();
            // The main process is named after the package, so only secondary processes such as
            // "pkg:remote" get a suffix. The call must come before any WebView is created in that
            // process, or it throws.
            if (!packageName.equals(processName)) {
                WebView.setDataDirectorySuffix(processName);
            }
        }
        Fresco.initialize(getApplicationContext());

        ATSDK.setNetworkLogDebug(true);
        ATSDK.integrationChecking(getApplicationContext());
        ATSDK.init(this, "YOUR_ANYTHINK_APP_ID", "YOUR_ANYTHINK_APP_KEY");

    }
}

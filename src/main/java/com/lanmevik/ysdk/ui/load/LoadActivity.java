/*
 * Shows a full-screen splash image read from assets, asks for missing runtime permissions on
 * Android 6.0 and later, then initialises analytics, calls JL.JLInit and opens UnityActivity. The
 * launch can wait for a number of seconds taken from this activity's manifest meta-data. onCreate
 * builds the view first and then either requests permissions or launches directly. Every path
 * through the permission result also ends in goToUnityActivity, so a refusal does not stop the
 * game from starting.
 */
package com.lanmevik.ysdk.ui.load;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.lanmevik.ysdk.network.JL;
import com.lanmevik.ysdk.ui.unity.UnityActivity;
import com.umeng.analytics.game.UMGameAgent;
import com.umeng.commonsdk.UMConfigure;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class LoadActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before any content is set, which init does, or the
        // platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
//取消状态栏
        init();//加载布局文件
        // Runtime permission requests exist only from API 23. Older systems grant them at install,
        // so the flow goes straight on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            checkAndRequestPermission();
        } else {
            goToUnityActivity();//跳转到主程序
        }
    }


    /**
     * 注册友盟
     * 跳转到主程序
     */
    private void goToUnityActivity() {
        //友盟设置
        UMConfigure.setLogEnabled(false);
        UMGameAgent.init(this);
        JL.JLInit(getApplicationContext());
        try {
            // Reads the meta-data of this activity's own manifest entry. The "time" value is a
            // whole number of seconds.
            ActivityInfo activityInfo = getPackageManager().getActivityInfo(getComponentName(), PackageManager.GET_META_DATA);
            int splashShowTime = activityInfo.metaData.getInt("time");
            Log.i("SplashActivity", "UnityActivity ");
            final Intent intent = new Intent(LoadActivity.this, UnityActivity.class);
            Log.i("SplashActivity", "time " + splashShowTime);
            // getInt returns 0 when the "time" key is absent, so a missing setting means an
            // immediate launch.
            if (splashShowTime == 0) {
//                未配置等待时间，直接跳转
                Log.i("SplashActivity", "to OldUnityActivity");
                startActivity(intent);
                finish();
            } else {
                // The Handler binds to the looper of the calling main thread. For example, time 3
                // gives 3 * 1000 = 3000 ms before UnityActivity starts and this activity finishes.
                new Handler().postDelayed(() -> {
                    startActivity(intent);
                    finish();
                }, splashShowTime * 1000);
            }

        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

    }


    //加载从Assets中读取图片
    public static Drawable loadImageFromAsserts(Context ctx, String fileName) {
        // The try-with-resources block closes the asset stream once decoding ends. An I/O error,
        // running out of memory while decoding, or any other exception is logged, and the method
        // falls through to return null.
        try (InputStream is = ctx.getResources().getAssets().open(fileName)) {
            return Drawable.createFromStream(is, null);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private void init() {
        ImageView img = new ImageView(this);
        // If the asset cannot be loaded, the null drawable leaves the ImageView empty on the white
        // background.
        img.setImageDrawable(loadImageFromAsserts(this, "splash.png"));
        img.setScaleType(ImageView.ScaleType.FIT_XY);
        img.setAdjustViewBounds(true);


        RelativeLayout parentLayout = new RelativeLayout(getApplicationContext());
        parentLayout.setBackgroundColor(Color.WHITE);
        RelativeLayout.LayoutParams params_child_view = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The image spans the full width, and its wrapped height is centred vertically on screen.
        params_child_view.addRule(RelativeLayout.CENTER_IN_PARENT);
        parentLayout.addView(img, params_child_view);
        setContentView(parentLayout);
    }

    /**
     * Android6.0 之后需要动态申请权限
     */
    @TargetApi(Build.VERSION_CODES.M)
    private void checkAndRequestPermission() {
        //整合所需要的权限
        List<String> lackPermissions = new ArrayList<String>();
        // Only permissions not yet granted are collected, so one system dialog asks for all the
        // missing ones together.
        if (checkSelfPermission(Manifest.permission.READ_PHONE_STATE)
                != PackageManager.PERMISSION_GRANTED) {
            lackPermissions.add(Manifest.permission.READ_PHONE_STATE);
        }
        if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            lackPermissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            lackPermissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }


        if (lackPermissions.size() == 0) {
            //权限都已经有了，直接跳转到主程序
            goToUnityActivity();
        } else {
            // 请求所缺少的权限，结果在onRequestPermissionsResult中处理
            String[] requestPermissions = new String[lackPermissions.size()];
            lackPermissions.toArray(requestPermissions);
            // 1024 must match the request code checked in onRequestPermissionsResult. If it did
            // not, every result would take the toast branch.
            requestPermissions(requestPermissions, 1024);

        }
    }

    /**
     * Returns false as soon as any entry is denied; for example, {GRANTED, DENIED} gives false. An
     * empty array, which the platform passes when a request is interrupted, counts as all granted.
     */
    private boolean hasAllPermissionsGranted(int[] grantResults) {
        for (int grantResult : grantResults) {
            if (grantResult == PackageManager.PERMISSION_DENIED) {
                return false;
            }
        }
        return true;
    }

    @SuppressLint("NewApi")
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Both branches call goToUnityActivity, so a denial only adds a toast and the game still
        // starts.
        if (requestCode == 1024 && hasAllPermissionsGranted(grantResults)) {
            goToUnityActivity();
        } else {
            //如果用户没有授权，那么应该说明意图，引导用户去设置里面授权。
            Toast.makeText(this, "应用缺少必要的权限！请点击\"权限\"，打开所需要的权限。", Toast.LENGTH_LONG).show();
            //跳转到主程序
            goToUnityActivity();
        }
    }
}

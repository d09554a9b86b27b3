/*
 * Subclasses UnityBaseActivity so that each ad call is re-run on the UI thread through the base
 * implementation, with any exception it throws logged and kept from escaping. It also adds an
 * activation-code dialog. The code check runs on a separate thread and reports back to the Unity
 * scene through UnitySendMessage.
 */
package com.lanmevik.ysdk.ui.unity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.widget.EditText;

import com.blankj.utilcode.util.LogUtils;
import com.lanmevik.ysdk.util.Config;
import com.unity3d.player.UnityPlayer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;

public class UnityActivity extends UnityBaseActivity {

    private ProgressDialog progressDialog;
    private AlertDialog.Builder builder;


    //在UI线程显示Banner广告
    @Override
    protected void showBannerAD(final String id) {
        // runOnUiThread runs the runnable immediately when already on the UI thread and otherwise
        // posts it. In the posted case the caller returns before the ad call has run.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The qualified super call reaches the base implementation. A plain
                    // showBannerAD(id) here would call this override again and loop.
                    UnityActivity.super.showBannerAD(id);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void closeBanner() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    UnityActivity.super.closeBanner();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    @Override
    public void showInteractionAD(final int x, final String id) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    UnityActivity.super.showInteractionAD(x, id);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void showFullRewardVideo() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    UnityActivity.super.showFullRewardVideo();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void showRewardVideo(final int rewardAmount, final String id) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    UnityActivity.super.showRewardVideo(rewardAmount, id);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    //输入兑换奖励密码
    public void showInput() {
        final EditText editText = new EditText(this);
        // A new dialog and EditText are built on each call, and the field keeps only the latest
        // builder.
        builder = new AlertDialog.Builder(this)
                .setTitle("输入激活码").setView(editText)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The text is read inside the click handler on the UI thread, before the
                        // worker thread starts, so the EditText is never touched off the UI
                        // thread.
                        String inputString = editText.getText().toString();
                        //网络请求不能在主线程执行
                        new Thread(() -> checkVipCode(inputString)).start();
                    }
                });
        builder.create().show();
    }

    //启动vip激活码验证
    private String checkVipCode(String inputString) {
        try {
            // URL-encoding the code as UTF-8 keeps characters such as spaces or & from breaking
            // the query string.
            String url = Config.SERVER_URL + "/apk/Vipcode.aspx?gameid=10133&code=" + URLEncoder.encode(inputString, "UTF-8");
            HttpURLConnection httpUrlConnection = (HttpURLConnection) new URL(url).openConnection();
            httpUrlConnection.setReadTimeout(5 * 1000);
            httpUrlConnection.setRequestMethod("GET");
            StringBuffer result = new StringBuffer();
            // An HTTP error status makes getInputStream throw IOException, which takes the failure
            // path below. Lines are appended without their line breaks, so a multi-line body
            // reaches Unity joined into one string.
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(httpUrlConnection.getInputStream()))) {
                String str;
                while ((str = reader.readLine()) != null) {
                    result.append(str);
                }
            }
            String responseStr = result.toString();
            LogUtils.e("VIP奖励" + responseStr);
            // On success Unity receives "code,response"; for example, code ABC and body 5 give
            // "ABC,5". The return right after keeps the failure message from also being sent.
            vipReward(inputString + "," + responseStr);
            return responseStr;
        } catch (MalformedURLException e) {
            e.printStackTrace();
            LogUtils.e("获取奖励出错" + e.getMessage());
        } catch (IOException e) {
            e.printStackTrace();
            LogUtils.e("奖励为成功获取" + e.getMessage());
        }
        // Reached only after a caught exception. Unity then gets "0" with no code in front.
        vipReward("0");
        return "0";
    }

    //给个反馈标识!
    public void vipReward(String data) {
        // Sends data as the single string argument to method vipReward on the Unity object named
        // AndroidCallUnity. A script there needs a method of that name that takes one string.
        UnityPlayer.UnitySendMessage("AndroidCallUnity", "vipReward", data);
    }

}

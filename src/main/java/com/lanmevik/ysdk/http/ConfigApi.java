/*
 * Fetches this app's configuration for a game, channel and version with one HTTP GET through
 * Volley, parses the body with Gson into a ConfigModel and reports through Listener. Volley
 * delivers both callbacks on the main thread, so the Listener runs there too. onSuccess gets the
 * parsed model. onFail covers a network or HTTP error status, a body Gson cannot parse, and a body
 * that parses to null.
 */
package com.lanmevik.ysdk.http;

import android.content.Context;
import android.util.Log;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.anythink.hb.LogUtil;
import com.blankj.utilcode.util.LogUtils;
import com.lanmevik.ysdk.util.Config;
import com.google.gson.Gson;

/**
 * 查询应用配置
 */
public class ConfigApi {
    public interface Listener {
        void onSuccess(ConfigModel appConfig);

        void onFail();
    }

    private static final String TAG = "ConfigApi";

    public static void getAppConfig(Context context, String gameId, String channel, String version, final Listener listener) {
        String url = Config.URL_CONFIG + "?gameid=" + gameId + "&channel=" + channel + "&ver=" + version;
        // A new request queue is created on every call and stopped once the answer arrives.
        RequestQueue queue = Volley.newRequestQueue(context);
        LogUtils.d(url);
        StringRequest request = new StringRequest(url, response -> {
            queue.stop();
            LogUtil.d(TAG, response);
            try {
                Gson gson = new Gson();
                ConfigModel model = gson.fromJson(response, ConfigModel.class);
                // Gson returns null for an empty body rather than throwing, so that case needs
                // this check to reach onFail.
                if (model == null)
                    listener.onFail();
                else
                    listener.onSuccess(model);
            } catch (Exception e) {
                e.printStackTrace();
                listener.onFail();
            }
        }, error -> {
            // Volley routes both connection failures and non-2xx statuses to this error callback.
            queue.stop();

            Log.e(TAG, error.getMessage(), error);
            listener.onFail();
        });
        LogUtil.d(TAG, request.getUrl());
        queue.add(request);

    }

}

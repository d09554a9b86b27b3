package com.lanmevik.ysdk.http;

/**
 * 应用配置，由 Gson 从服务器的 JSON 填充
 */
public class ConfigModel {
    // Seconds before a closed banner comes back.
    private int bannerRestartTime;

    public int getBannerRestartTime() {
        return bannerRestartTime;
    }
}

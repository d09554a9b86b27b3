package com.lanmevik.ysdk.util;

/**
 * 应用配置：游戏服务器地址（系统属性 ysdk.server 可指向别的服务器）和屏幕方向
 */
public class Config {
    public static final String SERVER_URL = System.getProperty("ysdk.server", "https://server.example:8091");
    public static final String URL_CONFIG = SERVER_URL + "/apk/Config.aspx";

    public enum ScreenOrientation {
        portrait, landscape
    }

    // Set by the game screen at its start, before any ad helper reads it.
    public static ScreenOrientation screenOrientation;
}

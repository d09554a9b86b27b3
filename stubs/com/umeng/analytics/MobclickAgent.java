// Stand-in for Umeng analytics: the served one fails the JVM's bytecode check under Robolectric.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public class MobclickAgent {
    public enum EScenarioType {E_UM_GAME}

    public static void setScenarioType(Context context, EScenarioType type) {
        Log.i("MobclickAgent", "setScenarioType " + type);
    }
}

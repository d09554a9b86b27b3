// Stand-in for the app's conversion reports to ByteDance's 巨量 ad platform: ad services are not
// rebuilt, so it keeps the context and logs what it reports.
package com.lanmevik.ysdk.network;

import android.content.Context;
import android.util.Log;

public class JL {
    private static Context context;

    public static void JLInit(Context context) {
        JL.context = context;
        Log.i("JL", "JLInit " + context.getPackageName());
    }
}

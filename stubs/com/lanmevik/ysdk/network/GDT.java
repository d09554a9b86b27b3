// Stand-in for the app's conversion reports to Tencent's GDT ad platform: ad services are not
// rebuilt, so it keeps the context and logs what it reports.
package com.lanmevik.ysdk.network;

import android.content.Context;
import android.util.Log;

public class GDT {
    private static Context context;

    public static void init(Context context) {
        GDT.context = context;
        Log.i("GDT", "init " + context.getPackageName());
    }

    public static void startApp() {
        Log.i("GDT", "startApp " + context.getPackageName());
    }
}

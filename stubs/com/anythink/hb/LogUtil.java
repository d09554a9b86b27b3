// Stand-in for the AnyThink ad SDK (not served by any registry): its debug log.
package com.anythink.hb;

import android.util.Log;

public class LogUtil {
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}

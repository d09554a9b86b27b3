// Stand-in for EasyFloat, which no registry serves: the app only sets it up.
package com.lzf.easyfloat;

import android.app.Application;
import android.util.Log;

public class EasyFloat {
    public static void init(Application application, boolean isDebug) {
        Log.i("EasyFloat", "init " + isDebug);
    }
}

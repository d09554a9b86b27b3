// Stand-in for the Unity engine: a blank player view; messages to the game are logged.
package com.unity3d.player;

import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;

public class UnityPlayer extends FrameLayout {
    public UnityPlayer(Context context) {
        super(context);
    }

    public static void UnitySendMessage(String gameObject, String method, String data) {
        Log.i("Unity", gameObject + " " + method + " " + data);
    }
}

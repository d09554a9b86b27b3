/*
 * Drives LoadActivity through two starts. In the first, every permission is already held, so
 * nothing is requested. In the second, two permissions are missing and one of them is then denied.
 * In both cases the analytics and JL logs are checked, and the activity must open UnityActivity
 * exactly three seconds later and then finish.
 */
package com.lanmevik.ysdk;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.READ_PHONE_STATE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.WindowManager;

import com.lanmevik.ysdk.ui.load.LoadActivity;
import com.lanmevik.ysdk.ui.unity.UnityActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LoadActivityTest {
    private void assertOpensGameAfterThreeSeconds(LoadActivity load) {
        // Exactly one UMGameAgent "init" and one JL log must have been written by this point.
        assertEquals(List.of("init"), TestServer.logs("UMGameAgent"));
        assertEquals(1, TestServer.logs("JL").size());
        // 2900 ms, then another 100 ms, pins the delay at 3000 ms: nothing has started just before
        // that, and UnityActivity has started once it is reached.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertNull(shadowOf(load).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(UnityActivity.class.getName(), shadowOf(load).getNextStartedActivity().getComponent().getClassName());
        assertTrue(load.isFinishing());
    }

    @Test
    public void fullScreenSplashThenGame() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(READ_PHONE_STATE, WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE);
        LoadActivity load = Robolectric.buildActivity(LoadActivity.class).setup().get();
        // The splash window must carry FLAG_FULLSCREEN.
        assertTrue((load.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        // All three permissions are held, so no request is made.
        assertNull(shadowOf(load).getLastRequestedPermission());
        assertOpensGameAfterThreeSeconds(load);
    }

    @Test
    public void deniedPermissionsToastAndGoOn() {
        // Only READ_EXTERNAL_STORAGE is held, so the request must list the other two, in this
        // order.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(READ_EXTERNAL_STORAGE);
        LoadActivity load = Robolectric.buildActivity(LoadActivity.class).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(load).getLastRequestedPermission();
        assertArrayEquals(new String[]{READ_PHONE_STATE, WRITE_EXTERNAL_STORAGE}, request.requestedPermissions);
        // Nothing is logged to JL until the permission result comes in.
        assertEquals(List.of(), TestServer.logs("JL"));
        // Consumes any activity started so far, so the later check sees only the one that starts
        // after the result.
        shadowOf(load).getNextStartedActivity();
        // Request code 1024, with the second permission denied. The activity must show the toast
        // and still go on to the game.
        load.onRequestPermissionsResult(1024, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        assertEquals("应用缺少必要的权限！请点击\"权限\"，打开所需要的权限。", ShadowToast.getTextOfLatestToast());
        assertOpensGameAfterThreeSeconds(load);
    }
}

package com.lanmevik.ysdk;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.READ_PHONE_STATE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

/**
 * Starts the app in Robolectric as a device would, with the game-server stand-in on loopback:
 * `mvn -B test -Dtest=AppStart`. It prints the log and each screen reached.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void start() throws Exception {
        ShadowLog.getLogs().forEach(log -> System.out.println(log.tag + ": " + log.msg));
        ShadowLog.stream = System.out;
        TestServer.start();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(READ_PHONE_STATE, WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE);
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        while (intent != null) {
            Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            System.out.println("== screen: " + screen.getSimpleName());
            Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
            // Lets the screen's own timers run, and the network answer.
            for (int i = 0; i < 10 && (intent = shadowOf(activity).getNextStartedActivity()) == null; i++) {
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            }
        }
    }
}

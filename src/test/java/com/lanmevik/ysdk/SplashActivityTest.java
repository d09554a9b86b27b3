/*
 * Checks SplashActivity launched as the launcher starts it. Its ad fills the container, and its
 * skip label counts down once a second. The activity opens LoadActivity on a skip tap, at the end
 * of the countdown, on no fill, on dismiss, or on coming back after a stop, and it must then
 * finish. It also checks that each resume is reported and that destroy removes the ad view.
 */
package com.lanmevik.ysdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.lanmevik.ysdk.ui.load.LoadActivity;
import com.lanmevik.ysdk.ui.splash.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    /**
     * Robolectric's main looper, which the tests step by hand so the timers run on demand.
     */
    private final ShadowLooper looper = shadowOf(Looper.getMainLooper());

    private ActivityController<SplashActivity> launch() {
        // Uses the package's launch intent, so the splash receives the same intent the launcher
        // would give it.
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.lanmevik.ysdk");
        return Robolectric.buildActivity(SplashActivity.class, intent).setup();
    }

    private void assertOpensLoad(SplashActivity splash) {
        assertEquals(LoadActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void showsAdCountsDownAndTapSkips() {
        ActivityController<SplashActivity> controller = launch();
        SplashActivity splash = controller.get();
        // Runs the posted ad load so the ad view is added to the container.
        looper.idle();
        assertEquals(1, ((FrameLayout) splash.findViewById(R.id.splash_ad_container)).getChildCount());
        TextView skip = splash.findViewById(R.id.splash_ad_skip);
        assertEquals(View.VISIBLE, skip.getVisibility());
        String first = skip.getText().toString();
        // The label reads either "5 | 跳过" or "4 | 跳过", depending on whether the first tick has
        // already run.
        assertTrue(first, first.matches("[45] \\| 跳过"));
        looper.idleFor(Duration.ofSeconds(1));
        // One second later the digit drops by one. For "5 | 跳过", '5' - '1' is 4, giving "4 | 跳过".
        assertEquals((first.charAt(0) - '1') + " | 跳过", skip.getText().toString());
        assertNull(shadowOf(splash).getNextStartedActivity());
        skip.performClick();
        assertOpensLoad(splash);
        // After the skip has opened LoadActivity, destroying the activity must stop the countdown,
        // so five more seconds start nothing.
        controller.pause().stop().destroy();
        looper.idleFor(Duration.ofSeconds(5));
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void countdownEndOpensLoad() {
        SplashActivity splash = launch().get();
        // Five seconds cover the whole countdown from either starting digit.
        looper.idleFor(Duration.ofSeconds(5));
        assertOpensLoad(splash);
    }

    @Test
    public void noAdDismissOrReturnOpensLoad() {
        SplashActivity splash = launch().get();
        splash.onNoAdError(new AdError("no fill"));
        assertOpensLoad(splash);
        splash = launch().get();
        splash.onAdDismiss(new ATAdInfo("splash"));
        assertOpensLoad(splash);
        ActivityController<SplashActivity> controller = launch();
        // While the activity is stopped it must not open LoadActivity.
        controller.pause().stop();
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
        // Coming back through restart, start and resume must open it.
        controller.restart().start().resume();
        assertOpensLoad(controller.get());
    }

    @Test
    public void reportsEachResumeAndReleasesAd() {
        ActivityController<SplashActivity> controller = launch();
        looper.idle();
        controller.pause().resume();
        // The first resume and the pause-then-resume each log a GDT "startApp", which makes two.
        assertEquals(2, TestServer.logs("GDT").stream().filter(msg -> msg.startsWith("startApp")).count());
        controller.destroy();
        // destroy must empty the ad container.
        assertEquals(0, ((FrameLayout) controller.get().findViewById(R.id.splash_ad_container)).getChildCount());
    }
}

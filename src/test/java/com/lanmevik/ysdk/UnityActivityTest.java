/*
 * Drives UnityActivity against the shared GameServer. It finds the three overlay containers by
 * their index in the content view, then works each ad through the calls the game makes: banner
 * position, close and return, banner size by orientation, pop ad caching and replacement,
 * interstitial readiness, and rewards. It also checks the VIP code dialog, whose server answer is
 * sent to the game. start waits for the config answer, because the banner helper does not exist
 * before it.
 */
package com.lanmevik.ysdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.lanmevik.ysdk.anythink.PopAdHelper;
import com.lanmevik.ysdk.ui.unity.UnityActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UnityActivityTest {
    private final ShadowLooper looper = shadowOf(Looper.getMainLooper());
    private Path server;
    private UnityActivity unity;
    private ViewGroup top;
    private ViewGroup bottom;
    private ViewGroup pop;

    @Before
    public void start() throws Exception {
        server = TestServer.start();
        // setup runs create, start and resume, so every helper has begun its first load by the
        // time this returns.
        unity = Robolectric.buildActivity(UnityActivity.class).setup().get();
        ViewGroup content = unity.findViewById(android.R.id.content);
        // Child 0 is the content set before the overlays, so the three containers are children 1,
        // 2 and 3, in the order UnityBaseActivity adds them.
        top = (ViewGroup) content.getChildAt(1);
        bottom = (ViewGroup) content.getChildAt(2);
        pop = (ViewGroup) content.getChildAt(3);
        // The config answer makes the banner helper.
        TestServer.waitFor(() -> TestServer.logs("ConfigApi").stream().anyMatch(msg -> msg.contains("bannerRestartTime")));
    }

    // Protected, so called the way the engine calls it.
    private void showBannerAD(String position) {
        // showBannerAD is protected, so it is reached by reflection with a String parameter.
        ReflectionHelpers.callInstanceMethod(unity, "showBannerAD", ReflectionHelpers.ClassParameter.from(String.class, position));
    }

    private List<String> unityMessages() {
        // Messages the game received, as logged under the Unity tag.
        return TestServer.logs("Unity");
    }

    @Test
    public void bannerShowsAtPositionClosesAndComesBack() {
        // The banner view is made on the first show and sized to 320 by 37 in portrait.
        showBannerAD("BOTTOM");
        View banner = bottom.getChildAt(0);
        assertEquals(320, banner.getLayoutParams().width);
        assertEquals(37, banner.getLayoutParams().height);
        // Showing at the other position moves that same view, leaving the bottom container empty.
        showBannerAD("TOP");
        assertSame(banner, top.getChildAt(0));
        assertEquals(0, bottom.getChildCount());
        unity.closeBanner();
        assertEquals(0, top.getChildCount() + bottom.getChildCount());

        showBannerAD("TOP");
        // Lets the banner load and show before the tap. A tap on the banner view acts as its
        // close.
        looper.idle();
        banner.performClick();
        assertEquals(0, top.getChildCount());
        // The config gives 20 s.
        looper.idleFor(Duration.ofSeconds(19));
        assertEquals(0, top.getChildCount());
        looper.idleFor(Duration.ofSeconds(1));
        assertSame(banner, top.getChildAt(0));
        // Hidden by the game after a close, it stays hidden.
        looper.idle();
        banner.performClick();
        // A closeBanner call made during the restart wait must keep the banner from coming back
        // after the 20 seconds.
        unity.closeBanner();
        looper.idleFor(Duration.ofSeconds(20));
        assertEquals(0, top.getChildCount());
    }

    @Test
    @Config(qualifiers = "land")
    public void bannerTakesLandscapeSize() {
        showBannerAD("TOP");
        // With the land qualifier, the banner is sized 188 by 38.
        assertEquals(188, top.getChildAt(0).getLayoutParams().width);
        assertEquals(38, top.getChildAt(0).getLayoutParams().height);
    }

    @Test
    public void popAdShowsCachedAdAndItsCloseRemovesIt() {
        // Shows the ad preloaded in onCreate at 240 by 312. Its title is the placement id the ad
        // object carries.
        unity.showInteractionAD(0, "pop");
        View ad = pop.getChildAt(0);
        assertEquals(240, ad.getLayoutParams().width);
        assertEquals(312, ad.getLayoutParams().height);
        assertEquals("YOUR_NATIVE_PLACEMENT_ID", ((TextView) ad.findViewById(R.id.native_ad_title)).getText().toString());
        // The tap closes the ad, and the close callback starts the next load.
        ad.performClick();
        assertEquals(0, pop.getChildCount());
        // Nothing cached until the next load answers.
        unity.showInteractionAD(0, "pop");
        assertEquals(0, pop.getChildCount());
        looper.idle();
        unity.showInteractionAD(0, "pop");
        assertEquals(1, pop.getChildCount());
        // A second ad shown over the first takes its place.
        ReflectionHelpers.<PopAdHelper>getField(unity, "popAdHelper").loadAd();
        looper.idle();
        unity.showInteractionAD(0, "pop");
        assertEquals(1, pop.getChildCount());
        pop.getChildAt(0).performClick();
        assertEquals(0, pop.getChildCount());
    }

    @Test
    public void interstitialShowsWhenReadyElseLoads() {
        // The first call finds the ad loaded at start and shows it, which clears readiness. The
        // second finds no ad ready, so it only loads.
        unity.showFullRewardVideo();
        unity.showFullRewardVideo();
        assertEquals(1, TestServer.logs("InterstitialAdHelper").stream().filter(msg -> msg.startsWith("onInterstitialAdShow")).count());
        // Lets that load fill, so the third call shows again and the count reaches 2.
        looper.idle();
        unity.showFullRewardVideo();
        assertEquals(2, TestServer.logs("InterstitialAdHelper").stream().filter(msg -> msg.startsWith("onInterstitialAdShow")).count());
    }

    @Test
    public void rewardedVideoRewardsTheGameWhenReady() throws Exception {
        // From the engine's thread, as the game calls.
        Thread game = new Thread(() -> {
            unity.showRewardVideo(50, "gold");
            unity.showRewardVideo(80, "gem");
        });
        game.start();
        game.join();
        looper.idle();
        // Only the first call finds an ad ready, so the game receives just "50,gold".
        assertEquals(List.of("AndroidCallUnity onReward 50,gold"), unityMessages());
    }

    private void enterVipCode(String code) throws Exception {
        // Opens the dialog, types the code, taps OK, and waits until the game gets a message.
        unity.showInput();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("输入激活码", shadowOf(dialog).getTitle().toString());
        ((EditText) shadowOf(dialog).getView()).setText(code);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestServer.waitFor(() -> !unityMessages().isEmpty());
    }

    @Test
    public void vipCodeSendsServerAnswerToGame() throws Exception {
        enterVipCode("VIP666");
        // The server's vipcodes.txt maps VIP666 to 100, and the game gets the code and the amount
        // joined by a comma.
        assertEquals(List.of("AndroidCallUnity vipReward VIP666,100"), unityMessages());
    }

    @Test
    public void failedVipRequestGivesZero() throws Exception {
        Path table = server.resolve("vipcodes.txt");
        byte[] codes = Files.readAllBytes(table);
        // With the table gone the request fails, and the game must get "0".
        Files.delete(table);
        try {
            enterVipCode("VIP666");
        } finally {
            // Restored in finally, because later tests in the run share this server folder.
            Files.write(table, codes);
        }
        assertEquals(List.of("AndroidCallUnity vipReward 0"), unityMessages());
    }
}

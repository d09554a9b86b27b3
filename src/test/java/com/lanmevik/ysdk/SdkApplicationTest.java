/*
 * Checks what SdkApplication.onCreate does. It must set up each SDK in a fixed order, seen through
 * their log tags. It must also make Utils and Fresco ready, and in a non-main process it must give
 * WebView a data folder suffix.
 */
package com.lanmevik.ysdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.webkit.WebViewFactory;

import com.blankj.utilcode.util.Utils;
import com.facebook.drawee.backends.pipeline.Fresco;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class SdkApplicationTest {
    @Test
    public void setsUpEachSdkInOrder() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof SdkApplication);
        // Keeps only the five SDK tags, in log order, so the comparison checks both which calls
        // happened and their order.
        List<String> calls = ShadowLog.getLogs().stream()
                .filter(log -> List.of("EasyFloat", "GDT", "UMConfigure", "MobclickAgent", "ATSDK").contains(log.tag))
                .map(log -> log.tag + " " + log.msg).collect(Collectors.toList());
        assertEquals(List.of("EasyFloat init false", "GDT init com.lanmevik.ysdk", "UMConfigure init 1",
                "UMConfigure setLogEnabled false", "UMConfigure setEncryptEnabled true",
                "MobclickAgent setScenarioType E_UM_GAME", "ATSDK setNetworkLogDebug true",
                "ATSDK integrationChecking", "ATSDK init YOUR_ANYTHINK_APP_ID"), calls);
        // Utils must hold this very application object.
        assertSame(app, Utils.getApp());
        assertTrue(Fresco.hasBeenInitialized());
    }

    @Test
    public void givesWebViewAFolderOfItsOwnInAnotherProcess() {
        // A process name other than the package name stands for a second process. onCreate is run
        // again under it.
        ShadowApplication.setProcessName("com.lanmevik.ysdk:ads");
        RuntimeEnvironment.getApplication().onCreate();
        // getDataDirectorySuffix is not public, so it is read by reflection. It must equal the
        // full process name.
        assertEquals("com.lanmevik.ysdk:ads", ReflectionHelpers.callStaticMethod(WebViewFactory.class, "getDataDirectorySuffix"));
    }
}

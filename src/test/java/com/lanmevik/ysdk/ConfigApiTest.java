/*
 * Checks ConfigApi.getAppConfig against the shared GameServer: a good config yields its banner
 * restart time, while an empty, truncated or missing config file reaches onFail. Both tests send
 * the request with getAppConfig and record the listener's answer in result.
 */
package com.lanmevik.ysdk;

import static org.junit.Assert.assertEquals;

import com.lanmevik.ysdk.http.ConfigApi;
import com.lanmevik.ysdk.http.ConfigModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Files;
import java.nio.file.Path;

@RunWith(RobolectricTestRunner.class)
public class ConfigApiTest {
    /**
     * Shared by each request in a test, so it must be cleared before the next request.
     */
    private final StringBuilder result = new StringBuilder();

    private String getAppConfig() throws Exception {
        ConfigApi.getAppConfig(RuntimeEnvironment.getApplication(), "10133", "official", "1.0", new ConfigApi.Listener() {
            @Override
            public void onSuccess(ConfigModel appConfig) {
                result.append("banner ").append(appConfig.getBannerRestartTime());
            }

            @Override
            public void onFail() {
                result.append("fail");
            }
        });
        // The listener runs on the main looper, so this keeps idling it until some answer has been
        // appended.
        TestServer.waitFor(() -> result.length() > 0);
        return result.toString();
    }

    @Test
    public void parsesServerConfig() throws Exception {
        TestServer.start();
        // The value 20 comes from the server's config.json copy.
        assertEquals("banner 20", getAppConfig());
    }

    @Test
    public void emptyBadOrMissingConfigFails() throws Exception {
        // start returns the server's data folder, and the test edits config.json there between
        // requests.
        Path config = TestServer.start().resolve("config.json");
        byte[] json = Files.readAllBytes(config);
        try {
            // Each body must give "fail". A null body deletes the file instead of writing it.
            for (String body : new String[]{"", "{\"bannerRestartTime\": ", null}) {
                if (body == null) {
                    Files.delete(config);
                } else {
                    Files.writeString(config, body);
                }
                result.setLength(0);
                // The message is String.valueOf(body), so a failure names the case that broke,
                // including "null" for the missing file.
                assertEquals(String.valueOf(body), "fail", getAppConfig());
            }
        } finally {
            // Puts back the original bytes, because every later test in the run shares the same
            // server folder.
            Files.write(config, json);
        }
    }
}

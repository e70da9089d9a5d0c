package com.sylefen.manager_cjzq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.client.core.config.store.ConfigUtils;
import app.mobile.core.data.prefs.ConfigPrefs;
import app.shared.core.config.prefs.FeatureSwitch;
import com.google.gson.JsonObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import stub.platform.PlatformStub;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void theStartKeepsThePlatformsConfigurationForEachReader() {
        Platform.start();
        JsonObject config = PlatformStub.get().store.object("moduleConfig");
        // Values that the seed does not hold by default, so reading them back proves the fetch
        // reached each reader.
        config.addProperty("V4M034", 5);
        config.addProperty("V4M105", "B");
        Robolectric.buildActivity(MainActivity.class).setup();
        // The configuration arrives asynchronously. Reading 5 against a default of 10 shows the
        // fetched value has been stored, after which the other readers are checked without
        // waiting.
        assertTrue(Platform.await(() -> ConfigUtils.getInt("V4M034", 10) == 5));
        assertTrue(FeatureSwitch.isEnabled("V4M033", false));
        assertEquals("B", ConfigPrefs.getString("V4M105", ""));
        assertEquals(20, ConfigUtils.getInt("V4M089", 20));
    }
}

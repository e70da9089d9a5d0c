package app.client.core.config.settings;

import app.client.core.config.store.ConfigUtils;

/**
 * Names the platform lets each company choose, read from the app's config.
 */
public class AppSettings {

    /** The name of the study credit unit ("Credits" unless configured). */
    public static String getStudyScoreName() {
        return ConfigUtils.getString("studyScoreName", "Credits");
    }
}

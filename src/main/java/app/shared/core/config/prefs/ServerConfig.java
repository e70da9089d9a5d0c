package app.shared.core.config.prefs;

import app.client.core.config.store.ConfigUtils;

/** The server-side configuration of the signed-in user's school, as ConfigUtils keeps it. */
public class ServerConfig {

    /** The school (company) id; "" when none is stored. */
    public static String getSchoolId() {
        return ConfigUtils.getString("schoolId", "");
    }
}

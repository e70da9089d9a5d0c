package common.app.core.module.reward.icon;

import app.core.main.modules.reward.util.IconHelper;

/** The custom reward icon's URL (the one IconHelper reads). */
public class RewardIcon {

    public static String getIconUrl() {
        return IconHelper.getGoldIconUrl();
    }
}

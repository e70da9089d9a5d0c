package com.sylefen.saas_reconfiguration.modules.study_game.activity;

import android.content.Context;
import android.content.Intent;

import com.sylefen.manager_cjzq.R;

import app.client.core.modules.base.StartedScreenActivity;

/** A game's map (a screen of the larger app that the notices only start): its header and title. */
public class GameMapActivity extends StartedScreenActivity {

    /** Opens the map of the game gameId. */
    public static void start(Context context, String gameId) {
        context.startActivity(new Intent(context, GameMapActivity.class).putExtra("gameId", gameId));
    }

    @Override
    public int getTitleRes() {
        return R.string.notice_game_map_title;
    }
}

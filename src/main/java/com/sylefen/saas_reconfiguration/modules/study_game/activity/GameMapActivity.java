package com.sylefen.saas_reconfiguration.modules.study_game.activity;

import android.content.Context;
import android.content.Intent;

import com.sylefen.manager_cjzq.R;
import com.sylefen.saas_reconfiguration.view.V4_HeaderViewDark;

import app.client.core.modules.base.BaseActivity;

/** A game's map (a screen of the larger app that the notices only start): its header and title. */
public class GameMapActivity extends BaseActivity {

    /** Opens the map of the game gameId. */
    public static void start(Context context, String gameId) {
        context.startActivity(new Intent(context, GameMapActivity.class).putExtra("gameId", gameId));
    }

    @Override
    public void initLayout() {
        setContentView(R.layout.notice_started_screen);
    }

    @Override
    public void init() {
        V4_HeaderViewDark header = findView(R.id.mHeader);
        header.init(getString(R.string.notice_game_map_title), this::finish);
    }
}

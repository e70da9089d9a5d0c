package com.sylefen.saas_reconfiguration.function.picture.activity;

import android.content.Context;
import android.content.Intent;

import com.sylefen.manager_cjzq.R;
import com.sylefen.saas_reconfiguration.view.V4_HeaderViewDark;

import java.util.ArrayList;
import java.util.List;

import app.client.core.modules.base.BaseActivity;

/**
 * The picture viewer (extras "urls", "index") belongs to the larger app: this screen only opens, with its header.
 */
public class PictureViewerActivity extends BaseActivity {

    /** Opens the viewer on the pictures (URLs), at index. */
    public static void open(Context context, List<String> urls, int index) {
        context.startActivity(new Intent(context, PictureViewerActivity.class)
                .putStringArrayListExtra("urls", new ArrayList<>(urls)).putExtra("index", index));
    }

    @Override
    public void initLayout() {
        setContentView(R.layout.circle_plain_screen);
    }

    @Override
    public void init() {
        ((V4_HeaderViewDark) findView(R.id.mHeaderView)).init(getString(R.string.picture_viewer_activity_title), this::finish);
    }
}

package com.sylefen.saas_reconfiguration.function.picture.activity;

import android.content.Context;
import android.content.Intent;

import com.sylefen.manager_cjzq.R;

import java.util.ArrayList;
import java.util.List;

import app.client.core.modules.base.StartedScreenActivity;

/**
 * The picture viewer of the larger app; here only the screen that opens, with its header.
 */
public class PictureViewerActivity extends StartedScreenActivity {

    /** Opens the viewer on the picture at url; the caller's flag goes with it as the extra "flag". */
    public static void start(Context context, String url, boolean flag) {
        context.startActivity(new Intent(context, PictureViewerActivity.class).putExtra("url", url).putExtra("flag", flag));
    }

    /** Opens the viewer on the pictures (URLs), at index. */
    public static void open(Context context, List<String> urls, int index) {
        context.startActivity(new Intent(context, PictureViewerActivity.class)
                .putStringArrayListExtra("urls", new ArrayList<>(urls)).putExtra("index", index));
    }

    @Override
    public int getTitleRes() {
        return R.string.picture_viewer_title;
    }
}

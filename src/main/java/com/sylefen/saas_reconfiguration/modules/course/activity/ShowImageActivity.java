package com.sylefen.saas_reconfiguration.modules.course.activity;

import android.app.Activity;
import android.content.Intent;

import com.sylefen.manager_cjzq.R;

import java.util.ArrayList;
import java.util.List;

import app.client.core.modules.base.StartedScreenActivity;

/**
 * The preview of pictures picked on a screen (local files), opened at a position; the tag names the
 * screen that picked them. A screen of the larger app: here only its header opens.
 */
public class ShowImageActivity extends StartedScreenActivity {

    public static void open(Activity activity, int position, List<String> paths, String tag) {
        activity.startActivity(new Intent(activity, ShowImageActivity.class).putExtra("position", position)
                .putStringArrayListExtra("paths", new ArrayList<>(paths)).putExtra("tag", tag));
    }

    @Override
    public int getTitleRes() {
        return R.string.show_image_title;
    }
}

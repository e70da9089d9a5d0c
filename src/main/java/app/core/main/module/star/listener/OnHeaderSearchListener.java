package app.core.main.module.star.listener;

import android.content.Intent;

import com.sylefen.saas_reconfiguration.modules.grassroots_star.activity.SearchDataActivity;
import com.sylefen.saas_reconfiguration.modules.grassroots_star.activity.StudentInfoActivity;

import app.client.main.ui.header.BaseLoadCallback;

/** A contributor's header: back closes the screen; the search icon searches this contributor's works. */
public class OnHeaderSearchListener extends BaseLoadCallback {

    private final StudentInfoActivity a;

    public OnHeaderSearchListener(StudentInfoActivity a) {
        this.a = a;
    }

    @Override
    public void back() {
        a.finish();
    }

    @Override
    public void onConfirm() {
        a.startActivity(new Intent(a, SearchDataActivity.class).putExtra("userId", a.user.getUserId()));
    }
}

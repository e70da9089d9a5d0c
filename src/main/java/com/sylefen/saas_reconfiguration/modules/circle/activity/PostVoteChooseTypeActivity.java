/*
 * Builds the list of vote types from the intent's "count" and returns the tapped row as "check",
 * the number of options that may be picked. Row position and that number differ by one in both
 * directions: "current" minus one gives the checked row, and the tapped position plus one gives
 * the result.
 */
package com.sylefen.saas_reconfiguration.modules.circle.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.sylefen.manager_cjzq.R;
import com.sylefen.saas_reconfiguration.view.V4_HeaderViewDark;

import java.util.ArrayList;
import java.util.List;

import app.client.core.modules.base.BaseActivity;

/**
 * The vote's type: single choice, or "up to n" for n from 2 to the number of options ("count").
 * The current one ("current", how many one may pick) is checked; a tap hands back "check".
 */
public class PostVoteChooseTypeActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    public ListView typeList;

    @Override
    public void initLayout() {
        setContentView(R.layout.act_post_vote_choose_type);
    }

    @Override
    public void init() {
        ((V4_HeaderViewDark) findView(R.id.mHeaderView)).init(getString(R.string.post_vote_choose_type_title), new V4_HeaderViewDark.IBack() {
            @Override
            public void back() {
                finish();
            }
        });
        List<String> types = new ArrayList<>();
        types.add(getString(R.string.post_vote_activity_021));
        // Without "count" the bound is 2, so the list holds at least the single-choice row and "up
        // to 2". With count 4 the rows are single, up to 2, up to 3 and up to 4, at positions 0 to
        // 3.
        for (int n = 2; n <= getIntent().getIntExtra("count", 2); n++) {
            types.add(getString(R.string.post_vote_activity_022, n));
        }
        typeList = findView(R.id.lv_types);
        typeList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_single_choice, types));
        // Without "current" row 0, single choice, is checked; "current" 3 checks position 2, "up
        // to 3".
        typeList.setItemChecked(getIntent().getIntExtra("current", 1) - 1, true);
        typeList.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 returns 1 for single choice; position 2 returns 3.
        setResult(Activity.RESULT_OK, new Intent().putExtra("check", position + 1));
        finish();
    }
}

/*
 * Opens the topic detail screen for a tapped topic's content, passing its subject id as the
 * "SubjectId" extra. The tap is dropped when RowClicks.passToList returns true. The screen opens
 * only when the adapter's join status is 2; any other status shows a toast instead.
 */
package app.circle.adapter;

import android.content.Intent;
import android.view.View;

import com.sylefen.manager_cjzq.R;
import com.sylefen.saas_reconfiguration.modules.circle.activity.CircleTopicInfoActivity;
import com.sylefen.saas_reconfiguration.modules.circle.bean.TopicVo;

import app.client.main.modules.base.util.ToastUtils;

/**
 * 点击"内容"跳到话题详情
 */

public class TopicInfoClickListener implements View.OnClickListener {
    public final TopicAdapter adapter;
    public final TopicVo      topic;

    public TopicInfoClickListener(TopicAdapter adapter, TopicVo topic) {
        this.adapter = adapter;
        this.topic = topic;
    }

    @Override
    public void onClick(View v) {
        if (RowClicks.passToList(v)) {
            return;
        }

        // 只有圈子成员才允许进入，否则弹出提示
        if (TopicAdapter.getJoinStatus(adapter) != 2) {
            ToastUtils.show(TopicAdapter.getContext(adapter).getString(R.string.topic_adapter_007));
            return;
        }

        Intent intent2Info = new Intent(TopicAdapter.getContext(adapter), CircleTopicInfoActivity.class);
        intent2Info.putExtra("SubjectId", topic.getSubjectId());
        TopicAdapter.getContext(adapter).startActivity(intent2Info);// 话题详情
    }
}

/*
 * Opens the vote detail screen for a topic, passing its subject id as the "SubjectId" extra. It
 * uses the same gates as the topic detail click: the tap is dropped when RowClicks.passToList
 * returns true, and a join status other than 2 shows a toast instead of opening the screen.
 */
package app.circle.adapter;

import android.content.Intent;
import android.view.View;

import com.sylefen.manager_cjzq.R;
import com.sylefen.saas_reconfiguration.modules.circle.activity.CircleVoteInfoActivity;
import com.sylefen.saas_reconfiguration.modules.circle.bean.TopicVo;

import app.client.main.modules.base.util.ToastUtils;

/**
 * 跳到投票详情界面
 */

public class TopicVoteClickListener implements View.OnClickListener {
    public final TopicAdapter adapter;
    public final TopicVo      topic;

    public TopicVoteClickListener(TopicAdapter adapter, TopicVo topic) {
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

        Intent intent2VoteInfo = new Intent(TopicAdapter.getContext(adapter), CircleVoteInfoActivity.class);
        intent2VoteInfo.putExtra("SubjectId", topic.getSubjectId());
        TopicAdapter.getContext(adapter).startActivity(intent2VoteInfo);
    }

}

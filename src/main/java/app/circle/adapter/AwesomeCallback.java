/*
 * Handles the server reply to a like request on one topic. On success it adds one to the topic's
 * like count in place, marks the topic liked, refreshes the list and posts a TopicAwesomeEvent
 * with the topic id. On failure it only shows a toast.
 */
package app.circle.adapter;

import android.text.TextUtils;

import com.sylefen.manager_cjzq.R;
import com.sylefen.saas_reconfiguration.modules.circle.bean.TopicVo;

import api.urls.StringCallback;
import app.client.main.modules.base.util.ToastUtils;
import app.client.main.modules.circle.event.TopicAwesomeEvent;
import de.greenrobot.event.EventBus;

/**
 * 点“赞”请求的回调
 */

public class AwesomeCallback extends StringCallback {
    public final TopicAdapter adapter;
    public final TopicVo      topic;

    public AwesomeCallback(TopicAdapter adapter, TopicVo topic) {
        super();
        this.adapter = adapter;
        this.topic = topic;
    }

    @Override
    public void onSuccess(String responseBody) {
        ToastUtils.show(TopicAdapter.getContext(adapter).getString(R.string.topic_adapter_004));
        try {
            // 重新设置点赞数
            // An empty count is no likes yet.
            int count = TextUtils.isEmpty(topic.getAwasomCount()) ? 0 : Integer.parseInt(topic.getAwasomCount());
            topic.setDoYouAwesomed(true);
            topic.setAwasomCount("" + (count + 1));
            adapter.notifyDataSetChanged();
            EventBus.getDefault().post(new TopicAwesomeEvent(topic.getId()));
        }
        catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(int errorNo, String strMsg) {
        ToastUtils.show(TopicAdapter.getContext(adapter).getString(R.string.topic_adapter_005));
    }
}

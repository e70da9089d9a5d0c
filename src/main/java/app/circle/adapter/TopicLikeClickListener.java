/*
 * Sends a like for the topic stored as the tapped view's default tag, via the adapter. Views with
 * no tag do nothing, so one listener can serve every row.
 */
package app.circle.adapter;

import android.view.View;

import com.sylefen.saas_reconfiguration.modules.circle.bean.TopicVo;

public class TopicLikeClickListener implements View.OnClickListener {
    public final TopicAdapter adapter;

    public TopicLikeClickListener(TopicAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        if (v.getTag() == null) {
            return;
        }
        TopicAdapter.awesomeTopicFor(adapter, (TopicVo) v.getTag());

    }
}

/*
 * Handles a tap on a topic's name by passing the TopicVo from the view's plain tag, along with the
 * adapter given at construction, to TopicAdapter.openProfileFor.
 */
package app.circle.adapter;

import android.view.View;

import com.sylefen.saas_reconfiguration.modules.circle.bean.TopicVo;

public class TopicNameClickListener implements View.OnClickListener {
    public final TopicAdapter adapter;

    public TopicNameClickListener(TopicAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // Uses the view's plain tag; untagged views are ignored.
        if (v.getTag() == null) {
            return;
        }

        // The tag must be a TopicVo; a tag of any other type fails the cast.
        TopicAdapter.openProfileFor(adapter, (TopicVo) v.getTag());
    }
}

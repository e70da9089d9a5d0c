/*
 * Opens the profile for the topic stored on the tapped view under tag R.id.public_tag_001. Because
 * the topic comes from the view, one listener can serve many rows, and views without that tag are
 * ignored.
 */
package app.circle.adapter;

import android.view.View;

import com.sylefen.manager_cjzq.R;
import com.sylefen.saas_reconfiguration.modules.circle.bean.TopicVo;

public class TopicAvatarClickListener implements View.OnClickListener {
    public final TopicAdapter adapter;

    public TopicAvatarClickListener(TopicAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        if (v.getTag(R.id.public_tag_001) == null) {
            return;
        }

        TopicAdapter.openProfileFor(adapter, (TopicVo) v.getTag(R.id.public_tag_001));
    }
}

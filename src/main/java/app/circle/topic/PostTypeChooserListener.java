/*
 * Handles the choice made in the post-type chooser that CircleTopicFragment shows. Each choice
 * logs a stat event and starts the matching posting screen, vote or topic, from the host fragment.
 */
package app.circle.topic;

import android.content.Intent;

import com.sylefen.saas_reconfiguration.modules.circle.activity.PostTopicActivity;
import com.sylefen.saas_reconfiguration.modules.circle.activity.PostVoteActivity;

import com.client.core.module.circle.dialog.PostTypeChooserDialog;
import com.client.core.stat.StatUtils;

public class PostTypeChooserListener implements PostTypeChooserDialog.OnChooseListener {
    private final CircleTopicFragment fragment;

    public PostTypeChooserListener(CircleTopicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onChooseVote() {
        StatUtils.onEvent(fragment.getContext(), "圈子_发投票");
        // Uses the fragment's activity as the intent context, so the fragment must still be
        // attached when the choice arrives.
        fragment.startActivity(new Intent(fragment.getActivity(), PostVoteActivity.class));
    }

    @Override
    public void onChooseTopic() {
        StatUtils.onEvent(fragment.getContext(), "圈子_发话题");
        fragment.startActivity(new Intent(fragment.getActivity(), PostTopicActivity.class));
    }
}

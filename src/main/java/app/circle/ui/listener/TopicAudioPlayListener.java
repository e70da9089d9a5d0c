/*
 * Play button handler for a topic's audio. Audio states 2, 3 and 4 are rejected with a toast.
 * Otherwise it starts, pauses or resumes the activity's audio player, acquiring the wake lock on
 * start or resume and releasing it on pause.
 */
package app.circle.ui.listener;

import android.view.View;

import com.sylefen.manager_cjzq.R;
import com.sylefen.saas_reconfiguration.modules.circle.activity.CircleTopicInfoActivity;
import com.sylefen.saas_reconfiguration.modules.circle.bean.TopicVo;

public class TopicAudioPlayListener implements View.OnClickListener {

    public final CircleTopicInfoActivity activity;
    public final TopicVo topic;

    public TopicAudioPlayListener(CircleTopicInfoActivity activity, TopicVo topic) {
        this.activity = activity;
        this.topic = topic;
    }

    @Override
    public void onClick(View v) {
        // States 3 and 4 share one message. Every other state, including unlisted ones, falls
        // through to playback.
        switch (topic.getAudioState()) {
            case 2:
                CircleTopicInfoActivity.showToast(activity, activity.getString(R.string.circle_topic_info_activity_020));
                return;
            case 3:
            case 4:
                CircleTopicInfoActivity.showToast(activity, activity.getString(R.string.circle_topic_info_activity_021));
                return;
            default:
                break;
        }

        // A stopped player is reset and then started on the topic's audio URL from the beginning.
        if (CircleTopicInfoActivity.getAudioPlayer(activity).stopped) {
            CircleTopicInfoActivity.getAudioPlayer(activity).reset();
            CircleTopicInfoActivity.getAudioPlayer(activity).play(topic.getAudioUrl());
            CircleTopicInfoActivity.getWakeLock(activity).acquire();
        } else if (CircleTopicInfoActivity.getAudioPlayer(activity).isPlaying()) {
            // The lock is released before pausing, to balance the acquire made on start or resume.
            CircleTopicInfoActivity.getWakeLock(activity).release();
            CircleTopicInfoActivity.getAudioPlayer(activity).pause();
        } else {
            CircleTopicInfoActivity.getWakeLock(activity).acquire();
            CircleTopicInfoActivity.getAudioPlayer(activity).resume();
        }
    }

}

/*
 * When topic audio playback completes, releases the activity's wake lock that
 * TopicAudioPlayListener acquired on start or resume.
 */
package app.circle.ui.listener;

import android.media.MediaPlayer;

import com.sylefen.saas_reconfiguration.modules.circle.activity.CircleTopicInfoActivity;

public class TopicAudioCompletionListener implements MediaPlayer.OnCompletionListener {

    public final CircleTopicInfoActivity activity;

    public TopicAudioCompletionListener(CircleTopicInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        CircleTopicInfoActivity.getWakeLock(activity).release();
    }

}

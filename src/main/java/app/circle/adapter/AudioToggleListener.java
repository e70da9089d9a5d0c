/*
 * Pauses or resumes the adapter's shared player when tapped, but only for the row whose index
 * matches the adapter's recorded playing position; taps on other rows do nothing. The wake lock is
 * released on pause and acquired again on resume.
 */
package app.circle.adapter;

import android.view.View;

/**
 * 对当前正在播放的条目切换语音的播放/暂停
 */

public class AudioToggleListener implements View.OnClickListener {
    public final TopicAdapter adapter;
    public final int          position;

    public AudioToggleListener(TopicAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (TopicAdapter.getPlayingPosition(adapter) == position) {
            if (TopicAdapter.getPlayer(adapter).isPlaying()) { // 正在播放，则暂停
                TopicAdapter.getWakeLock(adapter).release();
                TopicAdapter.getPlayer(adapter).pause();
            }
            else { // 没在播放，则继续
                TopicAdapter.getWakeLock(adapter).acquire();
                TopicAdapter.getPlayer(adapter).resume();
            }
        }
    }
}

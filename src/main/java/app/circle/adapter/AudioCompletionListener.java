/*
 * Releases the adapter's wake lock when the media player reports that playback has finished. It
 * reaches the adapter through the click listener that started the playback.
 */
package app.circle.adapter;

import android.media.MediaPlayer;

/**
 * 语音播放完成后释放唤醒锁
 */
public class AudioCompletionListener implements MediaPlayer.OnCompletionListener {
    public final AudioPlayClickListener holder;

    public AudioCompletionListener(AudioPlayClickListener holder) {
        this.holder = holder;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        TopicAdapter.getWakeLock(holder.adapter).release();
    }
}

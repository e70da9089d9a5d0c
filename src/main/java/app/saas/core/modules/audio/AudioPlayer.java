package app.saas.core.modules.audio;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.sylefen.manager_cjzq.R;

import app.client.core.util.TimeUtils;

/**
 * Plays one voice clip with a MediaPlayer and shows it on the views it is handed: the seek bar
 * (its range is the clip's length in ms, so seekTo takes its progress), the total and played
 * times, and the play icon (pause while playing). setDataSource names the clip; play() starts it
 * from the beginning once it is prepared. stopped is true before the first play and after stop,
 * reset, release or the end of the clip.
 */
public class AudioPlayer implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener {

    private static final int TICK_MS = 200;

    public final MediaPlayer mediaPlayer = new MediaPlayer();
    public final SeekBar seekBar;
    public final TextView totalTimeView;
    public final TextView playedTimeView;
    public final ImageView playIcon;
    public String url;
    public boolean stopped = true;
    /** The player is prepared (or playing, paused, completed). */
    public boolean prepared;
    public MediaPlayer.OnCompletionListener completionListener;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable ticker = new Runnable() {
        @Override
        public void run() {
            showPosition(mediaPlayer.getCurrentPosition());
            handler.postDelayed(this, TICK_MS);
        }
    };

    public AudioPlayer(SeekBar seekBar, TextView totalTimeView, TextView playedTimeView, ImageView playIcon) {
        this.seekBar = seekBar;
        this.totalTimeView = totalTimeView;
        this.playedTimeView = playedTimeView;
        this.playIcon = playIcon;
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnCompletionListener(this);
        showStopped();
    }

    public void setDataSource(String url) {
        this.url = url;
    }

    public void play(String url) {
        setDataSource(url);
        play();
    }

    /** Prepares the clip and plays it from the start; nothing happens before a clip is named. */
    public void play() {
        if (url == null) {
            return;
        }
        try {
            mediaPlayer.reset();
            prepared = false;
            mediaPlayer.setDataSource(url);
            stopped = false;
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            Log.w("AudioPlayer", "Cannot play " + url, e);
            stopped = true;
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        prepared = true;
        if (stopped) {
            return;
        }
        seekBar.setMax(mp.getDuration());
        totalTimeView.setText(TimeUtils.formatDuration(mp.getDuration() / 1000));
        resume();
    }

    public boolean isPlaying() {
        return prepared && mediaPlayer.isPlaying();
    }

    public void pause() {
        handler.removeCallbacks(ticker);
        if (isPlaying()) {
            mediaPlayer.pause();
        }
        playIcon.setImageResource(R.drawable.v4_pic_circle_icon_voice_play);
    }

    /** Goes on from where it paused; a stopped clip plays again from the start. */
    public void resume() {
        if (stopped) {
            play();
        } else if (prepared) {
            mediaPlayer.start();
            playIcon.setImageResource(R.drawable.v4_pic_circle_icon_voice_pause);
            handler.post(ticker);
        }
    }

    /** Moves to the position (ms). */
    public void seekTo(int position) {
        if (prepared) {
            mediaPlayer.seekTo(position);
            showPosition(position);
        }
    }

    public void stop() {
        if (prepared && !stopped) {
            mediaPlayer.stop();
            prepared = false;
        }
        showStopped();
    }

    public void reset() {
        mediaPlayer.reset();
        prepared = false;
        showStopped();
    }

    public void release() {
        mediaPlayer.release();
        prepared = false;
        showStopped();
    }

    public void setOnCompletionListener(MediaPlayer.OnCompletionListener listener) {
        completionListener = listener;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        showStopped();
        if (completionListener != null) {
            completionListener.onCompletion(mp);
        }
    }

    private void showPosition(int position) {
        seekBar.setProgress(position);
        playedTimeView.setText(TimeUtils.formatDuration(position / 1000));
    }

    private void showStopped() {
        stopped = true;
        handler.removeCallbacks(ticker);
        showPosition(0);
        playIcon.setImageResource(R.drawable.v4_pic_circle_icon_voice_play);
    }
}

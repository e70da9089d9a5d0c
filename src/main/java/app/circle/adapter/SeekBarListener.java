/*
 * Seeks the adapter's current player to the seek bar's progress once the user lets go of the bar;
 * progress changes while dragging are ignored, so playback jumps only once.
 */
package app.circle.adapter;

import android.widget.SeekBar;

/**
 * 拖动结束后，语音跳到进度条所在位置
 */
public class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final AudioPlayClickListener holder;

    public SeekBarListener(AudioPlayClickListener holder) {
        this.holder = holder;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        TopicAdapter.getPlayer(holder.adapter).seekTo(seekBar.getProgress());
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {}

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {}
}

/*
 * Plays a topic's audio from a list row after checking the topic's audio state, replacing whatever
 * player the adapter held before. It builds a new AudioPlayer bound to this row's seek bar, time
 * labels and icon, and wires SeekBarListener and AudioCompletionListener back to this listener. It
 * then records the row index on the adapter and refreshes the list. The adapter's player, wake
 * lock and playing position are shared by the listeners of every row.
 */
package app.circle.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.sylefen.manager_cjzq.R;
import com.sylefen.saas_reconfiguration.modules.circle.bean.TopicVo;

import app.client.main.modules.base.util.ToastUtils;
import app.saas.core.modules.audio.AudioPlayer;

/**
 * 点击“列表语音”触发（听）操作，播放语音
 */

public class AudioPlayClickListener implements View.OnClickListener {
    public final TopicAdapter adapter;
    public final int          index;
    public final SeekBar      seekBar;
    public final TextView     durationView;
    public final TextView     positionView;
    public final TopicVo   topic;
    public final ImageView    playIcon;

    public AudioPlayClickListener(TopicAdapter adapter, TopicVo topic, SeekBar seekBar, TextView durationView, TextView positionView, ImageView playIcon, int index) {
        this.adapter = adapter;
        this.topic = topic;
        this.seekBar = seekBar;
        this.durationView = durationView;
        this.positionView = positionView;
        this.playIcon = playIcon;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        int audStat = topic.getAudioState();
        // 状态为 2、3、4 时不能播放，给出提示
        if (audStat != 1) {
            if (audStat == 2) {
                ToastUtils.show(TopicAdapter.getContext(adapter).getString(R.string.topic_adapter_002));
                return;
            }
            if (audStat == 3 || audStat == 4) {
                ToastUtils.show(TopicAdapter.getContext(adapter).getString(R.string.topic_adapter_003));
                return;
            }
        }
        // 再次播放新的语音停止原来的语音
        if (TopicAdapter.getPlayer(adapter) != null) {
            TopicAdapter.getWakeLock(adapter).release();
            TopicAdapter.getPlayer(adapter).pause();
            TopicAdapter.getPlayer(adapter).reset();
        }

        TopicAdapter.setPlayer(adapter, new AudioPlayer(seekBar, durationView, positionView, playIcon));
        seekBar.setOnSeekBarChangeListener(new SeekBarListener(this));
        TopicAdapter.getPlayer(adapter).setOnCompletionListener(new AudioCompletionListener(this));
        TopicAdapter.getPlayer(adapter).setDataSource(topic.getAudioUrl());
        TopicAdapter.getPlayer(adapter).play();
        TopicAdapter.getWakeLock(adapter).acquire();
        // Recording the index and refreshing lets AudioToggleListener recognise this row as the
        // playing one.
        TopicAdapter.setPlayingPosition(adapter, index);
        adapter.notifyDataSetChanged();
    }
}

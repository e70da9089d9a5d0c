package com.sylefen.saas_reconfiguration.modules.base.view;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.media.MediaRecorder;
import android.os.SystemClock;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylefen.manager_cjzq.R;

import java.io.File;
import java.io.IOException;

import app.client.core.util.TimeUtils;

/**
 * Records one sound from the microphone (MediaRecorder, AAC in an .m4a file in the cache folder):
 * a tap starts (asking for the microphone permission first; the screen forwards the answer to
 * onRequestPermissionsResult), a second tap stops. getRecordingFile() is the last finished recording.
 */
public class RecordingWidget extends LinearLayout implements View.OnClickListener {

    public static final int REQUEST_RECORD_AUDIO = 0x5201;

    public TextView recordButton;
    public TextView stateText;
    private MediaRecorder recorder;
    private File file;
    private boolean recorded;
    private long startTime;

    public RecordingWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.grassroots_recording_widget, this);
        recordButton = findViewById(R.id.mTvRecord);
        stateText = findViewById(R.id.mTvRecordState);
        recordButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (recorder != null) {
            stop();
        } else if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
            start();
        } else {
            ActivityCompat.requestPermissions((Activity) getContext(), new String[]{Manifest.permission.RECORD_AUDIO}, REQUEST_RECORD_AUDIO);
        }
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == REQUEST_RECORD_AUDIO && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            start();
        }
    }

    private void start() {
        recorded = false;
        file = new File(getContext().getCacheDir(), "record_" + System.currentTimeMillis() + ".m4a");
        recorder = new MediaRecorder();
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        recorder.setOutputFile(file.getPath());
        try {
            recorder.prepare();
        } catch (IOException e) {
            release();
            stateText.setText(R.string.grassroots_record_failed);
            return;
        }
        recorder.start();
        startTime = SystemClock.elapsedRealtime();
        recordButton.setText(R.string.grassroots_record_stop);
        stateText.setText(R.string.grassroots_recording);
    }

    private void stop() {
        try {
            recorder.stop();
            recorded = true;
        } catch (RuntimeException e) {
            // stop() throws when no sound reached the file (a tap right after the start).
            recorded = false;
        }
        release();
        recordButton.setText(R.string.grassroots_record_start);
        stateText.setText(recorded ? getContext().getString(R.string.grassroots_recorded,
                TimeUtils.formatDuration((SystemClock.elapsedRealtime() - startTime) / 1000)) : getContext().getString(R.string.grassroots_record_failed));
    }

    /** The last finished recording, or null when there is none. */
    public File getRecordingFile() {
        return recorded ? file : null;
    }

    /** Lets go of the microphone (a recording under way is dropped). */
    public void release() {
        if (recorder != null) {
            recorder.release();
            recorder = null;
        }
    }
}

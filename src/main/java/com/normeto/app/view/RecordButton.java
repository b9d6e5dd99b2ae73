/*
 * Custom button that records while held: pressing starts a MediaRecorder writing AMR to a new
 * cache file, and releasing or cancelling goes through finishRecording. That method stops and
 * frees the recorder, then either hands the file to the listener or deletes it. The recorder field
 * tells whether a recording is in progress.
 */
package com.normeto.app.view;

import android.content.Context;
import android.media.MediaRecorder;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;

import com.normeto.app.R;

import java.io.File;

/**
 * Hold-to-talk button: records from the microphone while pressed and, on release, hands the audio
 * file and its length in seconds to the listener. A release after sliding off the button cancels,
 * and a recording under one second is dropped.
 */
public class RecordButton extends AppCompatButton {

    private MediaRecorder mRecorder;
    /**
     * This is the path of the current or last recording; a new one is set on each press.
     */
    private String mFile;
    private long mStartTime;
    private OnFinishedRecordListener mListener;

    public RecordButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText(R.string.record_hold);
    }

    public void setOnFinishedRecordListener(OnFinishedRecordListener listener) {
        mListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true on ACTION_DOWN is needed to receive the later UP and CANCEL events.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startRecording();
                return true;
            case MotionEvent.ACTION_UP:
                // Only the vertical position is checked, so sliding sideways off the button still
                // sends.
                boolean inside = event.getY() >= 0 && event.getY() <= getHeight();
                finishRecording(inside);
                return true;
            case MotionEvent.ACTION_CANCEL:
                finishRecording(false);
                return true;
        }
        return super.onTouchEvent(event);
    }

    private void startRecording() {
        // The external cache is used when it exists, with internal cache as the fallback.
        File dir = getContext().getExternalCacheDir() != null ? getContext().getExternalCacheDir() : getContext().getCacheDir();
        mFile = new File(dir, "voice_" + System.currentTimeMillis() + ".amr").getAbsolutePath();
        try {
            mRecorder = new MediaRecorder();
            mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            mRecorder.setOutputFile(mFile);
            mRecorder.prepare();
            mRecorder.start();
            // The start time is taken only after start succeeds, so the length counts real
            // recording time.
            mStartTime = System.currentTimeMillis();
            setText(R.string.record_release);
        } catch (Exception e) {
            // On any setup failure, such as a refused microphone, the recorder stays null and the
            // later release only resets the label.
            if (mRecorder != null) mRecorder.release();
            mRecorder = null;
        }
    }

    private void finishRecording(boolean send) {
        setText(R.string.record_hold);
        if (mRecorder == null) return;
        try {
            // stop throws when no valid audio was captured, for example after a very short press,
            // so that recording is dropped.
            mRecorder.stop();
        } catch (RuntimeException e) {
            send = false;
        }
        mRecorder.release();
        mRecorder = null;
        // Whole seconds round down: 1999 ms gives 1 and is sent, while 999 ms gives 0 and is too
        // short.
        int secs = (int) ((System.currentTimeMillis() - mStartTime) / 1000);
        if (send && secs < 1) {
            Toast.makeText(getContext(), R.string.record_too_short, Toast.LENGTH_SHORT).show();
            send = false;
        }
        if (!send || mListener == null) {
            // The file is deleted whenever it is not handed over; after a handover, the listener
            // owns it.
            new File(mFile).delete();
            return;
        }
        mListener.onFinishedRecord(mFile, secs);
    }

    public interface OnFinishedRecordListener {
        void onFinishedRecord(String audioPath, int time);
    }
}

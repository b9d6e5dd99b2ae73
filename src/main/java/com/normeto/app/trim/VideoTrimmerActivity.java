/*
 * Lets the user pick a 25-second window of a local video and copies that span into a new MP4 in
 * the cache folder without decoding or re-encoding. The prepared player sets the seek bar range so
 * the window stays inside the video, and moving the bar labels the window and previews its start.
 * The finish button runs trim on a worker thread. trim reads every track with MediaExtractor and
 * writes the samples through MediaMuxer, and the output path then goes back to the caller as the
 * activity result.
 */
package com.normeto.app.trim;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.blankj.utilcode.util.ToastUtils;
import com.normeto.app.R;
import com.normeto.app.utils.ClickProxy;
import com.seldenex.android.module_library.app.BaseActivity;

import java.io.File;
import java.nio.ByteBuffer;

/**
 * Cuts a video down to MAX_SECONDS from a start chosen on the seek bar, without re-encoding,
 * and returns the new file to the starter as the "cutPath" extra.
 */
public class VideoTrimmerActivity extends BaseActivity {

    /**
     * Window length in seconds; it sets both the seek bar range and the end of the cut.
     */
    public static final int MAX_SECONDS = 25;
    private String mPath;
    private VideoView mVideoView;
    private SeekBar mSeekBar;

    /**
     * The caller gets the cut file in onActivityResult under this requestCode.
     */
    public static void invoke(Activity from, String path, int requestCode) {
        from.startActivityForResult(new Intent(from, VideoTrimmerActivity.class).putExtra("path", path), requestCode);
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_video_trimmer;
    }

    @Override
    protected void initView() {
        mPath = getIntent().getStringExtra("path");
        mVideoView = findViewById(R.id.videoView);
        mSeekBar = findViewById(R.id.seekBar);
        TextView start = findViewById(R.id.tv_start);
        // Progress counts whole seconds of the start. The max is the duration in seconds minus the
        // window, floored at 0: a 100 s video gives 0..75, while a 20 s video allows only start 0.
        mVideoView.setOnPreparedListener(mp -> mSeekBar.setMax(Math.max(0, mp.getDuration() / 1000 - MAX_SECONDS)));
        mVideoView.setVideoPath(mPath);
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Runs for programmatic changes as well as drags, so the label and the preview
                // always match the bar.
                start.setText(progress + "s - " + (progress + MAX_SECONDS) + "s");
                mVideoView.seekTo(progress * 1000);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        findViewById(R.id.iv_back).setOnClickListener(new ClickProxy(v -> finish()));
        findViewById(R.id.tv_finish).setOnClickListener(new ClickProxy(v -> {
            // The millisecond timestamp gives each tap its own file name.
            String out = StorageUtil.getCacheDir() + File.separator + "trim_" + System.currentTimeMillis() + ".mp4";
            int from = mSeekBar.getProgress();
            // The copy runs off the UI thread; the result and the error come back on it.
            new Thread(() -> {
                try {
                    // Converts seconds to microseconds: start 10 gives 10,000,000 to 35,000,000
                    // µs.
                    trim(mPath, out, from * 1000000L, (from + MAX_SECONDS) * 1000000L);
                    runOnUiThread(() -> {
                        setResult(RESULT_OK, new Intent().putExtra("cutPath", out));
                        finish();
                    });
                } catch (Exception e) {
                    // On failure the screen stays open and only the message is shown.
                    runOnUiThread(() -> ToastUtils.showShort(e.getMessage()));
                }
            }).start();
        }));
    }

    @Override
    protected void initData() {
    }

    /** Copies the samples of every track between startUs and endUs, from the key frame before startUs. */
    static void trim(String src, String dst, long startUs, long endUs) throws Exception {
        MediaExtractor extractor = new MediaExtractor();
        extractor.setDataSource(src);
        MediaMuxer muxer = new MediaMuxer(dst, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
        // Maps each extractor track index to the index the muxer assigned. Every track is
        // selected, so all streams are copied together.
        int[] tracks = new int[extractor.getTrackCount()];
        int bufferSize = 1 << 20;
        for (int i = 0; i < tracks.length; i++) {
            MediaFormat format = extractor.getTrackFormat(i);
            extractor.selectTrack(i);
            tracks[i] = muxer.addTrack(format);
            if (format.containsKey(MediaFormat.KEY_MAX_INPUT_SIZE)) {
                // The buffer is at least 1 MiB and grows to the largest sample size that any track
                // declares.
                bufferSize = Math.max(bufferSize, format.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE));
            }
        }
        ByteBuffer buffer = ByteBuffer.allocate(bufferSize);
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        // Starts at the sync frame at or before startUs so the first written sample is decodable;
        // the output can therefore begin a little before the chosen second.
        extractor.seekTo(startUs, MediaExtractor.SEEK_TO_PREVIOUS_SYNC);
        muxer.start();
        // Samples of all tracks come interleaved. The loop ends at the end of data (negative size)
        // or at the first sample of any track past endUs.
        while ((info.size = extractor.readSampleData(buffer, 0)) >= 0 && extractor.getSampleTime() <= endUs) {
            info.offset = 0;
            // Timestamps are copied as read, not shifted to zero.
            info.presentationTimeUs = extractor.getSampleTime();
            info.flags = (extractor.getSampleFlags() & MediaExtractor.SAMPLE_FLAG_SYNC) != 0 ? MediaCodec.BUFFER_FLAG_KEY_FRAME : 0;
            muxer.writeSampleData(tracks[extractor.getSampleTrackIndex()], buffer, info);
            extractor.advance();
        }
        // The muxer must be stopped before release to finish the file; start was called only after
        // every addTrack.
        muxer.stop();
        muxer.release();
        extractor.release();
    }
}

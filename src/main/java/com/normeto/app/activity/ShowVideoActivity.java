/*
 * Plays the video whose path arrives in the "path" intent extra, using a JzvdStd player whose
 * poster image is loaded by Glide from BitmapUtil.getVideoBitmap. The close button returns
 * RESULT_OK with a "delete" flag of true to the caller. The back button finishes without setting a
 * result. Playback follows the activity lifecycle through the static Jzvd pause and resume calls.
 */
package com.normeto.app.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.view.View;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.bumptech.glide.Glide;
import com.normeto.app.R;
import com.normeto.app.utils.BitmapUtil;
import com.normeto.app.utils.ClickProxy;
import com.seldenex.android.module_library.app.BaseActivity;

public class ShowVideoActivity extends BaseActivity implements View.OnClickListener {

    private String path;
    private JzvdStd jz_video;

    @Override
    public void initView() {

        // A missing extra leaves path null, and that null is passed to both the player and the
        // poster loader.
        path = getIntent().getStringExtra("path");
        jz_video = findViewById(R.id.jz_video);
        findViewById(R.id.close).setOnClickListener(new ClickProxy(this));
        findViewById(R.id.iv_back).setOnClickListener(new ClickProxy(this));
        jz_video.setUp(path,"", 0);
        Glide.with(this).load(BitmapUtil.getVideoBitmap(path)).centerCrop().into(jz_video.posterImageView);

    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {

        int i = view.getId();
        if (i == R.id.close) {
            // The caller receives RESULT_OK with delete=true and can use it to drop this video.
            Intent intent = new Intent();
            intent.putExtra("delete", true);
            setResult(Activity.RESULT_OK, intent);
            finish();
        } else if (i == R.id.iv_back) {
            finish();
        }

    }

    @Override
    public void initData() {
    }

    @Override
    public void onPause() {
        super.onPause();
        // Playback pauses when the activity leaves the foreground and continues in onResume.
        Jzvd.goOnPlayOnPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        Jzvd.goOnPlayOnResume();
    }

    @Override
    public int getContentView() {
        return R.layout.activity_showvideo;
    }
}

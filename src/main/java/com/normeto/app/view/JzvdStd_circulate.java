/*
 * A JzvdStd player with the layout_jzstd_notitle layout that restarts its video each time playback
 * auto-completes and, after each prepare, sets both channel volumes to zero, giving a muted loop.
 */
package com.normeto.app.view;

import android.content.Context;
import android.util.AttributeSet;

import cn.jzvd.JzvdStd;

import com.normeto.app.R;

public class JzvdStd_circulate extends JzvdStd {
    public JzvdStd_circulate(Context context) {
        super(context);
    }

    public JzvdStd_circulate(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_jzstd_notitle;
    }

    @Override
    public void onStateAutoComplete() {
        super.onStateAutoComplete();
        startVideo();
    }

    @Override
    public void onPrepared() {
        super.onPrepared();
        mediaInterface.setVolume(0f, 0f);
    }
}

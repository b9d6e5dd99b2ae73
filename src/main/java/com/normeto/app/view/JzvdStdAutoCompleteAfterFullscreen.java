/*
 * A JzvdStd player that, when playback finishes in fullscreen, goes straight to the auto-complete
 * state instead of the base completion handling; other screen modes keep the base behaviour.
 */
package com.normeto.app.view;

import android.content.Context;
import android.util.AttributeSet;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

public class JzvdStdAutoCompleteAfterFullscreen extends JzvdStd {
    public JzvdStdAutoCompleteAfterFullscreen(Context context) {
        super(context);
    }

    public JzvdStdAutoCompleteAfterFullscreen(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onCompletion() {
        if (screen == Jzvd.SCREEN_FULLSCREEN) {
            onStateAutoComplete();
        } else {
            super.onCompletion();
        }
    }
}

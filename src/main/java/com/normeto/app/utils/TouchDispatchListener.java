package com.normeto.app.utils;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touch handler picked by listenerType; 0 is the text view handler of ViewUtils.
 */
public final class TouchDispatchListener implements View.OnTouchListener {
    public final int listenerType;

    public TouchDispatchListener(int listenerType) {
        this.listenerType = listenerType;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        // Only the text view's touch handler (type 0) is wired by the app.
        return this.listenerType == 0 && ViewUtils.onTextViewTouch(view, event);
    }
}

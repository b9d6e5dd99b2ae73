/*
 * RecyclerView that passes each touch, except a cancel, to a PanelSwitchHelper before the normal
 * touch handling, so scrolling still works.
 */
package com.normeto.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import com.effective.android.panel.PanelSwitchHelper;

/**
 * Chat message list that closes the open keyboard or input panel when the list is touched.
 */
public class AutoHidePanelRecyclerView extends RecyclerView {

    private PanelSwitchHelper mPanelSwitchHelper;

    public AutoHidePanelRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Until this is called, touches go straight to the list's own handling.
     */
    public void setPanelSwitchHelper(PanelSwitchHelper panelSwitchHelper) {
        mPanelSwitchHelper = panelSwitchHelper;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // A cancel is skipped, so an interrupted gesture doesn't trigger the helper.
        if (e.getAction() != MotionEvent.ACTION_CANCEL && mPanelSwitchHelper != null) {
            mPanelSwitchHelper.hookSystemBackByPanelSwitcher();
        }
        return super.onTouchEvent(e);
    }
}

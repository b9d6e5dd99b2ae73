/*
 * Two scroll hooks for lists of Jzvd players; they work through the list's attached children and
 * the global Jzvd.CURRENT_JZVD.
 */
package com.normeto.app.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.Jzvd;

/**
 * Plays the first video of a list that is wholly on screen once scrolling stops, and stops the
 * playing one when less than the given share of it is still visible.
 */
public class AutoPlayUtils {

    public static void onScrollPlayVideo(RecyclerView recyclerView, int jzvdId, int firstVisible, int lastVisible) {
        // Child index i stands for adapter position firstVisible + i; children without the player
        // id are skipped.
        for (int i = 0; i <= lastVisible - firstVisible; i++) {
            View child = recyclerView.getChildAt(i);
            View view = child == null ? null : child.findViewById(jzvdId);
            if (!(view instanceof Jzvd)) continue;
            Jzvd player = (Jzvd) view;
            Rect rect = new Rect();
            player.getLocalVisibleRect(rect);
            // A player counts as fully visible when its visible part spans its whole height, from
            // 0 to getHeight().
            if (rect.top == 0 && rect.bottom == player.getHeight()) {
                if (player.state == Jzvd.STATE_NORMAL || player.state == Jzvd.STATE_ERROR) {
                    player.startButton.performClick();
                }
                // Stops at the first fully visible player even when it is already playing, so only
                // one video starts.
                return;
            }
        }
    }

    public static void onScrollReleaseAllVideos(int firstVisible, int lastVisible, float visibleShare) {
        Jzvd current = Jzvd.CURRENT_JZVD;
        if (current == null || current.screen == Jzvd.SCREEN_FULLSCREEN) return;
        Rect rect = new Rect();
        // getLocalVisibleRect returns false once the player is off screen. E.g. with height 600
        // and visibleShare 0.2, fewer than 120 visible pixels release it.
        if (!current.getLocalVisibleRect(rect) || rect.height() < current.getHeight() * visibleShare) {
            Jzvd.releaseAllVideos();
        }
    }
}

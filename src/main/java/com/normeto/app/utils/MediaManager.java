/*
 * Plays one audio file at a time through a single static MediaPlayer that every caller shares.
 * playSound always releases the previous player first, and release hands the player back and
 * clears the field.
 */
package com.normeto.app.utils;

import android.content.Context;
import android.media.MediaPlayer;

import java.io.IOException;

/** Plays one voice message at a time. */
public class MediaManager {

    /**
     * This is shared by the whole app, so starting a message from any screen ends whatever another
     * screen was playing.
     */
    private static MediaPlayer mediaPlayer;

    public static void playSound(Context context, String path, MediaPlayer.OnCompletionListener onCompletion) {
        // Releasing first stops and frees the previous message, so two messages never play at
        // once.
        release();
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnCompletionListener(onCompletion);
        try {
            mediaPlayer.setDataSource(path);
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (IOException e) {
            // When the source can't be read or prepared, the player is freed and onCompletion is
            // never called.
            release();
        }
    }

    /** Stops the message that is playing, if any. */
    public static void reset() {
        // reset keeps the player object, so a later playSound or release still frees it.
        if (mediaPlayer != null) mediaPlayer.reset();
    }

    public static void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}

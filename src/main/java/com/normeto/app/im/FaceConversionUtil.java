/*
 * Keeps one shared key list that the chat panel reads after getFileText has filled it. The keys
 * come from splitting a fixed string of emoji characters on spaces. Each emoji key gets the same
 * placeholder picture, and a delete key is added last. addFace and getExpressionString hand their
 * text back unchanged, so neither writing nor showing a message converts anything.
 */
package com.normeto.app.im;

import android.content.Context;

import com.normeto.app.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The chat emojis: the panel's keys, and how a message text with emojis is shown. The emojis are
 * Unicode characters, which the text views draw themselves; the panel shows one placeholder
 * picture for them.
 */
public class FaceConversionUtil {

    private static final FaceConversionUtil INSTANCE = new FaceConversionUtil();
    private static final String FACES = "😀 😂 😊 😍 😘 😎 😢 😭 😡 👍 👎 👏 🙏 💪 🎉 ❤ 🌹 ☕";

    /** The panel's keys, the delete key last. */
    public final List<ChatEmoji> emojis = new ArrayList<>();

    public static FaceConversionUtil getInstace() {
        return INSTANCE;
    }

    /** Builds the panel's keys once. */
    public void getFileText(Context context) {
        // The list is filled only once; later calls return at once, so the keys are never doubled.
        if (!emojis.isEmpty()) {
            return;
        }
        for (String face : FACES.split(" ")) {
            emojis.add(new ChatEmoji(R.mipmap.ic_emoji, face));
        }
        // The delete key has picture id 0 and an empty text, which is how it differs from every
        // emoji key.
        emojis.add(new ChatEmoji(0, ""));
    }

    /** The text an emoji key writes into the message. */
    public CharSequence addFace(Context context, int id, String character) {
        return character;
    }

    /** A message text as shown in the lists: the emoji characters draw as they are. */
    public CharSequence getExpressionString(Context context, String text, int size) {
        return text;
    }
}

/*
 * A value type for one key of the emoji panel, built by FaceConversionUtil: the picture id to show
 * and the text the key writes.
 */
package com.normeto.app.im;

/** One key of the chat emoji panel: its picture (0 marks the delete key) and the text it writes. */
public class ChatEmoji {
    private final int id;
    private final String character;

    public ChatEmoji(int id, String character) {
        this.id = id;
        this.character = character;
    }

    public int getId() {
        return id;
    }

    public String getCharacter() {
        return character;
    }
}

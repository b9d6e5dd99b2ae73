/*
 * Holds the views of the chat input bar and switches their visibility. with creates an instance,
 * and each bind method stores a view and returns the helper for chaining; the show and hide
 * methods then act on those views. The views a method touches must be bound before it runs, since
 * only mAddButton is checked for null.
 */
package com.normeto.app.utils;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.normeto.app.adapter.EmojiAdapter;
import com.normeto.app.im.ChatEmoji;
import com.normeto.app.im.FaceConversionUtil;

/**
 * The input bar of the chat screen: the send button shows instead of the add button while there
 * is text, the voice button takes the place of the text field, the bottom panel and the soft
 * keyboard open and close, and the emoji panel writes emojis into the text field.
 */
public class ChatUiHelper {

    private final Activity mActivity;
    private final InputMethodManager mInputManager;
    private View mContentLayout, mSendButton, mBottomLayout, mEmojiLayout, mAddLayout, mAudioButton;
    private EditText mEditText;
    private ImageView mAddButton, mEmojiButton, mAudioIv;

    private ChatUiHelper(Activity activity) {
        mActivity = activity;
        // Keeps the input method service for showing and hiding the keyboard.
        mInputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    public static ChatUiHelper with(Activity activity) {
        return new ChatUiHelper(activity);
    }

    public ChatUiHelper bindContentLayout(View contentLayout) {
        mContentLayout = contentLayout;
        return this;
    }

    /**
     * Bind this before any text is typed, because the watcher added in bindEditText uses this view
     * on every change.
     */
    public ChatUiHelper bindttToSendButton(View sendButton) {
        mSendButton = sendButton;
        return this;
    }

    public ChatUiHelper bindEditText(EditText editText) {
        mEditText = editText;
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Whitespace counts as empty, so "  " keeps the send button hidden and the add
                // button shown.
                boolean hasText = !TextUtils.isEmpty(s.toString().trim());
                mSendButton.setVisibility(hasText ? View.VISIBLE : View.GONE);
                // The add button is optional, so it is checked for null.
                if (mAddButton != null) mAddButton.setVisibility(hasText ? View.GONE : View.VISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        return this;
    }

    public ChatUiHelper bindBottomLayout(View bottomLayout) {
        mBottomLayout = bottomLayout;
        return this;
    }

    public ChatUiHelper bindEmojiLayout(View emojiLayout) {
        mEmojiLayout = emojiLayout;
        return this;
    }

    public ChatUiHelper bindAddLayout(View addLayout) {
        mAddLayout = addLayout;
        return this;
    }

    public ChatUiHelper bindToAddButton(ImageView addButton) {
        mAddButton = addButton;
        return this;
    }

    public ChatUiHelper bindToEmojiButton(ImageView emojiButton) {
        mEmojiButton = emojiButton;
        return this;
    }

    public ChatUiHelper bindAudioBtn(View audioButton) {
        mAudioButton = audioButton;
        return this;
    }

    public ChatUiHelper bindAudioIv(ImageView audioIv, Activity activity) {
        mAudioIv = audioIv;
        return this;
    }

    /** Fills the emoji panel: a tap writes the emoji at the cursor, the delete key removes the character before it. */
    public ChatUiHelper bindEmojiData() {
        // Needs mEditText and mEmojiLayout bound first. The emoji layout must be a ViewGroup,
        // because the grid is added to it as a full-size child.
        RecyclerView grid = new RecyclerView(mActivity);
        // Seven emojis per row.
        grid.setLayoutManager(new GridLayoutManager(mActivity, 7));
        EmojiAdapter adapter = new EmojiAdapter(FaceConversionUtil.getInstace().emojis, 0, 0);
        adapter.setOnItemClickListener((a, view, position) -> {
            ChatEmoji emoji = adapter.getData().get(position);
            // Id 0 is the delete key: a KEYCODE_DEL key-down acts like backspace in the text
            // field.
            if (emoji.getId() == 0) {
                mEditText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
            } else {
                // Inserts at the selection start without replacing a selected range; the inserted
                // text is what addFace builds from the emoji's id and character.
                mEditText.getText().insert(mEditText.getSelectionStart(),
                        FaceConversionUtil.getInstace().addFace(mActivity, emoji.getId(), emoji.getCharacter()));
            }
        });
        grid.setAdapter(adapter);
        ((ViewGroup) mEmojiLayout).addView(grid, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return this;
    }

    /** Shows the text field again in place of the voice button. */
    public void hideAudioButton() {
        mAudioButton.setVisibility(View.GONE);
        mEditText.setVisibility(View.VISIBLE);
    }

    /** Shows the voice button in place of the text field, with the panel and keyboard closed. */
    public void showAudioButton() {
        mAudioButton.setVisibility(View.VISIBLE);
        mEditText.setVisibility(View.GONE);
        // Passes false so hideBottomLayout does not open the keyboard that the next line closes.
        hideBottomLayout(false);
        hideSoftInput();
    }

    public void showSoftInput() {
        // The keyboard is shown for the focused view, so the field takes focus first.
        mEditText.requestFocus();
        mInputManager.showSoftInput(mEditText, 0);
    }

    public void hideSoftInput() {
        mInputManager.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
    }

    /** Closes the bottom panel (emoji or add), then opens the keyboard when asked. */
    public void hideBottomLayout(boolean showSoftInput) {
        // isShown also checks the parent views, so a panel under a hidden parent is left as it is.
        if (mBottomLayout.isShown()) mBottomLayout.setVisibility(View.GONE);
        if (showSoftInput) showSoftInput();
    }
}

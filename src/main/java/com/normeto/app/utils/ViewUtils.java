/*
 * Tints drawables in place and attaches input handlers to text widgets. setTextViewTouth installs
 * a TouchDispatchListener of type 0, which calls onTextViewTouch and so reaches
 * handleTextViewTouch.
 */
package com.normeto.app.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.normeto.app.R;

public class ViewUtils {
    public static Drawable tintDrawable(Context context, Drawable drawable, int colorResId) {
        // Mutates the given drawable and returns that same instance; an unknown colour id throws
        // Resources.NotFoundException.
        drawable.setTintList(context.getResources().getColorStateList(colorResId));
        return drawable;
    }

    public static Drawable tintDrawable(Drawable drawable, int color) {
        drawable.setTint(color);
        return drawable;
    }


    public static boolean onTextViewTouch(View v, MotionEvent e) {
        return handleTextViewTouch(v, e);
    }

    private static boolean handleTextViewTouch(View view, MotionEvent e) {
        // Views with any other id are left to normal touch handling.
        if (view.getId() == R.id.feedbackContent) {
            // Keep the parent from stealing the touch while the text scrolls
            view.getParent().requestDisallowInterceptTouchEvent(true);
            int action = e.getAction() & MotionEvent.ACTION_MASK;
            // Once the finger lifts, the parent may intercept touches again.
            if (action == MotionEvent.ACTION_UP) {
                view.getParent().requestDisallowInterceptTouchEvent(false);//滑动Textview内容
            }
        }
        // Returning false lets the TextView still handle the event itself, so its own scrolling
        // keeps working.
        return false;
    }

    /**
     * EditText 屏蔽回车键
     *
     * @param editText 目标输入框
     */
    public static void notEditTextENTER(final EditText editText) {

        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // Only a hardware Enter key event is consumed; soft-keyboard actions arrive with a
                // null event, return false and keep their default behaviour.
                if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    return true;

                }

                return false;

            }

        });
    }

    @SuppressLint("ClickableViewAccessibility")
    public static void setTextViewTouth(TextView textView) {
        textView.setOnTouchListener(new TouchDispatchListener(0));
    }
}

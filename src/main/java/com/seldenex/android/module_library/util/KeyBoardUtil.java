/*
 * Soft-keyboard helpers that share no state: one scrolls a root view so a chosen view stays above
 * the keyboard, one tests whether a touch fell outside a text field, and one hides the keyboard
 * for a window.
 */
package com.seldenex.android.module_library.util;

import android.content.Context;
import android.graphics.Rect;
import android.os.IBinder;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class KeyBoardUtil {

    /**
     * On every layout pass, the part of the root view hidden below the visible frame is taken as
     * the keyboard once it exceeds 150 px; for example, with a root 2000 high, rect.bottom 1200
     * and scroll's bottom at 1500, main scrolls to 300, and it scrolls back to 0 when the keyboard
     * closes.
     */
    public static void addLayoutListener(final View main, final View scroll) {
        main.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                main.getWindowVisibleDisplayFrame(rect);
                int mainInvisibleHeight = main.getRootView().getHeight() - rect.bottom;
                if (mainInvisibleHeight > 150) {
                    int[] location = new int[2];
                    scroll.getLocationInWindow(location);
                    int srollHeight = (location[1] + scroll.getHeight()) - rect.bottom;
                    main.scrollTo(0, srollHeight);
                } else {
                    main.scrollTo(0, 0);
                }

            }
        });
    }

    /**
     * Touch coordinates are compared with window coordinates, so the event must be
     * window-relative, as in an activity's dispatchTouchEvent; the comparisons are strict, so a
     * touch on the edge counts as outside, and null or non-EditText views give false.
     */
    public static boolean isShouldHideKeyboard(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }
        return false;

    }

    /**
     * A null token does nothing; HIDE_NOT_ALWAYS leaves a keyboard that was shown with SHOW_FORCED
     * open.
     */
    public static void hideKeyboard(IBinder token, Context context) {
        if (token != null) {
            InputMethodManager im = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            im.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }


}

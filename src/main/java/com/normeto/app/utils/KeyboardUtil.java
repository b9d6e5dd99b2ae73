package com.normeto.app.utils;

import android.view.KeyEvent;
import android.widget.EditText;

/** Keeps the Enter key from adding a line break to a one-line field. */
public class KeyboardUtil {

    public static void cancle_Enter(EditText editText) {
        editText.setOnKeyListener((v, keyCode, event) -> keyCode == KeyEvent.KEYCODE_ENTER);
    }
}

/*
 * Static checks that return false for null text; each pattern is compiled again on every call.
 */
package com.normeto.app.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import java.util.regex.Pattern;

/**
 * The input checks of the forms: a pattern match, mail, mobile number, password and nickname
 * rules, the minimum content length, and amount fields limited to two decimals.
 */
public class CheckInfoUtil {

    public static boolean verify(String text, String regex) {
        // find searches anywhere in the text, so a pattern must carry ^ and $ to test the whole
        // string, as the patterns below do.
        return text != null && Pattern.compile(regex).matcher(text).find();
    }

    public static boolean isEmail(String text) {
        return verify(text, "^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");
    }

    /** A mainland China mobile number: 11 digits starting with 1. */
    public static boolean validateMobileNumber(String text) {
        return verify(text, "^1\\d{10}$");
    }

    /** 6 to 20 characters holding both letters and digits. */
    public static boolean validatePassword(String text) {
        // The lookaheads demand a letter and a digit, and \S bars spaces: "abc123" passes, but
        // "abcdef" and "abc 123" fail.
        return verify(text, "^(?=.*[A-Za-z])(?=.*\\d)\\S{6,20}$");
    }

    /** 1 to 20 characters, not all blank. */
    public static boolean validateNickName(String text) {
        // The length includes surrounding spaces, so 20 letters plus a trailing space fail.
        return text != null && !text.trim().isEmpty() && text.length() <= 20;
    }

    /** True when the content has fewer than 20 characters besides blanks. */
    public static boolean txtLength20(String content) {
        // content must not be null. E.g. "a b c" counts as 3 characters.
        return content.replaceAll("\\s", "").length() < 20;
    }

    /** Keeps at most two digits after the decimal point of an amount field. */
    public static void amountLimit(EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                int dot = s.toString().indexOf('.');
                // E.g. "12.3456" becomes "12.34". The delete fires this watcher again, which then
                // finds two decimals and stops.
                if (dot >= 0 && s.length() - dot - 1 > 2) s.delete(dot + 3, s.length());
            }
        });
    }
}

/*
 * Rejects any edit whose resulting text would have more digits after the first dot than
 * decimalLength allows.
 */
package com.normeto.app.utils;

import android.text.InputFilter;
import android.text.Spanned;

/** Refuses an input that would give more digits after the decimal point than allowed (two by default). */
public class MoneyInputFilter implements InputFilter {

    private int decimalLength = 2;

    public void setDecimalLength(int decimalLength) {
        this.decimalLength = decimalLength;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // Rebuilds the whole text as it would read after the edit, so both typing and pasting are
        // checked.
        String result = dest.subSequence(0, dstart) + source.subSequence(start, end).toString() + dest.subSequence(dend, dest.length());
        int dot = result.indexOf('.');
        // For example, "12.3" plus "4" gives "12.34", which has 2 decimals and is kept (null);
        // "12.345" has 3 decimals, so "" drops the input.
        return dot >= 0 && result.length() - dot - 1 > decimalLength ? "" : null;
    }
}

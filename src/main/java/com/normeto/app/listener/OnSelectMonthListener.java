/*
 * Callback that reports only the index of the chosen entry.
 */
package com.normeto.app.listener;

public interface OnSelectMonthListener {
    void onSelect(int position);
}

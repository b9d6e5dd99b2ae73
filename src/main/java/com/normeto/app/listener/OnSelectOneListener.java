/*
 * Single-select callback with the chosen index and text, or a no-selection notice.
 */
package com.normeto.app.listener;

public interface OnSelectOneListener {

    void onSelect(int position, String text);

    void onNoSelect();

}

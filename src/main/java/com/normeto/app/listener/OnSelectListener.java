/*
 * Multi-select callback with the chosen Integer list and text, or a no-selection notice.
 */
package com.normeto.app.listener;

import java.util.List;

public interface OnSelectListener {

    void onSelect(List<Integer> nCity, String text);

    void onNoSelect();

}

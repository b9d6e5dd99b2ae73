/*
 * Multi-select callback with the chosen string list and two texts, or a no-selection notice.
 */
package com.normeto.app.listener;

import java.util.List;

public interface OnSelectLanguageListener {


    void onSelect(List<String> position, String text, String content);

    void onNoSelect();

}

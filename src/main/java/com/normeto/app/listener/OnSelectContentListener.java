/*
 * Selection callback that passes two strings and a boolean flag together.
 */
package com.normeto.app.listener;

public interface OnSelectContentListener {

    void onSelect(String text, String content, boolean flag);

}

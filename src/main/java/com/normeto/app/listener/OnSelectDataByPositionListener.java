/*
 * Position-based selection callback that receives both the previous and the new value of T.
 */
package com.normeto.app.listener;

public interface OnSelectDataByPositionListener<T> {
    void onSelect(int position, T beforeData, T afterData);
}

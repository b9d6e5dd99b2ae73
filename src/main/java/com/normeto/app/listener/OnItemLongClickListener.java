/*
 * Long-press callback for RecyclerView rows that passes the holder, the position and the view.
 */
package com.normeto.app.listener;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public interface OnItemLongClickListener {
    void onItemLongClick(RecyclerView.ViewHolder vh, int position, View v);
}

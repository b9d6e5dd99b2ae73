// Stand-in for XPopup 2.x (com.lxj.xpopup): a titled list of strings along the bottom edge; a tap
// reports the item to the OnSelectListener and closes the popup. Its views are built in code.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;

public class BottomListPopupView extends BasePopupView {
    CharSequence title;
    String[] data;
    int[] iconIds;
    int checkedPosition = -1;
    OnSelectListener selectListener;

    public BottomListPopupView(Context context) {
        super(context);
    }

    public BottomListPopupView setStringData(CharSequence title, String[] data, int[] iconIds) {
        this.title = title;
        this.data = data;
        this.iconIds = iconIds;
        return this;
    }

    public BottomListPopupView setCheckedPosition(int position) {
        checkedPosition = position;
        return this;
    }

    public BottomListPopupView setOnSelectListener(OnSelectListener selectListener) {
        this.selectListener = selectListener;
        return this;
    }

    @Override
    protected void place(FrameLayout.LayoutParams overlay, FrameLayout.LayoutParams lp, Rect anchor, ViewGroup decor) {
        lp.width = -1;
        lp.gravity = Gravity.BOTTOM;
    }

    @Override
    protected void onCreate() {
        int text = popupInfo.isDarkTheme ? Color.WHITE : Color.BLACK, pad = (int) (14 * getResources().getDisplayMetrics().density);
        content.setBackgroundColor(popupInfo.isDarkTheme ? Color.DKGRAY : Color.WHITE);
        LinearLayout list = new LinearLayout(getContext());
        list.setOrientation(LinearLayout.VERTICAL);
        if (!TextUtils.isEmpty(title)) list.addView(item(title, Color.GRAY, pad));
        for (int i = 0; data != null && i < data.length; i++) {
            // Here the checked row is only tinted blue; XPopup marks it with a check view.
            TextView item = item(data[i], i == checkedPosition ? Color.BLUE : text, pad);
            if (iconIds != null && i < iconIds.length) item.setCompoundDrawablesRelativeWithIntrinsicBounds(iconIds[i], 0, 0, 0);
            int position = i;
            item.setOnClickListener(v -> {
                if (selectListener != null) selectListener.onSelect(position, data[position]);
                if (popupInfo.autoDismiss) dismiss();
            });
            list.addView(item);
        }
        ScrollView scroll = new ScrollView(getContext());
        scroll.addView(list);
        content.addView(scroll);
    }

    private TextView item(CharSequence s, int color, int pad) {
        TextView v = new TextView(getContext());
        v.setText(s);
        v.setTextColor(color);
        v.setGravity(Gravity.CENTER);
        v.setPadding(pad, pad, pad, pad);
        return v;
    }
}

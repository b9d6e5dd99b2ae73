// Stand-in for Transferee (com.hitomi.tilibrary): "page/count" text at the top of the viewer.
package com.hitomi.tilibrary.style.index;

import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.hitomi.tilibrary.style.IIndexIndicator;

public class NumberIndexIndicator implements IIndexIndicator {
    private TextView text;

    @Override
    public void attach(FrameLayout parent) {
        text = new TextView(parent.getContext());
        text.setTextColor(Color.WHITE);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(-2, -2, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        lp.topMargin = (int) (40 * parent.getResources().getDisplayMetrics().density);
        parent.addView(text, lp);
    }

    @Override
    public void onShow(int position, int count) {
        text.setText((position + 1) + "/" + count);
    }
}

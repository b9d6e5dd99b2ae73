// Stand-in for TextBannerView (com.superluo.textbannerlibrary): a ViewFlipper showing one line of its data at
// a time, moving to the next every three seconds while started.
package com.superluo.textbannerlibrary;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.ArrayList;
import java.util.List;

public class TextBannerView extends ViewFlipper {
    private List<String> datas = new ArrayList<>();

    public TextBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Layout attributes are ignored here: the interval is always three seconds with a fade.
        // TextBannerView instead reads its interval, animation and text style from the XML.
        setFlipInterval(3000);
        setInAnimation(context, android.R.anim.fade_in);
        setOutAnimation(context, android.R.anim.fade_out);
    }

    public void setDatas(List<String> datas) {
        this.datas = datas;
        stopViewAnimator();
        removeAllViews();
        for (String s : datas) {
            TextView line = new TextView(getContext());
            line.setText(s);
            line.setSingleLine();
            line.setEllipsize(TextUtils.TruncateAt.END);
            line.setGravity(Gravity.CENTER_VERTICAL);
            addView(line, new LayoutParams(-1, -1));
        }
        startViewAnimator();
    }

    public void setItemOnClickListener(ITextBannerItemClickListener listener) {
        setOnClickListener(v -> {
            if (getDisplayedChild() < datas.size()) listener.onItemClick(datas.get(getDisplayedChild()), getDisplayedChild());
        });
    }

    public void startViewAnimator() {
        if (getChildCount() > 1) startFlipping();
    }

    public void stopViewAnimator() {
        stopFlipping();
    }
}

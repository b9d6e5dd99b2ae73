// Stand-in for Transferee (com.hitomi.tilibrary): a spinning progress bar in the middle of a loading page.
package com.hitomi.tilibrary.style.progress;

import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.hitomi.tilibrary.style.IProgressIndicator;

public class ProgressPieIndicator implements IProgressIndicator {
    @Override
    public View attach(FrameLayout page) {
        // A plain spinning bar that shows no percentage, unlike the library's pie indicator, which
        // fills as load progress comes in.
        ProgressBar bar = new ProgressBar(page.getContext());
        page.addView(bar, new FrameLayout.LayoutParams(-2, -2, Gravity.CENTER));
        return bar;
    }
}

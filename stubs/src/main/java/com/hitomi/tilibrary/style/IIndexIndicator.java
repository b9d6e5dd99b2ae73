// Stand-in for Transferee (com.hitomi.tilibrary): shows which page of how many is open.
package com.hitomi.tilibrary.style;

import android.widget.FrameLayout;

public interface IIndexIndicator {
    void attach(FrameLayout parent);

    void onShow(int position, int count);
}

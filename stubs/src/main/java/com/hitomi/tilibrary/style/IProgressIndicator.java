// Stand-in for Transferee (com.hitomi.tilibrary): what the viewer shows while one page loads.
package com.hitomi.tilibrary.style;

import android.view.View;
import android.widget.FrameLayout;

public interface IProgressIndicator {
    View attach(FrameLayout page);
}

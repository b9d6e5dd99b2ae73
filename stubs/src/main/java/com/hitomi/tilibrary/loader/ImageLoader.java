// Stand-in for Transferee (com.hitomi.tilibrary): loads one image into the viewer and says when it is done.
package com.hitomi.tilibrary.loader;

import android.widget.ImageView;

public interface ImageLoader {
    void showImage(String url, ImageView imageView, Runnable onFinish);
}

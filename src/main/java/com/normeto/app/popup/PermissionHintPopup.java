/*
 * Positioned popup that only displays a permission title and explanation given to the constructor.
 * It sets no click handlers of its own, and the two texts are fixed at construction.
 */
package com.normeto.app.popup;

import android.content.Context;
import android.widget.TextView;

import com.normeto.app.R;
import com.lxj.xpopup.core.PositionPopupView;

public class PermissionHintPopup extends PositionPopupView {

    private String mPermissionTitle;
    private String mPermissionContent;

    public PermissionHintPopup(Context context, String title, String content) {
        super(context);
        this.mPermissionTitle = title;
        this.mPermissionContent = content;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Both strings are copied into their views once, at creation; a null title or content
        // shows as empty text.
        TextView tv_title = findViewById(R.id.title);
        tv_title.setText(mPermissionTitle);
        TextView tv_content = findViewById(R.id.content);
        tv_content.setText(mPermissionContent);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.popup_permission_hint;
    }
}

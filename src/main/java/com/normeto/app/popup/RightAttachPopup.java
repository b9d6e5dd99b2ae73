/*
 * Bubble attached beside an anchor view that offers two actions on one string given to the
 * constructor. The user can copy the string to the system clipboard or open the phone dialer with
 * it as the number. Each action dismisses the popup after it runs.
 */
package com.normeto.app.popup;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.normeto.app.R;
import com.lxj.xpopup.core.HorizontalAttachPopupView;

/**
 * Description: 从右侧弹出的气泡
 */
public class RightAttachPopup extends HorizontalAttachPopupView {


    private String mContent;

    private Context mContext;
    public RightAttachPopup(Context context, String content) {
        super(context);
        this.mContent = content;
        this.mContext = context;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.popup_attach_right;
    }
    @Override
    public void onCreate() {
        super.onCreate();
        findViewById(R.id.copy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 将文本内容放到系统剪贴板里。
                ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                // The clip is plain text with the label "HSFAppDemoClip", and setPrimaryClip
                // replaces whatever the clipboard held.
                ClipData mClipData = ClipData.newPlainText("HSFAppDemoClip",mContent);
                cm.setPrimaryClip(mClipData);

                ToastUtils.showShort(getContext().getString(R.string.copy_succeeded));
                dismiss();
            }
        });
        findViewById(R.id.call).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_DIAL only opens the dialer with the number filled in from the tel: URI;
                // the user still has to place the call. For content 12345, the URI is tel:12345.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + mContent));
                mContext.startActivity(intent);
                dismiss();

            }
        });
    }
}

/*
 * Bottom sheet for choosing a media source: shot, video or album, each reported to the
 * OnSelectOneListener as a fixed index and label. The constructor flag can hide the video row, and
 * onCreate applies it before wiring the clicks. Cancel only closes the sheet.
 */
package com.normeto.app.popup;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.normeto.app.R;
import com.normeto.app.listener.OnSelectOneListener;
import com.lxj.xpopup.core.BottomPopupView;

public class SelectCaputerPopup extends BottomPopupView {

    private OnSelectOneListener mCallBackListener;

    /**
     * Public so that callers can reach the row; it stays null until onCreate looks it up.
     */
    public LinearLayout select_video;

    public boolean notShowVideo;

    public SelectCaputerPopup(Context context, boolean notShowVideo) {
        super(context);
        this.notShowVideo = notShowVideo;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        select_video = findViewById(R.id.select_video);
        // GONE removes the row from the layout so it cannot be tapped, even though its click
        // listener is still set below.
        if (notShowVideo) {
            select_video.setVisibility(GONE);
        }
        findViewById(R.id.select_shot).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each option dismisses the sheet and reports only when a callback is set;
                // otherwise the tap is ignored and the sheet stays open. The indices are shot 0,
                // video 1 and album 2.
                if(mCallBackListener != null) {
                    dismiss();
                    mCallBackListener.onSelect(0, "shot");
                }
            }
        });
        findViewById(R.id.select_video).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mCallBackListener != null) {
                    dismiss();
                    mCallBackListener.onSelect(1, "video");
                }
            }
        });
        findViewById(R.id.select_album).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mCallBackListener != null) {
                    dismiss();
                    mCallBackListener.onSelect(2, "album");
                }
            }
        });
        findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel always dismisses, whether or not a callback is set, and never calls it.
                dismiss();
            }
        });
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.popup_caputer;
    }

    public void setCallBackListener(OnSelectOneListener callBackListener) {
        this.mCallBackListener = callBackListener;
    }
}

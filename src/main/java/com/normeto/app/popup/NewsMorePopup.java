/*
 * Bottom sheet with two action rows and a cancel row. onCreate keeps the two action TextViews and
 * routes all three rows through ClickProxy to onClick, which tells them apart by id. The clear row
 * sends its visible label with index 0 to the GetStr listener, the feedback row with index 1, then
 * the sheet dismisses; cancel only dismisses.
 */
package com.normeto.app.popup;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.normeto.app.R;
import com.normeto.app.utils.ClickProxy;
import com.lxj.xpopup.core.BottomPopupView;

public class NewsMorePopup extends BottomPopupView implements View.OnClickListener {

    private TextView mClear; //清空聊天记录
    private TextView mFeedBack; //投诉反馈
    /**
     * Optional receiver for the chosen action; while it is null the two action rows ignore taps.
     */
    private GetStr getStr;

    public NewsMorePopup(Context context) {
        super(context);
    }
    /**
     * Sets the gets str interface
     * @param getStr
     */
    public void setGetStr(GetStr getStr) {
        this.getStr = getStr;
    }

    @Override
    public void onClick(View v) {
        // Without a GetStr listener, taps on the two action rows do nothing, not even dismiss.
        int id = v.getId();
        if (id == R.id.tv_clear) {  // Empty chat records
            if (getStr != null) {
                // The label is read from the view at tap time, so the listener gets exactly the
                // text shown in the row.
                getStr.Str(mClear.getText().toString(), 0);
                dismiss();
            }
        } else if (id == R.id.tv_feedback) { //complaint feedback
            if (getStr != null) {
                getStr.Str(mFeedBack.getText().toString(), 1);
                dismiss();
            }
        } else if (id == R.id.tv_cancel) { //cancel
            dismiss();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mClear = findViewById(R.id.tv_clear);
        mClear.setOnClickListener(new ClickProxy(this));
        mFeedBack = findViewById(R.id.tv_feedback);
        mFeedBack.setOnClickListener(new ClickProxy(this));
        findViewById(R.id.tv_cancel).setOnClickListener(new ClickProxy(this));
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.popup_news_more;
    }
    /**
     * pos identifies the row, 0 for clear and 1 for feedback; str is that row's current text.
     */
    public interface GetStr {
        void Str(String str, int pos);
    }
}

/*
 * Centered dialog that shows a text passed in by the caller and notifies a callback when confirm
 * is tapped. The constructor stores the text, and onCreate places it in the view and wires the
 * button.
 */
package com.normeto.app.popup;

import android.view.View;
import android.widget.TextView;

import com.normeto.app.R;
import com.normeto.app.listener.CallBackListener;
import com.normeto.app.utils.ClickProxy;
import com.seldenex.android.module_library.app.BaseActivity;
import com.lxj.xpopup.core.CenterPopupView;

public class ReasonPointPopup extends CenterPopupView implements View.OnClickListener {

    private BaseActivity mActivity;

    private TextView mShowTxt;

    private CallBackListener listener;

    private String text;

    public ReasonPointPopup(BaseActivity context, String text, CallBackListener listener) {
        super(context);
        mActivity = context;
        this.listener = listener;
        this.text = text;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.popup_point_reason;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        mShowTxt = findViewById(R.id.Agreement);
        findViewById(R.id.confirm).setOnClickListener(new ClickProxy(this));
        setAgreement();
    }

    /**
     * Called from onCreate after mShowTxt has been looked up, so it must not run before then.
     */
    private void setAgreement() {
        mShowTxt.setText(text);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Confirm only invokes the callback and does not dismiss the popup here. With a null
        // listener, the tap does nothing.
        if (id == R.id.confirm) {
            if(listener!=null){
                listener.success();
            }
        }
    }
}

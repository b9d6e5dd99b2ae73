/*
 * A centred popup that shows the popup_express_sign layout and closes when its submit button is
 * pressed.
 */
package com.normeto.app.express.popup;

import android.content.Context;
import android.view.View;

import com.normeto.app.R;
import com.lxj.xpopup.core.CenterPopupView;

public class SignPopup extends CenterPopupView implements View.OnClickListener {

    public SignPopup(Context context) {
        super(context);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.popup_express_sign;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Submit only dismisses the popup; it reports nothing back to whoever opened it.
        findViewById(R.id.submit).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }

    @Override
    public void onClick(View v) {

    }
}

/*
 * Centered confirmation dialog built on XPopup's CenterPopupView. onCreate inflates the layout,
 * makes this popup the click handler for the cancel and submit buttons, and keeps the content
 * field. Each button calls the matching method of an optional CallBackWithCancelListener and then
 * closes the popup, so setCallBackListener should be called before the user can tap.
 */
package com.normeto.app.jobrecruitment.popup;

import android.view.View;
import android.widget.EditText;

import com.normeto.app.R;
import com.normeto.app.listener.CallBackWithCancelListener;
import com.seldenex.android.module_library.app.BaseActivity;
import com.lxj.xpopup.core.CenterPopupView;

public class JobSaveModificationPopup extends CenterPopupView implements View.OnClickListener {

    private EditText content;

    public JobSaveModificationPopup(BaseActivity activity) {
        super(activity);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.popup_job_save_modification;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        findViewById(R.id.cancel).setOnClickListener(this);
        findViewById(R.id.submit).setOnClickListener(this);
        content = findViewById(R.id.content);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.cancel) {
            if (callBackListener != null) {
                callBackListener.cancel();
            }
            dismiss();
        } else if (v.getId() == R.id.submit) {
            if (callBackListener != null) {
                callBackListener.success();
            }
            dismiss();
        }
    }

    /**
     * Optional; when it is null, either button just dismisses the dialog and reports nothing.
     */
    private CallBackWithCancelListener callBackListener;

    public void setCallBackListener(CallBackWithCancelListener callBackListener) {
        this.callBackListener = callBackListener;
    }
}

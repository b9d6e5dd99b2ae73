/*
 * Centered popup with a text field prefilled with the given title. Submit passes the field's text
 * to an optional DataBackListener and closes the popup; cancel just closes it.
 */
package com.normeto.app.jobrecruitment.popup;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.blankj.utilcode.util.ToastUtils;
import com.normeto.app.R;
import com.normeto.app.listener.DataBackListener;
import com.seldenex.android.module_library.app.BaseActivity;
import com.lxj.xpopup.core.CenterPopupView;

public class JobMyResumePopup extends CenterPopupView implements View.OnClickListener {
    private String mTitle;
    private DataBackListener dataBackListener;
    private EditText content;

    public JobMyResumePopup(BaseActivity activity, String title) {
        super(activity);
        this.mTitle = title;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.cancel) {
            dismiss();
        } else if (id == R.id.submit) {

            // Input that is blank after trimming, such as three spaces, is rejected with a toast
            // and the popup stays open. The listener still receives the untrimmed text, so " My CV
            // " arrives with its surrounding spaces.
            if(TextUtils.isEmpty(content.getText().toString().trim())){
                ToastUtils.showShort(getContext().getString(R.string.ill_your_resume_name));
                return;
            }
            if (dataBackListener != null){
                dataBackListener.success(content.getText().toString());
            }
                dismiss();

        }
    }



    @Override
    public void onCreate() {
        super.onCreate();
        findViewById(R.id.cancel).setOnClickListener(this);
        findViewById(R.id.submit).setOnClickListener(this);
        content = findViewById(R.id.content);
        // The title is applied here because content only exists once the layout has been inflated;
        // a null title leaves the field empty.
        content.setText(mTitle);

    }

    public void setDataBackListener(DataBackListener dataBackListener) {
        this.dataBackListener = dataBackListener;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.popup_job_myresume;
    }

}

/*
 * Shows the audit outcome of a personal or company certification, chosen by the "mark" extra. Mark
 * 0 means personal, and any other mark means company, both for the title and for where the edit
 * button leads. With an account bean whose isAudited is 1, the screen shows the failure icon, the
 * audit advice and the edit button. With no bean and mark 3, it shows a "not certified" message.
 */
package com.normeto.app.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.normeto.app.R;
import com.normeto.app.model.AccountInfoBean;
import com.normeto.app.utils.ClickProxy;
import com.seldenex.android.module_library.app.BaseActivity;

/**
 * @description: 审核情况详情
 */
public class VerifyActivity extends BaseActivity implements View.OnClickListener {

    private AccountInfoBean mAccountInfoBean;

    /**
     * Defaults to 0, the personal case, when the extra is missing.
     */
    private int mMark;
    private ImageView mVerifyStatus;
    private TextView mVerifyContent;
    private TextView mAuditFailure;
    private TextView mTv_edit;
    private TextView mTv_title;

    public static void invoke(AccountInfoBean accountInfoBean, int mark) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("accountInfoBean", accountInfoBean);
        bundle.putInt("mark", mark);

        com.blankj.utilcode.util.ActivityUtils.startActivity(bundle, VerifyActivity.class);
    }

    @Override
    public int getContentView() {
        return R.layout.activity_verify;
    }

    @Override
    public void initView() {
        // Null when no bean was passed; initData treats that as the not-yet-certified case.
        mAccountInfoBean = (AccountInfoBean) getIntent().getSerializableExtra("accountInfoBean");
        mMark = getIntent().getIntExtra("mark", 0);

        findViewById(R.id.iv_back).setOnClickListener(new ClickProxy(this));
        findViewById(R.id.tv_return).setOnClickListener(new ClickProxy(this));
        mVerifyStatus = findViewById(R.id.verifyStatus);
        mVerifyContent = findViewById(R.id.verifyContent);
        mAuditFailure = findViewById(R.id.auditFailure);

        mTv_edit = findViewById(R.id.tv_edit);
        mTv_edit.setOnClickListener(new ClickProxy(this));

        mTv_title = findViewById(R.id.tv_title);
        if (mMark == 0) {
            mTv_title.setText(getString(R.string.certified_self));
        } else {
            mTv_title.setText(getString(R.string.company_attest));
        }
    }

    @Override
    public void initData() {
        if (mAccountInfoBean != null) {
            // Only isAudited == 1 changes the layout; other values keep the layout's default
            // status views.
            if (mAccountInfoBean.getIsAudited() == 1) {//1 审核不通过
                mVerifyStatus.setImageResource(R.drawable.verify_no);

                mVerifyContent.setText(mAccountInfoBean.getAuditAdvice());
                mTv_edit.setVisibility(View.VISIBLE);
                mAuditFailure.setVisibility(View.VISIBLE);
            }
        } else {
            // Reached only without a bean; marks other than 3 leave the default views.
            if (mMark == 3) {
                mVerifyStatus.setImageResource(R.drawable.verify_no);
                // Joins the two messages with a comma and a line break.
                mVerifyContent.setText(getString(R.string.not_certified_self) + "，\n" + getString(R.string.Please_certified_self_first));
            }
        }
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.iv_back) {
            finish();
        } else if (i == R.id.tv_return) {
            finish();
        } else if (i == R.id.tv_edit) {
            if (mMark == 0) {
                // Opens the matching edit screen with mode 1, then closes this screen so going
                // back skips the stale result.
                CompleteInfoActivity.invoke(mAccountInfoBean, 1);
            } else {
                CompanyAttestActivity.invoke(mAccountInfoBean, 1);
            }
            finish();
        }
    }
}

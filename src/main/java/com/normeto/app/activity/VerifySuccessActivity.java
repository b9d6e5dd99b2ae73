/*
 * Shows the result page for an approved verification, in a personal or an enterprise variant
 * chosen by a flag passed through invoke. invoke packs an AccountInfoBean and the flag into the
 * launch extras. initView reads them back and binds the views, and initData then fills those
 * views, so initData relies on initView having run first. Both exit controls just finish the
 * activity.
 */
package com.normeto.app.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.lifecycle.viewmodel.CreationExtras;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BarUtils;
import com.normeto.app.R;
import com.normeto.app.model.AccountInfoBean;
import com.normeto.app.utils.ClickProxy;
import com.seldenex.android.module_library.app.BaseActivity;

/**
 * 认证审核成功
 */
public class VerifySuccessActivity extends BaseActivity implements View.OnClickListener {

    private TextView mTv_hint;
    private TextView mTv_type;
    private TextView mTv_name;
    private TextView mTv_number;
    private TextView mTv_time;
    private TextView mTv_title;
    private AccountInfoBean mAccountInfoBean;
    private TextView mNickName;
    private boolean mIsPerson;

    /**
     * The extra keys here must match the ones initView reads. The bean goes in as Serializable and
     * is read back with getSerializableExtra.
     */
    public static void invoke(AccountInfoBean accountInfoBean, boolean isPerson) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("accountInfoBean", accountInfoBean);
        bundle.putBoolean("isPerson", isPerson);
        ActivityUtils.startActivity(bundle, VerifySuccessActivity.class);
    }

    @Override
    public int getContentView() {
        return R.layout.activity_verify_success;
    }

    @Override
    public void initData() {
        // The same flag picks the hint, the title and the label below. The variants otherwise
        // differ only in whether the name comes from getRealName or getEntName, and in the
        // personal label getting a trailing colon.
        mTv_hint.setText(getString(mIsPerson ? R.string.personal_authentication : R.string.enterprise_certification));
        mTv_title.setText(getString(mIsPerson ? R.string.certified_self : R.string.company_attest));

        if (mIsPerson) {
            mNickName.setText(getString(R.string.text_realname) + ":");
            // A null bean leaves the four value fields as the layout defines them; only the labels
            // are set.
            if (mAccountInfoBean != null) {
                mTv_type.setText(mAccountInfoBean.getBlisType());
                mTv_name.setText(mAccountInfoBean.getRealName());
                mTv_number.setText(mAccountInfoBean.getBlisCode());
                mTv_time.setText(mAccountInfoBean.getExamineTime());
            }
        } else {
            mNickName.setText(getString(R.string.company_name));
            if (mAccountInfoBean != null) {
                mTv_type.setText(mAccountInfoBean.getBlisType());
                mTv_name.setText(mAccountInfoBean.getEntName());
                mTv_number.setText(mAccountInfoBean.getBlisCode());
                mTv_time.setText(mAccountInfoBean.getExamineTime());
            }
        }

    }

    @Override
    public void initView() {

        mAccountInfoBean = (AccountInfoBean) getIntent().getSerializableExtra("accountInfoBean");
        // An absent flag defaults to false, so a launch without it shows the enterprise variant.
        mIsPerson = getIntent().getBooleanExtra("isPerson", false);

        BarUtils.transparentStatusBar(mActivity);
        FrameLayout flStatusBar = findViewById(R.id.flStatusBar);
        // Top padding equal to the status bar height keeps the title bar below the status bar,
        // which was made transparent just above.
        flStatusBar.setPadding(0, BarUtils.getStatusBarHeight(), 0, 0);
        findViewById(R.id.iv_back).setOnClickListener(new ClickProxy(this));
        findViewById(R.id.tv_return).setOnClickListener(new ClickProxy(this));
        mTv_hint = findViewById(R.id.tv_hint);
        mTv_type = findViewById(R.id.tv_type);
        mTv_name = findViewById(R.id.tv_name);
        mTv_number = findViewById(R.id.tv_number);
        mTv_time = findViewById(R.id.tv_time);
        mTv_title = findViewById(R.id.tv_title);
        mNickName = findViewById(R.id.nickName);

    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // The text button and the back icon both simply close the page.
        if (id == R.id.tv_return) {
            finish();
        } else if (id == R.id.iv_back) {
            finish();
        }
    }

    /**
     * Supplies empty creation extras to ViewModel factories instead of the activity's defaults.
     */
    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        return CreationExtras.Empty.INSTANCE;
    }
}

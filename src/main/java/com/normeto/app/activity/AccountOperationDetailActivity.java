/*
 * Shows the details of one AccountLogBean: operation, plant, creation time and IP address. invoke
 * puts the bean into the intent as a Serializable, initView reads it back and finds the four text
 * views, and initData fills them. The tv_deal button opens AccountOperationDetail2Activity with
 * the bean's plant and pet name.
 */
package com.normeto.app.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.normeto.app.R;
import com.normeto.app.model.AccountLogBean;
import com.normeto.app.utils.ClickProxy;
import com.seldenex.android.module_library.app.BaseActivity;

public class AccountOperationDetailActivity extends BaseActivity implements View.OnClickListener {

    private AccountLogBean mAccountLogBean;
    private TextView mOperation;
    private TextView mPlant;
    private TextView mGmtCreate;
    private TextView mIpAddr;

    public static void invoke(AccountLogBean bean) {
        Bundle bundle = new Bundle();
        // The "accountLogBean" key must match the one read in initView.
        bundle.putSerializable("accountLogBean", bean);
        ActivityUtils.startActivity(bundle, AccountOperationDetailActivity.class);
    }

    @Override
    public int getContentView() {
        return R.layout.activity_account_operation_detail;
    }

    @Override
    public void initView() {
        // The result is null when the extra is missing; initData then leaves the text views at
        // their layout defaults.
        mAccountLogBean = (AccountLogBean) getIntent().getSerializableExtra("accountLogBean");
        findViewById(R.id.tv_deal).setOnClickListener(new ClickProxy(this));
        findViewById(R.id.iv_back).setOnClickListener(new ClickProxy(this));
        mOperation = findViewById(R.id.operation);
        mPlant = findViewById(R.id.plant);
        mGmtCreate = findViewById(R.id.gmtCreate);
        mIpAddr = findViewById(R.id.ipAddr);
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.tv_deal) {
            // Only the plant and pet name go to the next screen, which needs them to open the lock
            // password screen.
            AccountOperationDetail2Activity.invoke(mAccountLogBean.getPlant(), mAccountLogBean.getPetName());
        } else if (viewId == R.id.iv_back) {
            finish();
        }
    }

    @Override
    public void initData() {
        // With no bean nothing is bound, so the screen shows the layout's own text.
        if (mAccountLogBean != null) {
            mOperation.setText(mAccountLogBean.getOperation());
            mPlant.setText(mAccountLogBean.getPlant());
            mGmtCreate.setText(mAccountLogBean.getGmtCreate());
            mIpAddr.setText(mAccountLogBean.getIpAddr());
        }
    }
}

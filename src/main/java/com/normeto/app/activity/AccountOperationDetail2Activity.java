/*
 * Offers actions for one account entry: back, changing the password through
 * ResetPasswordsActivity, or setting a lock password through LockPasswordActivity. The plant and
 * pet name arrive as extras from invoke and are read in initView. They are passed on unchanged
 * when the lock password screen is opened.
 */
package com.normeto.app.activity;

import android.os.Bundle;
import android.view.View;

import com.blankj.utilcode.util.ActivityUtils;
import com.normeto.app.R;
import com.normeto.app.utils.ClickProxy;
import com.seldenex.android.module_library.app.BaseActivity;

public class AccountOperationDetail2Activity extends BaseActivity implements View.OnClickListener {

    private String mPlant;
    private String mPetName;

    public static void invoke(String plant, String petName) {
        // The "plant" and "petName" keys must match the ones read in initView, or both fields stay
        // null.
        Bundle bundle = new Bundle();
        bundle.putString("plant", plant);
        bundle.putString("petName", petName);
        ActivityUtils.startActivity(bundle, AccountOperationDetail2Activity.class);
    }

    @Override
    public int getContentView() {
        return R.layout.activity_account_operation_detail2;
    }

    @Override
    public void initView() {
        // Both values are null when the screen is started without these extras, and they are then
        // forwarded to LockPasswordActivity as null.
        mPlant = getIntent().getStringExtra("plant");
        mPetName = getIntent().getStringExtra("petName");
        findViewById(R.id.iv_back).setOnClickListener(new ClickProxy(this));
        findViewById(R.id.modify_password).setOnClickListener(new ClickProxy(this));
        findViewById(R.id.lock_password).setOnClickListener(new ClickProxy(this));
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.iv_back) {
            finish();
        } else if (viewId == R.id.modify_password) {
            ResetPasswordsActivity.invoke(1);
        } else if (viewId == R.id.lock_password) {
            LockPasswordActivity.invoke(mPlant, mPetName);
        }
    }

    @Override
    public void initData() {

    }
}

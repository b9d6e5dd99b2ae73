/*
 * Shows a pet name passed in by the caller and offers a lock button that starts SMS verification
 * for the plant value received with it; the back button closes the screen.
 */
package com.normeto.app.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.normeto.app.R;
import com.normeto.app.utils.ClickProxy;
import com.seldenex.android.module_library.app.BaseActivity;

public class LockPasswordActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Kept from the intent so that onClick can pass it to SMSVerifyActivity.invoke; it is null if
     * the extra was missing.
     */
    private String mPlant;

    /**
     * Both values travel as string extras under the keys that initView reads.
     */
    public static void invoke(String plant, String petName) {
        Bundle bundle = new Bundle();
        bundle.putString("plant", plant);
        bundle.putString("petName", petName);
        ActivityUtils.startActivity(bundle, LockPasswordActivity.class);
    }
    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        mPlant = getIntent().getStringExtra("plant");
        String petName = getIntent().getStringExtra("petName");
        findViewById(R.id.lockNow).setOnClickListener(new ClickProxy(this));
        findViewById(R.id.iv_back).setOnClickListener(new ClickProxy(this));
        ((TextView)findViewById(R.id.tv_petName)).setText(petName);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.lockNow) {
            SMSVerifyActivity.invoke(mPlant);
        } else if (id == R.id.iv_back) {
            finish();
        }
    }

    @Override
    public int getContentView() {
        return R.layout.activity_lock_password;
    }
}

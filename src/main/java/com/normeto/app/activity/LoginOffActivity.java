/*
 * Screen that shows the stored reason a logoff request failed, read from SPUtils under
 * REASON_LOGOFF_FAILURE. Tapping tv_logout opens LogoutActivity to try again, and either button
 * closes this screen.
 */
package com.normeto.app.activity;

import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.SPUtils;
import com.normeto.app.R;
import com.normeto.app.utils.ClickProxy;
import com.seldenex.android.module_library.app.BaseActivity;

/**
 * 注销失败: shows why the last request to close the account was refused, and lets it be made again.
 */
public class LoginOffActivity extends BaseActivity implements View.OnClickListener {

    @Override
    public int getContentView() {
        return R.layout.activity_login_off;
    }

    @Override
    public void initView() {
        BarUtils.transparentStatusBar(mActivity);
        findViewById(R.id.iv_back).setOnClickListener(new ClickProxy(this));
        findViewById(R.id.tv_logout).setOnClickListener(new ClickProxy(this));
        ((TextView) findViewById(R.id.tv_reason)).setText(SPUtils.getInstance().getString("REASON_LOGOFF_FAILURE"));
    }

    @Override
    public void initData() {
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_logout) {
            ActivityUtils.startActivity(LogoutActivity.class);
        }
        // finish runs for both buttons, after LogoutActivity has been started when tv_logout was
        // tapped, so this screen is not left under the retry.
        finish();
    }
}

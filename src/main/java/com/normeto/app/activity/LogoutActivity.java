/*
 * Account-closing screen: the back button only closes it, while tv_logout sends lockAndLogoutAcc
 * with the user id and the device model. On success it shows the server's message, drops the
 * stored token, ends the chat session and restarts at LoginActivity in a fresh task.
 */
package com.normeto.app.activity;

import android.content.Intent;
import android.view.View;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.normeto.app.R;
import com.normeto.app.base.BaseRequestParams;
import com.normeto.app.http.ApiUtils;
import com.normeto.app.http.RequestParamsUtils;
import com.normeto.app.rabbitmq.ChatOutUtil;
import com.normeto.app.utils.ClickProxy;
import com.normeto.app.utils.RequestUtil;
import com.seldenex.android.module_library.app.BaseActivity;
import com.seldenex.android.module_library.util.LoginInfoUtil;
import com.seldenex.android.module_library.util.SystemUtil;

/**
 * 注销账号: applies to close the account (lockAndLogoutAcc type 1), then logs out.
 */
public class LogoutActivity extends BaseActivity implements View.OnClickListener {

    @Override
    public int getContentView() {
        return R.layout.activity_logout;
    }

    @Override
    public void initView() {
        BarUtils.transparentStatusBar(mActivity);
        findViewById(R.id.iv_back).setOnClickListener(new ClickProxy(this));
        findViewById(R.id.tv_logout).setOnClickListener(new ClickProxy(this));
    }

    @Override
    public void initData() {
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            finish();
        } else if (v.getId() == R.id.tv_logout) {
            // Local logout happens only in this success callback; nothing here clears the token or
            // the chat session before the server has answered.
            RequestUtil.request(mActivity, false, false, () -> ApiUtils.getApiService().lockAndLogoutAcc(BaseRequestParams.hashMapParam(
                    RequestParamsUtils.lockAndLogoutAcc(LoginInfoUtil.getUid(), SystemUtil.getSystemModel(), 1))), result -> {
                ToastUtils.showShort(result.message);
                // Removing KEY_TOKEN drops the saved login token along with the account.
                SPUtils.getInstance().remove("KEY_TOKEN");
                Intent intent = new Intent(mActivity, LoginActivity.class);
                // NEW_TASK with CLEAR_TASK ends every activity in the current task, so back cannot
                // return to the closed account's screens.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                ChatOutUtil.ChatOut();
                startActivity(intent);
            });
        }
    }
}

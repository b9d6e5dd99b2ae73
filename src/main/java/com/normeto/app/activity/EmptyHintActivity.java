/*
 * Shows a message passed in the "message" extra, with a quit button that drops the stored token
 * and returns to login.
 */
package com.normeto.app.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.viewmodel.CreationExtras;

import com.normeto.app.R;
import com.normeto.app.utils.ClickProxy;
import com.seldenex.android.module_library.app.BaseActivity;

public class EmptyHintActivity extends BaseActivity implements View.OnClickListener {

    @Override
    public int getContentView() {
        return R.layout.activity_empty_hint;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        // A missing extra gives null, and the TextView then shows nothing.
        String message = getIntent().getStringExtra("message");
        TextView msgTxt = findViewById(R.id.msgTxt);
        msgTxt.setText(message);
        findViewById(R.id.quit).setOnClickListener(new ClickProxy(this));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.quit) {
            // Removes "KEY_TOKEN" from the default SPUtils store before login opens, so the login
            // screen starts without it.
            com.blankj.utilcode.util.SPUtils.getInstance().remove("KEY_TOKEN");
            Intent intent = new Intent(mActivity, LoginActivity.class);
            // These flags clear the current task, so pressing back on the login screen cannot
            // return here or to any screen below.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
    }

    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        return CreationExtras.Empty.INSTANCE;
    }
}

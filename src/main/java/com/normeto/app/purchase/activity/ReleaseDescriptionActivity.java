/*
 * Full-screen text editor opened for a result: it shows the "content" extra, and on save returns
 * the edited text under "result" with RESULT_OK. Back closes the screen without setting a result.
 */
package com.normeto.app.purchase.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.normeto.app.R;
import com.seldenex.android.module_library.app.BaseActivity;

/**
 * 求购中心 - 详情
 */
public class ReleaseDescriptionActivity extends BaseActivity implements View.OnClickListener {

    private EditText et_word;
    private String content;

    /**
     * The caller gets the edited text in its activity-result callback under the request code
     * passed here.
     */
    public static void invoke(Activity activity, String content, int requestCode) {
        Bundle bundle = new Bundle();
        bundle.putString("content", content);
        ActivityUtils.startActivityForResult(bundle, activity, ReleaseDescriptionActivity.class, requestCode);
    }

    @Override
    public int getContentView() {
        return R.layout.activity_release_description;
    }


    @Override
    public void initView() {
        content = getIntent().getStringExtra("content");
        et_word = this.findViewById(R.id.et_word);
        et_word.setText(content);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.tv_save).setOnClickListener(this);
    }

    @Override
    public void initData() {

    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.tv_save) {
            // Whitespace-only input shows a toast and keeps the screen open; trim is used only for
            // this check, so the returned text keeps its surrounding spaces.
            if (TextUtils.isEmpty(et_word.getText().toString().trim())) {
                ToastUtils.showShort(getString(R.string.feedback_content));
                return;
            }
            Intent intent = new Intent();
            intent.putExtra("result", et_word.getText().toString());
            setResult(RESULT_OK, intent);
            finish();
        }
    }
}

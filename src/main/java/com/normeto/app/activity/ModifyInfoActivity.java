/*
 * Edits a single profile text field, sends it to the server and returns RESULT_OK to the caller on
 * success. The flag chosen in invoke picks both the title and which argument slot of
 * RequestParamsUtils.alterMyInfo carries the text: 0 uses the last slot, 1 the fourth, and any
 * other value the fifth. initView reads the extras and binds the views. initData sets the title
 * from mFlag, and initListener ties the clear icon to the text. Both of those use fields assigned
 * in initView, so initView has to run first.
 */
package com.normeto.app.activity;

import util.TextUtil;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.normeto.app.R;
import com.normeto.app.base.BaseRequestParams;
import com.normeto.app.http.ApiUtils;
import com.normeto.app.http.RequestParamsUtils;
import com.normeto.app.utils.ClickProxy;
import com.normeto.app.utils.RequestUtil;
import com.seldenex.android.module_library.app.BaseActivity;
import com.seldenex.android.module_library.model.BaseResult;
import com.seldenex.android.module_library.util.LoginInfoUtil;

import io.reactivex.Observable;

import okhttp3.RequestBody;

public class ModifyInfoActivity extends BaseActivity implements View.OnClickListener {
    private TextView mTv_title;
    private TextView mTv_confirm;
    private EditText mEt_content;
    private ImageView mIv_clear;

    /**
     * Selects the field being edited, read from the "flag" extra with a default of 0; values other
     * than 0 and 1 take the third path.
     */
    private int mFlag;

    /**
     * Opens for a result under reqCode so the caller can react to a successful save; content
     * pre-fills the input.
     */
    public static void invoke(int flag, String content, BaseActivity activity, int reqCode) {
        Bundle bundle = new Bundle();
        bundle.putString("content", content);
        bundle.putInt("flag", flag);
        ActivityUtils.startActivityForResult(bundle, activity, ModifyInfoActivity.class, reqCode);
    }

    @Override
    public void initData() {

        // Flag 0 gives the user-name title; 1 and every other value share the contact title.
        if (mFlag == 0) {
            mTv_title.setText(getString(R.string.change_username));
        } else if (mFlag == 1) {
            mTv_title.setText(getString(R.string.set_contact));
        } else {
            mTv_title.setText(getString(R.string.set_contact));
        }


    }

    @Override
    public int getContentView() {
        return R.layout.activity_modify_info;
    }

    @Override
    public void initListener() {

        mEt_content.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Whitespace-only text counts as empty, so the clear icon stays hidden; INVISIBLE
                // keeps the icon's space in the layout, so the input does not shift.
                if (TextUtils.isEmpty(mEt_content.getText().toString().trim())) {
                    mIv_clear.setVisibility(View.INVISIBLE);
                } else {
                    mIv_clear.setVisibility(View.VISIBLE);
                }
            }
        });

        mEt_content.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Swallow the Enter key so it does not insert a line break
                if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    return true;
                } else {
                    return false;
                }

            }
        });
    }

    @Override
    public void initView() {
        String content = getIntent().getStringExtra("content");
        mFlag = getIntent().getIntExtra("flag", 0);
        findViewById(R.id.iv_back).setOnClickListener(new ClickProxy(this));
        mIv_clear = findViewById(R.id.iv_clear);
        mIv_clear.setOnClickListener(new ClickProxy(this));
        mTv_title = findViewById(R.id.tv_title);
        mTv_confirm = findViewById(R.id.tv_confirm);
        mTv_confirm.setOnClickListener(new ClickProxy(this));

        mEt_content = findViewById(R.id.et_content);
        // The pre-filled text comes straight from the caller's extra and may be null, which leaves
        // the input empty.
        mEt_content.setText(content);


    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.tv_confirm) {

            String content = TextUtil.getText(mEt_content);

            // The same nickname toast appears for every flag when nothing was entered, and no
            // request is sent.
            if (TextUtils.isEmpty(content)) {
                ToastUtils.showShort(getString(R.string.toast_nickname));
                return;
            }
            // The request body is built inside getObservable, so it uses the text read at this
            // click and the current mFlag.
            RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<Object>() {
                @Override
                public Observable<? extends BaseResult<?>> getObservable() {
                    // Example: with mFlag 1 and the text "abc", alterMyInfo receives the uid, two
                    // nulls, "abc", then two nulls; with mFlag 0 "abc" goes last instead.
                    RequestBody requestBody = BaseRequestParams.hashMapParam(mFlag == 0 ? RequestParamsUtils.alterMyInfo(LoginInfoUtil.getUid(), null, null, null, null, content) : mFlag == 1 ? RequestParamsUtils.alterMyInfo(LoginInfoUtil.getUid(), null, null, content, null, null) : RequestParamsUtils.alterMyInfo(LoginInfoUtil.getUid(), null, null, null, content, null));
                    return ApiUtils.getApiService().alterMyInfo(requestBody);
                }
            }, new RequestUtil.OnSuccessListener<Object>() {
                @Override
                public void onSuccess(BaseResult<?> result) {
                    // The server's message is shown, then RESULT_OK is set before finish so the
                    // caller receives it.
                    Toast.makeText(mActivity, result.message, Toast.LENGTH_SHORT).show();
                    setResult(RESULT_OK);
                    finish();
                }


            });
        } else if (id == R.id.iv_clear) {
            // Clearing the text lets afterTextChanged hide the clear icon again; the hint is reset
            // to the name prompt whatever the flag.
            mEt_content.setText("");
            mEt_content.setHint(getString(R.string.please_enter_name));
        }
    }

}

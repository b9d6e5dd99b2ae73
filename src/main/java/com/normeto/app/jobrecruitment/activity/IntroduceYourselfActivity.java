/*
 * Edits a free-text self introduction that starts from the "content" extra and returns it to the
 * caller as the "result" extra with RESULT_OK. The title, hint and save label are read from
 * Resources built for the "language" extra, falling back to the activity's own. Saving refuses
 * blank text, and the back icon closes the screen without setting a result.
 */
package com.normeto.app.jobrecruitment.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.normeto.app.R;
import com.normeto.app.utils.ClickProxy;
import com.seldenex.android.module_library.app.BaseActivity;
import com.seldenex.android.module_library.util.KeyBoardUtil;

import java.util.Locale;

/**
 * 自我介绍
 */
public class IntroduceYourselfActivity extends BaseActivity implements View.OnClickListener {

    private String content;
    private EditText et_word;
    private TextView length_sign;
    private String language;
    /**
     * Resources used for the on-screen texts, either built for the requested language or the
     * activity's own.
     */
    private Resources res_es;

    /**
     * Hides the soft keyboard on a touch-down outside the focused view, as judged by KeyBoardUtil,
     * and then dispatches the event as usual.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (KeyBoardUtil.isShouldHideKeyboard(v, ev)) {
                KeyBoardUtil.hideKeyboard(v.getWindowToken(), mActivity);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Copies the current configuration, swaps in the given locale and wraps the same assets and
     * display metrics, so strings resolve as for that language's resources. It returns null for a
     * null or empty locale so that the caller can fall back.
     */
    public Resources getResourcesByLocale(Resources res, String locale) {
        if (TextUtils.isEmpty(locale)) {
            return null;
        }
        Configuration config = new Configuration(res.getConfiguration());
        // 设置想要的语言类型
        config.locale = new Locale(locale);
        return new Resources(res.getAssets(), res.getDisplayMetrics(), config);
    }

    @Override
    public void initView() {
        content = getIntent().getStringExtra("content");

        language = getIntent().getStringExtra("language");

        // Screen texts are taken from the language in the "language" extra, independent of the
        // app's current locale, or from the app's locale when the extra is missing or empty.
        res_es = getResourcesByLocale(getResources(), language);
        if (res_es == null) {
            res_es = getResources();
        }

        et_word = findViewById(R.id.et_word);
        length_sign = findViewById(R.id.length_sign);
        findViewById(R.id.iv_back).setOnClickListener(new ClickProxy(this));
        et_word.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @SuppressLint("SetTextI18n")
            @Override
            public void afterTextChanged(Editable editable) {
                // Shows the length against 500, e.g. 37 characters gives "37/500".
                length_sign.setText(editable.toString().length() + "/500");
            }
        });
        // Set after the watcher is attached, so the counter already reflects the initial content.
        et_word.setText(content);
        findViewById(R.id.tv_save).setOnClickListener(this);

        setTextString(R.id.title, res_es.getString(R.string.self_introduction));
        setTextHintString(R.id.et_word, res_es.getString(R.string.introduce_yourself));
        setTextString(R.id.tv_save, res_es.getString(R.string.next_save));
    }

    @Override
    public void initData() {

    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // No result is set, so the caller receives the default cancelled result.
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_save:
                // Only the blank check trims; the returned text keeps its spaces. This toast reads
                // the app's own locale, not res_es.
                if (TextUtils.isEmpty(et_word.getText().toString().trim())) {
                    ToastUtils.showShort(getString(R.string.feedback_content));
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("result", et_word.getText().toString());
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

    @Override
    public int getContentView() {
        return R.layout.activity_introduce_yourself;
    }
}

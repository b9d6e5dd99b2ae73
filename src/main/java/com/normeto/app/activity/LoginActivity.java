/*
 * Login screen that hosts two login fragments in a ViewPager and keeps two tab labels in step with
 * the visible page. initView binds the views and click handlers, initData builds the pager and
 * colours tab 0, and onClick switches pages, closes the screen or fetches the language list. Page
 * changes from swiping and from tapping a label both end in initTab, so the highlighted label
 * follows the pager.
 */
package com.normeto.app.activity;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.BarUtils;
import com.lxj.xpopup.XPopup;
import com.normeto.app.R;
import com.normeto.app.base.BaseRequestParams;
import com.normeto.app.fragment.EmailLoginFragment;
import com.normeto.app.fragment.PhoneLoginFragment;
import com.normeto.app.http.ApiUtils;
import com.normeto.app.http.RequestParamsUtils;
import com.normeto.app.model.LanguageBean;
import com.normeto.app.popup.SelectLanguagePopup;
import com.normeto.app.utils.ClickProxy;
import com.normeto.app.utils.RequestUtil;
import com.seldenex.android.module_library.adapter.SimpleFragmentPagerAdapter;
import com.seldenex.android.module_library.app.BaseActivity;
import com.seldenex.android.module_library.model.BaseResult;
import com.seldenex.android.module_library.model.LanguageInfo;

import java.util.List;

import io.reactivex.Observable;

/**
 * 登录: page 0 logs in with the phone number, page 1 with the e-mail; the current language at the
 * top opens the server's languages to pick another.
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {

    private TextView mPhone_tv, mEmail_tv, mLanguage_tv;
    private ViewPager mViewPager;

    /**
     * Colours the label of page i red and the other grey: for i = 1 the e-mail label turns red and
     * the phone label grey. Any index other than 0 or 1 greys both.
     */
    private void initTab(int i) {
        mPhone_tv.setTextColor(getResources().getColor(i == 0 ? R.color.color_red1 : R.color.color_hint_6));
        mEmail_tv.setTextColor(getResources().getColor(i == 1 ? R.color.color_red1 : R.color.color_hint_6));
    }

    @Override
    public int getContentView() {
        return R.layout.activity_login;
    }

    @Override
    public void initView() {
        BarUtils.transparentStatusBar(mActivity);
        mViewPager = findViewById(R.id.viewPager);
        mPhone_tv = findViewById(R.id.phone_tv);
        mEmail_tv = findViewById(R.id.email_tv);
        // Each listener wraps this activity's onClick in a ClickProxy, so all four taps are sorted
        // out by view id in onClick.
        findViewById(R.id.iv_back).setOnClickListener(new ClickProxy(this));
        mPhone_tv.setOnClickListener(new ClickProxy(this));
        mEmail_tv.setOnClickListener(new ClickProxy(this));
        mLanguage_tv = findViewById(R.id.tv_language);
        // The label starts from the language stored in LanguageInfo, before any server list is
        // loaded.
        mLanguage_tv.setText(LanguageInfo.getLanguageName());
        mLanguage_tv.setOnClickListener(new ClickProxy(this));
    }

    /** Loads the server's languages and shows them under the language label. */
    private void selectLanguage() {
        // The request parameters come from RequestParamsUtils.language(). When the answer carries
        // a list, a SelectLanguagePopup anchored at the language label shows it; a null list shows
        // nothing.
        RequestUtil.request(mActivity, true, true, new RequestUtil.ObservableProvider<List<LanguageBean>>() {
            @Override
            public Observable<? extends BaseResult<? extends List<LanguageBean>>> getObservable() {
                return ApiUtils.getApiService().language(BaseRequestParams.hashMapParam(RequestParamsUtils.language()));
            }
        }, result -> {
            if (result.customData != null) {
                new XPopup.Builder(mActivity).atView(mLanguage_tv).asCustom(new SelectLanguagePopup(mActivity, result.customData)).show();
            }
        });
    }

    @Override
    public void initData() {
        Fragment[] fragments = {PhoneLoginFragment.newInstance(), EmailLoginFragment.newInstance()};
        // The array order fixes the indexes that onClick and initTab use: 0 is the phone login and
        // 1 the e-mail login.
        mViewPager.setAdapter(new SimpleFragmentPagerAdapter(getSupportFragmentManager(), fragments, null));
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Swipes reach here too, so the highlighted label follows the page however it was
                // changed.
                initTab(position);
            }
        });
        // ViewPager does not report the first page as selected, so page 0 is coloured by hand.
        initTab(0);
    }

    @Override
    public void onClick(View v) {
        // An id not listed in the chain does nothing.
        int id = v.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.phone_tv) {
            mViewPager.setCurrentItem(0);
        } else if (id == R.id.email_tv) {
            mViewPager.setCurrentItem(1);
        } else if (id == R.id.tv_language) {
            selectLanguage();
        }
    }
}

/*
 * Shows a two-tab member purchase screen, one tab for individuals and one for companies, whose
 * tabs appear only after the payment money units are loaded. initView prepares the titles, an
 * empty fragment list and the tab view. initData then fetches the units and builds one
 * VipTypeFragment per tab, with both tabs sharing the same list.
 */
package com.normeto.app.activity;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.normeto.app.R;
import com.normeto.app.base.BaseRequestParams;
import com.normeto.app.fragment.VipTypeFragment;
import com.normeto.app.http.ApiUtils;
import com.normeto.app.http.RequestParamsUtils;
import com.seldenex.android.module_library.model.LandDealTagsBean;
import com.normeto.app.model.LanguageInfo;
import com.normeto.app.utils.RequestUtil;
import com.flyco.tablayout.SegmentTabLayout;
import com.seldenex.android.module_library.app.BaseActivity;
import com.seldenex.android.module_library.model.BaseResult;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;

public class BuyVipActivity extends BaseActivity implements View.OnClickListener {
    private String[] mMTitles;
    private SegmentTabLayout mTl_1;
    private ArrayList<Fragment> mFragments;

    @Override
    protected void initView() {
        // Title order must match fragment order in initData: the first title goes with type 1 and
        // the second with type 2.
        mMTitles = new String[]{getString(R.string.individual_member), getString(R.string.member_companies)};
        mFragments = new ArrayList<>();
        findViewById(R.id.iv_back).setOnClickListener(this);
        mTl_1 = findViewById(R.id.tl_1);
    }

    @Override
    protected void initData() {
        // mFragments must already exist, since initView creates it. If the response has no list,
        // no tabs are set and the screen stays empty. Running this again would append two more
        // fragments.
        RequestUtil.request(mActivity, true, false, new RequestUtil.ObservableProvider<List<LandDealTagsBean>>() {
            @Override
            public Observable<? extends BaseResult<? extends List<LandDealTagsBean>>> getObservable() {
                RequestBody requestBody = BaseRequestParams.hashMapParam(RequestParamsUtils.moneyUnit(LanguageInfo.getLanguageId()));
                return ApiUtils.getApiService().paymentMoneyUnit(requestBody);
            }
        }, new RequestUtil.OnSuccessListener<List<LandDealTagsBean>>() {
            @Override
            public void onSuccess(BaseResult<? extends List<LandDealTagsBean>> result) {
                List<LandDealTagsBean> customData = result.customData;
                if (customData != null) {
                    mFragments.add(VipTypeFragment.newInstance(1, customData));
                    mFragments.add(VipTypeFragment.newInstance(2, customData));
                    mTl_1.setTabData(mMTitles, mActivity, R.id.fl_change, mFragments);
                    // Opens on the first tab, individual members.
                    mTl_1.setCurrentTab(0);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_buy_vip;
    }
}

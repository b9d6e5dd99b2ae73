/*
 * Membership purchase screen with two tabs, individual and company, each a VipTypeFragment.
 * initView prepares the tab titles, an empty fragment list and the back button. initData fetches
 * the currency list, and only on a non-null result creates fragments of type 1 and type 2, both
 * given the same list. It then hands them to the segment tab layout and selects the first tab.
 */
package com.normeto.app.domestic.activity;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.viewmodel.CreationExtras;

import com.normeto.app.R;
import com.normeto.app.base.BaseRequestParams;
import com.normeto.app.domestic.fragment.VipTypeFragment;
import com.normeto.app.http.ApiUtils;
import com.normeto.app.http.RequestParamsUtils;
import com.normeto.app.utils.ClickProxy;
import com.normeto.app.utils.RequestUtil;
import com.flyco.tablayout.SegmentTabLayout;
import com.seldenex.android.module_library.app.BaseActivity;
import com.seldenex.android.module_library.model.BaseResult;
import com.seldenex.android.module_library.model.LandDealTagsBean;
import com.seldenex.android.module_library.model.LanguageInfo;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

import okhttp3.RequestBody;


public class BuyVipActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Tab titles; their order must match the fragment order, individual first and company second.
     */
    private String[] mMTitles;
    /**
     * Stays empty until initData's success callback adds the two fragments.
     */
    private ArrayList<Fragment> mFragments;
    private SegmentTabLayout mTl_1;


    @Override
    public void initView() {
        mMTitles = new String[]{
                getString(R.string.individual_member), getString(R.string.member_companies)};

        mFragments = new ArrayList<>();

        findViewById(R.id.iv_back).setOnClickListener(new ClickProxy(this));
        mTl_1 = findViewById(R.id.tl_1);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            finish();
        }
    }

    @Override
    public int getContentView() {
        return R.layout.activity_buy_vip;
    }

    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        return CreationExtras.Empty.INSTANCE;
    }

    @Override
    public void initData() {
        RequestUtil.request(mActivity, true, false, new RequestUtil.ObservableProvider<List<LandDealTagsBean>>() {
                    @Override
                    public Observable<? extends BaseResult<? extends List<LandDealTagsBean>>> getObservable() {
                        RequestBody baseRequestParams = BaseRequestParams.hashMapParam(
                                RequestParamsUtils.moneyUnit(LanguageInfo.getLanguageId()));
                        return ApiUtils.getApiService().paymentMoneyUnit(baseRequestParams);
                    }
                }
                , new RequestUtil.OnSuccessListener<List<LandDealTagsBean>>() {
                    @Override
                    public void onSuccess(BaseResult<? extends List<LandDealTagsBean>> result) {

                        List<LandDealTagsBean> dealTagsBeans = result.customData;
                        // A null list returns before any fragment is added, so the tab layout
                        // never receives tab data.
                        if (dealTagsBeans == null) return;

                        // Type 1 pairs with the first title and type 2 with the second, because
                        // setTabData matches titles and fragments by position.
                        mFragments.add(VipTypeFragment.newInstance(1, dealTagsBeans));
                        mFragments.add(VipTypeFragment.newInstance(2, dealTagsBeans));
                        // Fragments are shown in the fl_change container, and tab 0 is selected
                        // first.
                        mTl_1.setTabData(mMTitles, mActivity, R.id.fl_change, mFragments);
                        mTl_1.setCurrentTab(0);
                    }
                });


    }
}

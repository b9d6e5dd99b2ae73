/*
 * Shows the service prices for one member level in a chosen currency, with a currency picker and a
 * shopping-car shortcut. initView asks for the payment currency list and builds BuyServiceAdapter
 * from it. initData asks for prices for mMemberLevelId and moneyUnitId. Either request can answer
 * first, so prices that arrive before the adapter exists are kept in mPendingPrices and applied
 * once the adapter is built. Picking a currency stores it in moneyUnitId and runs initData again.
 */
package com.normeto.app.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ActivityUtils;
import com.normeto.app.R;
import com.normeto.app.adapter.BuyServiceAdapter;
import com.normeto.app.base.BaseRequestParams;
import com.normeto.app.http.ApiUtils;
import com.normeto.app.http.RequestParamsUtils;
import com.normeto.app.model.BuyServiceBean;
import com.seldenex.android.module_library.model.LandDealTagsBean;
import com.normeto.app.model.LanguageInfo;
import com.normeto.app.popup.SelectCoinPopup;
import com.normeto.app.shoppongcar.ShoppingCarActivity;
import com.normeto.app.utils.RequestUtil;
import com.seldenex.android.module_library.app.BaseActivity;
import com.seldenex.android.module_library.model.BaseResult;
import com.lxj.xpopup.XPopup;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

public class BuyServiceActivity extends BaseActivity implements View.OnClickListener {
    private TextView mTv_currency;
    private BuyServiceAdapter mServiceAdapter;
    /**
     * Currency id sent with the price query. It starts as CNY and is replaced by the value the
     * currency popup returns, after which prices are fetched again.
     */
    private String moneyUnitId = "CNY";
    private String mMemberLevelId;
    private List<LandDealTagsBean> mDealTagsBeans;
    /**
     * Prices that arrived before the adapter existed. The separate flag is needed because the
     * price response may carry a null list; the flag still records that a response came, so the
     * empty view is installed once the adapter is built.
     */
    private List<BuyServiceBean> mPendingPrices;
    private boolean mHasPendingPrices;

    @Override
    protected void initView() {
        // The key must match the one invoke writes. A missing extra leaves this null, and null is
        // passed unchanged into the price query.
        mMemberLevelId = getIntent().getStringExtra("memberLevelId");
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.shopping_car).setOnClickListener(this);
        mTv_currency = findViewById(R.id.tv_currency);
        mTv_currency.setOnClickListener(this);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        // The adapter needs the currency list, so it is only created here. Until this request
        // succeeds with a list, mServiceAdapter stays null and price results are parked.
        RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<List<LandDealTagsBean>>() {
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
                    mDealTagsBeans = customData;
                    mServiceAdapter = new BuyServiceAdapter(mActivity, mDealTagsBeans);
                    recyclerView.setAdapter(mServiceAdapter);
                    // Replays a price response that came before this one. Both pending fields are
                    // then cleared, so a later price refresh goes straight to the adapter.
                    if (mHasPendingPrices) {
                        mHasPendingPrices = false;
                        mServiceAdapter.setEmptyView(R.layout.layout_empty_view);
                        if (mPendingPrices != null) {
                            mServiceAdapter.setList(mPendingPrices);
                        }
                        mPendingPrices = null;
                    }
                }
            }
        });
    }

    @Override
    protected void initData() {
        RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<List<BuyServiceBean>>() {
            @Override
            public Observable<? extends BaseResult<? extends List<BuyServiceBean>>> getObservable() {
                RequestBody requestBody = BaseRequestParams.hashMapParam(RequestParamsUtils.selectCommoditiesPrice(mMemberLevelId, moneyUnitId));
                return ApiUtils.getApiService().selectCommoditiesPrice(requestBody);
            }
        }, new RequestUtil.OnSuccessListener<List<BuyServiceBean>>() {
            @Override
            public void onSuccess(BaseResult<? extends List<BuyServiceBean>> result) {
                List<BuyServiceBean> customData = result.customData;
                // If the currency list has not come back yet, keep this result for initView's
                // callback. A second price response arriving before then overwrites the first.
                if (mServiceAdapter == null) {
                    mPendingPrices = customData;
                    mHasPendingPrices = true;
                    return;
                }
                // The empty view is set before the list, so an empty result shows the empty
                // layout. A null list skips setList and leaves the previous rows in place.
                mServiceAdapter.setEmptyView(R.layout.layout_empty_view);
                if (customData != null) {
                    mServiceAdapter.setList(customData);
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
            case R.id.shopping_car:
                // mDealTagsBeans stays null until the first currency request succeeds with a list.
                ShoppingCarActivity.invoke(mDealTagsBeans);
                break;
            case R.id.tv_currency:
                // The currency list is fetched again on every tap instead of reusing
                // mDealTagsBeans. The popup is anchored at the tapped view.
                RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<List<LandDealTagsBean>>() {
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
                            ((SelectCoinPopup) new XPopup
                                    .Builder(mActivity)
                                    .atView(v)
                                    .hasShadowBg(false)
                                    .asCustom(new SelectCoinPopup(mActivity, customData, true))
                                    .show())
                                    .setSelectCoinListener(new SelectCoinPopup.SelectCoinListener() {
                                        @Override
                                        public void select(String moneyMark) {
                                            // Selecting a currency updates the label and reruns
                                            // the price query with the new moneyUnitId and the
                                            // same member level.
                                            moneyUnitId = moneyMark;
                                            mTv_currency.setText(moneyMark);
                                            initData();
                                        }
                                    });
                        }
                    }
                });
                break;
        }
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_buy_service;
    }

    /**
     * Starts this screen with the member level that initView reads back.
     */
    public static void invoke(String memberLevelId) {
        Bundle bundle = new Bundle();
        bundle.putString("memberLevelId", memberLevelId);
        ActivityUtils.startActivity(bundle, BuyServiceActivity.class);
    }
}

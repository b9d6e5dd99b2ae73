/*
 * Shows the prices of purchasable services for one member level, grouped into collapsible
 * categories and priced in a chosen currency. initView fetches the currency list and, only when it
 * arrives, builds the expandable adapter and calls initData. initData fetches prices for the
 * member level and the current currency, and turns each category into a header node with its price
 * entries as children. Tapping the currency label fetches the list again and opens a picker
 * anchored at the label; a choice replaces moneyUnitId and reloads the prices. The same currency
 * list is handed to the shopping cart screen.
 */
package com.normeto.app.domestic.activity;

import android.os.Bundle;
import com.blankj.utilcode.util.ActivityUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.recyclerview.widget.RecyclerView;

import com.normeto.app.R;
import com.normeto.app.base.BaseRequestParams;
import com.normeto.app.domestic.adapter.BuyServiceExpandAdapter;
import com.normeto.app.domestic.model.BuyServiceBean;
import com.normeto.app.domestic.model.ServiceHeadNodeBean;
import com.normeto.app.domestic.shoppongcar.ShoppingCarActivity;
import com.normeto.app.http.ApiUtils;
import com.normeto.app.http.RequestParamsUtils;
import com.normeto.app.popup.SelectCoinPopup;
import com.normeto.app.utils.ClickProxy;
import com.normeto.app.utils.RequestUtil;
import com.seldenex.android.module_library.app.BaseActivity;
import com.seldenex.android.module_library.model.BaseResult;
import com.seldenex.android.module_library.model.LandDealTagsBean;
import com.seldenex.android.module_library.model.LanguageInfo;
import com.seldenex.android.module_library.util.KeyBoardUtil;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.PopupInfo;

import java.util.ArrayList;
import java.util.List;

import com.lxj.xpopup.XPopup;

import io.reactivex.Observable;

import okhttp3.RequestBody;

public class BuyServiceActivity extends BaseActivity implements View.OnClickListener {

    private BuyServiceExpandAdapter buyServiceExpandAdapter;
    /**
     * Currency list from initView's request, set only when that request returns a non-null list;
     * the adapter and the shopping cart screen both receive it.
     */
    private List<LandDealTagsBean> mDealTagsBeans;
    private TextView mTv_currency;
    /**
     * Currency unit sent with every price request; starts as "CNY" and is replaced by the content
     * string the picker returns, which is also shown in mTv_currency.
     */
    private String moneyUnitId = "CNY";
    /**
     * Read from the launching intent in initView and sent unchanged with each price request.
     */
    private String mMemberLevelId;
    private TextView mShopping_car;


    /**
     * Stores the member level id under the "memberLevelId" key, the same key initView reads back;
     * a mismatch on either side would leave mMemberLevelId null.
     */
    public static void invoke(String memberLevelId) {
        Bundle bundle = new Bundle();
        bundle.putString("memberLevelId", memberLevelId);
        ActivityUtils.startActivity(bundle, BuyServiceActivity.class);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only the start of a touch checks the keyboard; when KeyBoardUtil.isShouldHideKeyboard
        // accepts the focused view and the event, the keyboard is hidden through that view's
        // window token.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (KeyBoardUtil.isShouldHideKeyboard(v, ev)) {
                KeyBoardUtil.hideKeyboard(v.getWindowToken(), mActivity);
            }
        }
        // The event is always passed on afterwards, so hiding the keyboard never consumes the
        // touch.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void initView() {
        mMemberLevelId = getIntent().getStringExtra("memberLevelId");
        findViewById(R.id.iv_back).setOnClickListener(new ClickProxy(this));
        mShopping_car = findViewById(R.id.shopping_car);
        mShopping_car.setOnClickListener(new ClickProxy(this));
        mTv_currency = findViewById(R.id.tv_currency);
        mTv_currency.setOnClickListener(new ClickProxy(this));

        RecyclerView recyclerView = findViewById(R.id.recyclerView);

        // The adapter is created only in this callback; a null list returns early, leaving the
        // adapter and mDealTagsBeans unset, so initData returns at once and no prices load.
        RequestUtil.request(mActivity, false, false,
                new RequestUtil.ObservableProvider<List<LandDealTagsBean>>() {
                    @Override
                    public Observable<? extends BaseResult<? extends List<LandDealTagsBean>>> getObservable() {
                        RequestBody baseRequestParams = BaseRequestParams.hashMapParam(
                                RequestParamsUtils.moneyUnit(LanguageInfo.getLanguageId()));
                        return ApiUtils.getApiService().paymentMoneyUnit(baseRequestParams);
                    }
                }, new RequestUtil.OnSuccessListener<List<LandDealTagsBean>>() {
                    @Override
                    public void onSuccess(BaseResult<? extends List<LandDealTagsBean>> result) {
                        List<LandDealTagsBean> dealTagsBeans = result.customData;
                        if (dealTagsBeans == null) return;
                        mDealTagsBeans = dealTagsBeans;
                        buyServiceExpandAdapter = new BuyServiceExpandAdapter(mActivity, mDealTagsBeans);
                        recyclerView.setAdapter(buyServiceExpandAdapter);
                        initData();
                    }
                });

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            finish();
        } else if (v.getId() == R.id.shopping_car) {
            // Passes the currency list held from initView's request.
            ShoppingCarActivity.invoke(mDealTagsBeans);
        } else if (v.getId() == R.id.tv_currency) {
            // Each tap fetches the currency list again rather than reusing mDealTagsBeans, so the
            // picker lists whatever the server returns at that moment.
            RequestUtil.request(mActivity, false, false,
                    new RequestUtil.ObservableProvider<List<LandDealTagsBean>>() {
                        @Override
                        public Observable<? extends BaseResult<? extends List<LandDealTagsBean>>> getObservable() {
                            RequestBody baseRequestParams = BaseRequestParams.hashMapParam(
                                    RequestParamsUtils.moneyUnit(LanguageInfo.getLanguageId()));
                            return ApiUtils.getApiService().paymentMoneyUnit(baseRequestParams);
                        }
                    }, new RequestUtil.OnSuccessListener<List<LandDealTagsBean>>() {
                        @Override
                        public void onSuccess(BaseResult<? extends List<LandDealTagsBean>> result) {
                            List<LandDealTagsBean> dealTagsBeans = result.customData;
                            if (dealTagsBeans == null) return;
                            // configure the popup around the clicked view before attaching the coin selector
                            XPopup.Builder builder = new XPopup.Builder(mActivity);
                            builder.atView(v);
                            // No dimmed backdrop is drawn behind the picker.
                            builder.hasShadowBg(false);
                            BasePopupView popupView = new SelectCoinPopup(mActivity, dealTagsBeans);
                            builder.asCustom(popupView);
                            ((SelectCoinPopup) popupView.show())
                                    .setSelectCoinListener(new SelectCoinPopup.SelectCoinListener() {
                                        // The listener is attached to the popup returned by
                                        // show(); a selection stores content as the currency,
                                        // shows it on the label and reloads the prices in that
                                        // currency through initData.
                                        @Override
                                        public void select(String content, String params, int pos) {
                                            moneyUnitId = content;
                                            mTv_currency.setText(moneyUnitId);
                                            initData();
                                        }
                                    });
                        }
                    });

        }
    }

    @Override
    public int getContentView() {
        return R.layout.activity_buy_service;
    }

    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        return CreationExtras.Empty.INSTANCE;
    }

    @Override
    public void initData() {
        // Prices are shown through the adapter, which the currency request builds; until then
        // nothing is asked, and the currency request loads them once it has built the adapter.
        if (buyServiceExpandAdapter == null) return;
        // Prices depend on mMemberLevelId and moneyUnitId, so each currency change calls this
        // again and the whole list is replaced.
        RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<List<BuyServiceBean>>() {
                    @Override
                    public Observable<? extends BaseResult<? extends List<BuyServiceBean>>> getObservable() {
                        RequestBody instance = BaseRequestParams.hashMapParam(
                                RequestParamsUtils.selectCommoditiesPrice(mMemberLevelId, moneyUnitId));
                        return ApiUtils.getApiService().selectCommoditiesPrice(instance);
                    }
                }
                , new RequestUtil.OnSuccessListener<List<BuyServiceBean>>() {
                    @Override
                    public void onSuccess(BaseResult<? extends List<BuyServiceBean>> result) {
                        // Set before the null check, so an empty result still shows the empty
                        // layout.
                        buyServiceExpandAdapter.setEmptyView(R.layout.layout_empty_view);
                        List<BuyServiceBean> buyServiceBeans = result.customData;
                        List nodes = new ArrayList<>();
                        // A null result returns before setList, so the adapter keeps the groups it
                        // showed before.
                        if (buyServiceBeans == null) return;
                        for (int i = 0; i < buyServiceBeans.size(); i++) {
                            BuyServiceBean buyServiceBean = buyServiceBeans.get(i);
                            List<BuyServiceBean.TransPriceVOListDTO> transPriceVOList = buyServiceBean.getTransPriceVOList();
                            // A category without a price list is skipped and gets no header node.
                            if (transPriceVOList == null) continue;
                            for (int j = 0; j < transPriceVOList.size(); j++) {
                                // Each price entry is stamped with its category's titleId, so a
                                // child row carries its parent's id.
                                transPriceVOList.get(j).setTitleId(buyServiceBean.getTitleId());
                            }
                            // Children are a new list holding the same entries; for example,
                            // category A with three prices and category B with a null list give
                            // one header A with three children.
                            ArrayList childNode = new ArrayList<>(transPriceVOList);
                            ServiceHeadNodeBean buyServiceNodeBean = new ServiceHeadNodeBean(childNode, buyServiceBean);
                            // Every group starts collapsed.
                            buyServiceNodeBean.setExpanded(false);
                            nodes.add(buyServiceNodeBean);

                        }
                        // Replaces the adapter's data with the header nodes built above.
                        buyServiceExpandAdapter.setList(nodes);
                    }
                }
        );
    }
}

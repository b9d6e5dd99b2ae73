/*
 * Shows the signed-in user's shopping cart as an always-expanded grouped list, and lets them
 * remove goods, see totals, pick a payment currency and settle. initData fetches the cart for the
 * current moneyUnitId and hands the groups to ShoppingCarAdapter. The adapter reports back through
 * listeners set in initExpandableListView: a selection change asks the server for the total and
 * discounted price, a delete sets that item's quantity to zero and reloads, and settlement posts
 * the stored selection before opening PurchaseResultActivity. moneyUnitId, moneyUnitFlag and
 * mBuyCommodityDTOS are shared by all of these callbacks and by the currency popup, which changes
 * the currency and reloads the cart.
 */
package com.normeto.app.domestic.shoppongcar;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.viewmodel.CreationExtras;

import com.blankj.utilcode.util.ActivityUtils;
import com.normeto.app.R;
import com.normeto.app.base.BaseRequestParams;
import com.normeto.app.domestic.activity.PurchaseResultActivity;
import com.normeto.app.domestic.model.ShoppingCartBean;
import com.normeto.app.http.ApiUtils;
import com.normeto.app.http.RequestParamsUtils;
import com.normeto.app.domestic.model.TotalCashBean;
import com.normeto.app.popup.SelectCoinPopup;
import com.normeto.app.utils.ClickProxy;
import com.normeto.app.utils.RequestUtil;
import com.seldenex.android.module_library.app.BaseActivity;
import com.seldenex.android.module_library.model.BaseResult;
import com.normeto.app.shoppongcar.BuyCommodityDTO;
import com.seldenex.android.module_library.model.LandDealTagsBean;
import com.seldenex.android.module_library.model.LanguageInfo;
import com.seldenex.android.module_library.util.KeyBoardUtil;
import com.seldenex.android.module_library.util.LoginInfoUtil;
import com.seldenex.android.module_library.util.RepeatJumpUtil;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.PopupInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

import com.lxj.xpopup.XPopup.Builder;

import okhttp3.RequestBody;

/**
 * Implements View.OnClickListener so that the ClickProxy wrappers built with this in initView send
 * back and currency clicks to onClick.
 */
public class ShoppingCarActivity extends BaseActivity implements View.OnClickListener {


    /**
     * Shows the discounted price, or a zero price when no total is available.
     */
    private TextView mCoupon;
    /**
     * Row that holds mCoupon; it is shown after a total arrives and hidden when the total response
     * has no data.
     */
    private LinearLayout mLl_coupon;
    /**
     * Item count; the adapter also receives it, and it is reset to "0" here when nothing is
     * selected.
     */
    private TextView mTv_count;
    /**
     * Anchor for the currency popup, which also writes the chosen currency label into it.
     */
    private TextView mTv_coin;
    private ExpandableListView mElvShoppingCar;
    private ImageView mSelectAll;
    private LinearLayout mSelectAllBtn;
    private TextView mPriceValue;
    private TextView mSettlement;


    /**
     * Placeholder that is shown instead of the list when initExpandableListViewData gets a null
     * list.
     */
    private LinearLayout mRl_no_contant;
    private ShoppingCarAdapter shoppingCarAdapter;
    /**
     * Currency id sent with the cart, total and settlement requests and passed to
     * PurchaseResultActivity; the currency popup replaces it with the chosen label.
     */
    private String moneyUnitId = "CNY";
    /**
     * Currency text appended to the zero prices shown locally, for example "0.00 CNY"; the popup
     * value replaces it.
     */
    private String moneyUnitFlag = "CNY";
    /**
     * Last non-empty selection reported by the adapter; settlement sends this list, not the one
     * passed to onSettlement.
     */
    private List<BuyCommodityDTO> mBuyCommodityDTOS;


    /**
     * Tags read from the launching intent in initView and forwarded unchanged to
     * PurchaseResultActivity.
     */
    private List<LandDealTagsBean> mDealTagsBeans;

    /**
     * On each ACTION_DOWN, hides the soft keyboard when KeyBoardUtil judges the touch to lie
     * outside the focused view; the event still always goes on to super, so normal touch handling
     * is kept.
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
     * The adapter is built with references to the footer views, so this must run after those views
     * are found in initView; it then installs every listener the adapter calls back into.
     */
    private void initExpandableListView() {
        shoppingCarAdapter = new ShoppingCarAdapter(mActivity, mSelectAllBtn, mSelectAll, mSettlement, mPriceValue, mTv_count);
        mElvShoppingCar.setAdapter(shoppingCarAdapter);
        shoppingCarAdapter.setOnChangeCountListener(new ShoppingCarAdapter.OnChangeCountListener() {
            @Override
            public void onChangeCount(String cart_id) {

            }
        });
        shoppingCarAdapter.setDeleteCountListener(new ShoppingCarAdapter.OnDeleteCountListener() {
            @Override
            public void onDeleteCount(String goods_id) {
                // Removal is sent as a cart update that sets the goods' quantity to 0.
                RequestUtil.request(
                        mActivity,
                        false,
                        false,
                        new RequestUtil.ObservableProvider<Object>() {
                            @Override
                            public Observable<? extends BaseResult<?>> getObservable() {
                                RequestBody body = BaseRequestParams.hashMapParam(RequestParamsUtils.updateShoppingCart(LoginInfoUtil.getUid(), goods_id, 0));
                                return ApiUtils.getApiService().updateShoppingCart(body);
                            }
                        },

                        new RequestUtil.OnSuccessListener<Object>() {

                            @Override
                            public void onSuccess(BaseResult<?> baseResult) {
                                Toast.makeText(mActivity, baseResult.message, Toast.LENGTH_SHORT).show();
                                // Reloads the cart from the server, then feeds the total listener
                                // an empty list so that price, discount and count drop to zero.
                                initData();
                                shoppingCarAdapter.getTotalPriceListener().onTotalPrice(new ArrayList<>());

                            }
                        }
                );

            }
        });
        shoppingCarAdapter.setTotalPriceListener(new ShoppingCarAdapter.OnTotalPriceListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onTotalPrice(List<BuyCommodityDTO> commodityDTOList) {
                // A null list is ignored, and the previous totals stay on screen.
                if (commodityDTOList != null) {
                    // With nothing selected, zeros are shown locally and no request is made; with
                    // moneyUnitFlag "CNY" both prices read "0.00 CNY".
                    if (commodityDTOList.size() == 0) {
                        mPriceValue.setText("0.00" + " " + moneyUnitFlag);
                        mCoupon.setText("0.00" + " " + moneyUnitFlag);
                        mTv_count.setText("0");
                        return;
                    }
                    // Stored before the request is made, so settlement uses this selection even if
                    // the total request fails.
                    mBuyCommodityDTOS = commodityDTOList;
                    RequestUtil.request(mActivity, false, false,
                            new RequestUtil.ObservableProvider<TotalCashBean>() {
                                @Override
                                public Observable<? extends BaseResult<? extends TotalCashBean>> getObservable() {
                                    RequestBody body = BaseRequestParams.hashMapParam(RequestParamsUtils.totalCash(LoginInfoUtil.getUid(), moneyUnitId, null, commodityDTOList));
                                    return ApiUtils.getApiService().totalCash(body);
                                }
                            }, new RequestUtil.OnSuccessListener<TotalCashBean>() {
                                @SuppressLint({"SetTextI18n", "DefaultLocale"})
                                @Override
                                public void onSuccess(BaseResult<? extends TotalCashBean> baseResult) {
                                    TotalCashBean totalCashBean = baseResult.customData;
                                    if (totalCashBean != null) {
                                        // The currency text here comes from the server response,
                                        // not from moneyUnitFlag.
                                        mPriceValue.setText(totalCashBean.getTotalCash() + " " + totalCashBean.getMoneyUnitFlag());
                                        mLl_coupon.setVisibility(View.VISIBLE);
                                        mCoupon.setText(totalCashBean.getDiscountedPrice() + " " + totalCashBean.getMoneyUnitFlag());
                                    } else {
                                        mPriceValue.setText("0.00" + " " + moneyUnitFlag);
                                        mCoupon.setText("0.00" + moneyUnitFlag);
                                        mLl_coupon.setVisibility(View.GONE);
                                    }
                                }
                            });
                }
            }
        });

        shoppingCarAdapter.setOnSettlementListener(new ShoppingCarAdapter.OnSettlementListener() {
            @Override
            public void onSettlement(List<ShoppingCartBean.MyShoppingCartVOListDTO> myShoppingCartVOListDTOList) {
                // Nothing is sent when RepeatJumpUtil refuses the jump to PurchaseResultActivity,
                // which keeps repeated taps from settling twice.
                if (!RepeatJumpUtil.getSingleton().JumpTo(PurchaseResultActivity.class.getName())) {
                    return;
                }
                RequestUtil.request(mActivity, false, false,
                        new RequestUtil.ObservableProvider<ShoppingCartBean>() {
                            @Override
                            public Observable<? extends BaseResult<? extends ShoppingCartBean>> getObservable() {
                                // Sends mBuyCommodityDTOS together with the current currency; the
                                // list argument of onSettlement is not used.
                                RequestBody body = BaseRequestParams.hashMapParam(RequestParamsUtils.toSettlement(LoginInfoUtil.getUid(), moneyUnitId, null, mBuyCommodityDTOS));
                                return ApiUtils.getApiService().toSettlement(body);
                            }
                        }, new RequestUtil.OnSuccessListener<ShoppingCartBean>() {
                            @Override
                            public void onSuccess(BaseResult<? extends ShoppingCartBean> baseResult) {
                                // The purchase screen opens only after the settlement request
                                // succeeds.
                                PurchaseResultActivity.invoke(moneyUnitId, mBuyCommodityDTOS, mDealTagsBeans, 1);
                            }
                        });
            }
        });

    }

    /**
     * A null list shows the empty placeholder; any other list, even an empty one, is given to the
     * adapter and shows the list view.
     */
    private void initExpandableListViewData(List<ShoppingCartBean.MyShoppingCartVOListDTO> myShoppingCartVOList) {
        if (myShoppingCartVOList != null) {//判断集合是否为null
            if (myShoppingCartVOList.size() == 0) {
                // An empty cart clears the select-all icon, which the adapter also holds.
                mSelectAll.setSelected(false);
            }
            shoppingCarAdapter.setData(myShoppingCartVOList);
            // Runs after setData so that getGroupCount counts the new groups; every group is
            // expanded.
            for (int i = 0; i < shoppingCarAdapter.getGroupCount(); i++) {
                mElvShoppingCar.expandGroup(i);//i代表是从第一个数开始
            }
            mElvShoppingCar.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
                @Override
                public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                    // 拦截点击，分组始终保持展开
                    return true;
                }
            });
            mRl_no_contant.setVisibility(View.GONE);
            mElvShoppingCar.setVisibility(View.VISIBLE);

        } else {
            mRl_no_contant.setVisibility(View.VISIBLE);
            mElvShoppingCar.setVisibility(View.GONE);
        }
    }


    /**
     * Starts this screen with the tags stored under "dealTagsBeans", the key initView reads back;
     * the cast throws ClassCastException if the list type is not Serializable.
     */
    public static void invoke(List<LandDealTagsBean> dealTagsBeans) {
        Bundle mBundle = new Bundle();
        mBundle.putSerializable("dealTagsBeans", (Serializable) dealTagsBeans);
        ActivityUtils.startActivity(mBundle, ShoppingCarActivity.class);
    }

    @Override
    public void initView() {
        // Unchecked cast of the extra; it is null when the extra was not supplied.
        mDealTagsBeans = (List<LandDealTagsBean>) getIntent().getSerializableExtra("dealTagsBeans");
        // Back and currency clicks go through ClickProxy into onClick; the settlement view is not
        // registered here and goes to the adapter instead.
        findViewById(R.id.iv_back).setOnClickListener(new ClickProxy(this));
        mSettlement = findViewById(R.id.settlement);
        findViewById(R.id.selectCoin).setOnClickListener(new ClickProxy(this));
        mTv_coin = findViewById(R.id.tv_coin);
        mTv_count = findViewById(R.id.tv_count);
        mSelectAll = findViewById(R.id.selectAll);
        mSelectAllBtn = findViewById(R.id.selectAllBtn);
        mPriceValue = findViewById(R.id.priceValue);
        mElvShoppingCar = findViewById(R.id.elv_shopping_car);
        mLl_coupon = findViewById(R.id.ll_coupon);
        mCoupon = findViewById(R.id.coupon);
        mRl_no_contant = findViewById(R.id.rl_no_contant);
        initExpandableListView();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.settlement:
                break;
            case R.id.selectCoin:
                // Loads the available payment currencies for the current language before showing
                // the picker.
                RequestUtil.request(mActivity, false, false,
                        new RequestUtil.ObservableProvider<List<LandDealTagsBean>>() {
                            @Override
                            public Observable<? extends BaseResult<? extends List<LandDealTagsBean>>> getObservable() {
                                RequestBody body = BaseRequestParams.hashMapParam(RequestParamsUtils.moneyUnit(LanguageInfo.getLanguageId()));
                                return ApiUtils.getApiService().paymentMoneyUnit(body);
                            }
                        }, new RequestUtil.OnSuccessListener<List<LandDealTagsBean>>() {
                            @Override
                            public void onSuccess(BaseResult<? extends List<LandDealTagsBean>> baseResult) {
                                List<LandDealTagsBean> selectCoinBeans = baseResult.customData;
                                // When the response has no list, no popup is shown.
                                if (selectCoinBeans != null) {
                                    // The shadow background is switched off, so the screen behind
                                    // is not dimmed.
                                    Builder builder = new Builder(mActivity);
                                    // 弹窗依附于币种文本，并设置为 false 的开关
                                    // The popup is anchored to the coin text view.
                                    builder.atView(mTv_coin);
                                    builder.hasShadowBg(false);
                                    BasePopupView popupView = new SelectCoinPopup(mActivity, selectCoinBeans);
                                    builder.asCustom(popupView);
                                    // show() returns the popup itself, so the cast gets back the
                                    // SelectCoinPopup and its listener can be attached after it is
                                    // shown.
                                    SelectCoinPopup mSelectCoinPopup = (SelectCoinPopup) popupView.show();
                                    mSelectCoinPopup.setSelectCoinListener(new SelectCoinPopup.SelectCoinListener() {
                                        @Override
                                        public void select(String label, String value, int position) {
                                            // The label becomes the id sent to the server and the
                                            // value becomes the local price suffix; initData then
                                            // reloads the cart in the new currency.
                                            moneyUnitId = label;
                                            moneyUnitFlag = value;
                                            mTv_coin.setText(label);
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
    public int getContentView() {
        return R.layout.activity_shopping_car;
    }

    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        // Gives view-model factories no creation extras.
        return CreationExtras.Empty.INSTANCE;
    }


    /**
     * Fetches the cart for the current moneyUnitId; it runs again after a delete and after a
     * currency change.
     */
    @Override
    public void initData() {
        RequestUtil.request(mActivity, false, false,
                new RequestUtil.ObservableProvider<ShoppingCartBean>() {
                    @Override
                    public Observable<? extends BaseResult<? extends ShoppingCartBean>> getObservable() {
                        RequestBody body = BaseRequestParams.hashMapParam(RequestParamsUtils.toSettle(LoginInfoUtil.getUid(), moneyUnitId));
                        return ApiUtils.getApiService().toSettle(body);
                    }
                }, new RequestUtil.OnSuccessListener<ShoppingCartBean>() {
                    @Override
                    public void onSuccess(BaseResult<? extends ShoppingCartBean> baseResult) {
                        ShoppingCartBean shoppingCartBean = baseResult.customData;
                        if (shoppingCartBean != null) {
                            List<ShoppingCartBean.MyShoppingCartVOListDTO> myShoppingCartVOList = shoppingCartBean.getMyShoppingCartVOList();
                            // A null body and a null or empty cart list are all turned into an
                            // empty ArrayList, so initExpandableListViewData never gets null from
                            // this call.
                            if (myShoppingCartVOList != null && myShoppingCartVOList.size() > 0) {
                                initExpandableListViewData(myShoppingCartVOList);
                            } else {
                                initExpandableListViewData(new ArrayList<>());
                            }
                        } else {
                            initExpandableListViewData(new ArrayList<>());
                        }
                    }
                });
    }
}

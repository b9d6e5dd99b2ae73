/*
 * Shows the user's shopping cart, grouped in an ExpandableListView, and prices the items the user
 * selects. initView builds the adapter and its listeners, and initData fetches the cart with
 * toSettle for the current currency in moneyUnitId. The adapter reports changes through callbacks.
 * A selection report is kept in mBuyCommodityDTOS and priced through totalCash. A deletion is sent
 * to the server and followed by a full reload. Settlement forwards the currency, the selection and
 * the deal tags from the intent to PurchaseResultActivity. Choosing another currency stores it and
 * reloads the cart.
 */
package com.normeto.app.shoppongcar;

import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.blankj.utilcode.util.ActivityUtils;
import com.normeto.app.R;
import com.normeto.app.activity.PurchaseResultActivity;
import com.normeto.app.base.BaseRequestParams;
import com.normeto.app.http.ApiUtils;
import com.normeto.app.http.RequestParamsUtils;
import com.seldenex.android.module_library.model.LandDealTagsBean;
import com.normeto.app.model.LanguageInfo;
import com.normeto.app.domestic.model.ShoppingCartBean;
import com.normeto.app.domestic.model.TotalCashBean;
import com.normeto.app.popup.SelectCoinPopup;
import com.seldenex.android.module_library.util.LoginInfoUtil;
import com.normeto.app.utils.RequestUtil;
import com.seldenex.android.module_library.app.BaseActivity;
import com.seldenex.android.module_library.model.BaseResult;
import com.lxj.xpopup.XPopup;

import io.reactivex.Observable;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import okhttp3.RequestBody;

public class ShoppingCarActivity extends BaseActivity implements View.OnClickListener {
    private ExpandableListView mElvShoppingCar;
    private LinearLayout mRl_no_contant, mLl_coupon, mSelectAllBtn;
    private ImageView mSelectAll;
    private TextView mTv_coin, mTv_count, mSettlement, mPriceValue, mCoupon;
    /**
     * Starts as "CNY" and is replaced only by the currency popup. The cart, total and settlement
     * requests read it at the time they run, so they always use the latest choice.
     */
    private String moneyUnitId = "CNY";
    /**
     * Taken from the launching intent and passed on unchanged at settlement.
     */
    private List<LandDealTagsBean> mDealTagsBeans;
    private ShoppingCarAdapter shoppingCarAdapter;
    /**
     * Holds the last non-null selection the adapter reported. It is null before any report and is
     * reset to null when the cart comes back empty.
     */
    private List<BuyCommodityDTO> mBuyCommodityDTOS;

    @Override
    protected int getContentView() {
        return R.layout.activity_shopping_car;
    }


    /**
     * The list is cast to Serializable, so the caller must pass a List class that implements it,
     * such as ArrayList. Otherwise the cast throws ClassCastException.
     */
    public static void invoke(List<LandDealTagsBean> dealTagsBeans) {
        Bundle extras = new Bundle();
        extras.putSerializable("dealTagsBeans", (Serializable) dealTagsBeans);
        ActivityUtils.startActivity(extras, ShoppingCarActivity.class);
    }

    @Override
    protected void initView() {
        // Read back under the same key that invoke writes. It is null if the activity was started
        // without that extra.
        mDealTagsBeans = (List<LandDealTagsBean>) getIntent().getSerializableExtra("dealTagsBeans");

        View ivBack = findViewById(R.id.iv_back);
        ivBack.setOnClickListener(this);
        mSettlement = (TextView) findViewById(R.id.settlement);//结算
        View selectCoin = findViewById(R.id.selectCoin);
        selectCoin.setOnClickListener(this);
        mTv_coin = (TextView) findViewById(R.id.tv_coin);//货币信息
        mTv_count = (TextView) findViewById(R.id.tv_count);//选中的数量
        //全选
        mSelectAll = (ImageView) findViewById(R.id.selectAll);
        mSelectAllBtn = (LinearLayout) findViewById(R.id.selectAllBtn);
        mPriceValue = (TextView) findViewById(R.id.priceValue);//总金额

        mElvShoppingCar = (ExpandableListView) findViewById(R.id.elv_shopping_car);//商品列表
        mLl_coupon = (LinearLayout) findViewById(R.id.ll_coupon);//优惠券布局
        mCoupon = (TextView) findViewById(R.id.coupon);//优惠券

        mRl_no_contant = (LinearLayout) findViewById(R.id.rl_no_contant);//暂无数据
        initExpandableListView();
    }


    private void initExpandableListView() {
        // The footer views go to the adapter, so the adapter and this activity share them. The
        // total-price callback and the empty-cart branch also write mPriceValue.
        shoppingCarAdapter = new ShoppingCarAdapter(mActivity, mSelectAllBtn, mSelectAll, mSettlement, mPriceValue, mTv_count);
        mElvShoppingCar.setAdapter(shoppingCarAdapter);
        //修改数量监听
        shoppingCarAdapter.setOnChangeCountListener(new ShoppingCarAdapter.OnChangeCountListener() {
            @Override
            public void onChangeCount(String goods_id) {

            }
        });
        //删除数量监听
        shoppingCarAdapter.setDeleteCountListener(new ShoppingCarAdapter.OnDeleteCountListener() {
            @Override
            public void onDeleteCount(final String goods_id) {
                // A deletion is sent as updateShoppingCart for goods_id with 0 as the last
                // argument. On success the server message is shown and initData reloads the whole
                // cart instead of changing the adapter locally.
                RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<Object>() {
                    @Override
                    public Observable<? extends BaseResult<?>> getObservable() {
                        RequestBody requestBody = BaseRequestParams.hashMapParam(RequestParamsUtils.updateShoppingCart(LoginInfoUtil.getUid(), goods_id, 0));
                        return ApiUtils.getApiService().updateShoppingCart(requestBody);
                    }
                }, new RequestUtil.OnSuccessListener<Object>() {
                    @Override
                    public void onSuccess(BaseResult<?> result) {
                        Toast.makeText(mActivity, result.message, Toast.LENGTH_SHORT).show();
                        initData();
                    }
                });

            }
        });
        //总金额监听
        shoppingCarAdapter.setTotalPriceListener(new ShoppingCarAdapter.OnTotalPriceListener() {
            @Override
            public void onTotalPrice(List<BuyCommodityDTO> totalPrice) {
                // A null report is ignored, so the stored selection and the shown total stay as
                // they were.
                if (totalPrice != null) {
                    mBuyCommodityDTOS = totalPrice;
                    RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<TotalCashBean>() {
                        @Override
                        public Observable<? extends BaseResult<? extends TotalCashBean>> getObservable() {
                            // The request is built from the reported list and the currency current
                            // at that moment, with null as the third argument.
                            RequestBody requestBody = BaseRequestParams.hashMapParam(RequestParamsUtils.totalCash(LoginInfoUtil.getUid(), moneyUnitId, null, totalPrice));
                            return ApiUtils.getApiService().totalCash(requestBody);
                        }
                    }, new RequestUtil.OnSuccessListener<TotalCashBean>() {
                        @Override
                        public void onSuccess(BaseResult<? extends TotalCashBean> result) {
                            TotalCashBean totalCashBean = result.customData;
                            if (totalCashBean != null) {
                                mPriceValue.setText(totalCashBean.getTotalCash() + " " + totalCashBean.getPriceUnit());
                                mLl_coupon.setVisibility(View.VISIBLE);
                                // stripTrailingZeros with toPlainString drops trailing zeros
                                // without exponent notation. For example, 10.00 becomes 1E+1 after
                                // stripping and prints as 10.
                                mCoupon.setText(new BigDecimal(totalCashBean.getDiscountedPrice()).stripTrailingZeros().toPlainString() + " " + totalCashBean.getPriceUnit());
                            } else {
                                // A response without data resets the total text and hides the
                                // coupon row. mBuyCommodityDTOS keeps the selection just reported.
                                mPriceValue.setText("0.00");
                                mLl_coupon.setVisibility(View.GONE);
                            }
                        }
                    });
                }
            }
        });
        //结算监听
        shoppingCarAdapter.setOnSettlementListener(new ShoppingCarAdapter.OnSettlementListener() {
            @Override
            public void onSettlement() {
                // The last reported selection is forwarded as it is, so it can be null if nothing
                // has been reported or the cart was emptied.
                PurchaseResultActivity.invoke(moneyUnitId, mBuyCommodityDTOS, mDealTagsBeans, 1);
            }
        });
    }


    @Override
    protected void initData() {
        // Fetches the cart for moneyUnitId. A null body or a null or empty list is replaced by an
        // empty list, so initExpandableListViewData never gets null from here. shoppingCarAdapter
        // must already exist when the response arrives.
        RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<ShoppingCartBean>() {
            @Override
            public Observable<? extends BaseResult<? extends ShoppingCartBean>> getObservable() {
                RequestBody requestBody = BaseRequestParams.hashMapParam(RequestParamsUtils.toSettle(LoginInfoUtil.getUid(), moneyUnitId));
                return ApiUtils.getApiService().toSettle(requestBody);
            }
        }, new RequestUtil.OnSuccessListener<ShoppingCartBean>() {
            @Override
            public void onSuccess(BaseResult<? extends ShoppingCartBean> result) {
                ShoppingCartBean shoppingCartBean = result.customData;
                if (shoppingCartBean != null) {
                    List<ShoppingCartBean.MyShoppingCartVOListDTO> myShoppingCartVOList = shoppingCartBean.getMyShoppingCartVOList();
                    if (myShoppingCartVOList != null && myShoppingCartVOList.size() > 0) {
                        initExpandableListViewData(myShoppingCartVOList);
                    } else {
                        initExpandableListViewData(new ArrayList<ShoppingCartBean.MyShoppingCartVOListDTO>());
                    }
                } else {
                    initExpandableListViewData(new ArrayList<ShoppingCartBean.MyShoppingCartVOListDTO>());
                }
            }
        });

    }

    /**
     * Chooses between two states. A non-empty cart is loaded into the adapter with the list shown.
     * Anything else clears the adapter, the stored selection and the total, and shows the no-data
     * view.
     */
    private void initExpandableListViewData(List<ShoppingCartBean.MyShoppingCartVOListDTO> myShoppingCart) {
        if (myShoppingCart != null && myShoppingCart.size() > 0) {
            //填充数据
            shoppingCarAdapter.setData(myShoppingCart);
            // The group count is read after setData, so every group of the new data is expanded
            // and all items are visible.
            for (int i = 0; i < shoppingCarAdapter.getGroupCount(); i++) {
                mElvShoppingCar.expandGroup(i);
            }

            // Returning true consumes every group click, which stops the list's default collapse
            // and expand, so groups stay open.
            mElvShoppingCar.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
                @Override
                public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                    return true;
                }
            });
            mRl_no_contant.setVisibility(View.GONE);
            mElvShoppingCar.setVisibility(View.VISIBLE);
        } else {
            // When the cart is empty the adapter, total and stored selection are cleared, and only
            // the no-data view is visible.
            shoppingCarAdapter.setData(new ArrayList<ShoppingCartBean.MyShoppingCartVOListDTO>());
            mBuyCommodityDTOS = null;
            mPriceValue.setText("0.00");
            mLl_coupon.setVisibility(View.GONE);
            mRl_no_contant.setVisibility(View.VISIBLE);
            mElvShoppingCar.setVisibility(View.GONE);
        }
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.settlement) {

        } else if (id == R.id.selectCoin) {
            //选择货币
            RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<List<LandDealTagsBean>>() {
                @Override
                public Observable<? extends BaseResult<? extends List<LandDealTagsBean>>> getObservable() {
                    // The currency list is fetched for the current language id. The popup opens
                    // only when the response has a non-null list.
                    RequestBody requestBody = BaseRequestParams.hashMapParam(RequestParamsUtils.moneyUnit(LanguageInfo.getLanguageId()));
                    return ApiUtils.getApiService().paymentMoneyUnit(requestBody);
                }
            }, new RequestUtil.OnSuccessListener<List<LandDealTagsBean>>() {
                @Override
                public void onSuccess(BaseResult<? extends List<LandDealTagsBean>> result) {
                    List<LandDealTagsBean> data = result.customData;
                    if (data != null) {
                        // The popup is anchored under mTv_coin with no shadow. The listener is
                        // attached to the instance returned by show, cast back to SelectCoinPopup.
                        SelectCoinPopup selectCoinPopup = (SelectCoinPopup) new XPopup.Builder(mActivity).atView(mTv_coin).hasShadowBg(false).asCustom(new SelectCoinPopup(mActivity, data, true)).show();
                        selectCoinPopup.setSelectCoinListener(new SelectCoinPopup.SelectCoinListener() {
                            @Override
                            public void select(String moneyUnitDTO) {
                                // The new currency is stored and shown before initData runs, so
                                // the reload asks toSettle for the cart in that currency.
                                moneyUnitId = moneyUnitDTO;
                                mTv_coin.setText(moneyUnitDTO);
                                initData();
                            }
                        });
                    }
                }
            });

        }
    }

}

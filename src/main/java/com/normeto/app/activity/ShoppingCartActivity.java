/*
 * Shows the user's shopping cart as groups of items, priced in a currency the user can switch.
 * initData posts the user id and moneyUnitId and hands the returned groups to the adapter. Picking
 * a currency from the popup stores its id and runs initData again. The select-all button
 * alternates between two actions: one selects every group and the items whose haveUnit is 1, the
 * other clears every selection. getPrices then counts the selected items into the count label.
 * mMyShoppingCartVOList is shared by these paths and stays null until a reply with a cart arrives.
 */
package com.normeto.app.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.normeto.app.R;
import com.normeto.app.domestic.adapter.ShoppingCartAdapter;
import com.normeto.app.base.BaseRequestParams;
import com.normeto.app.http.ApiUtils;
import com.normeto.app.http.RequestParamsUtils;
import com.seldenex.android.module_library.model.LandDealTagsBean;
import com.normeto.app.model.LanguageInfo;
import com.normeto.app.domestic.model.ShoppingCartBean;
import com.normeto.app.popup.SelectCoinPopup;
import com.seldenex.android.module_library.util.LoginInfoUtil;
import com.normeto.app.utils.RequestUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.seldenex.android.module_library.app.BaseActivity;
import com.seldenex.android.module_library.model.BaseResult;
import com.lxj.xpopup.XPopup;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

public class ShoppingCartActivity extends BaseActivity implements View.OnClickListener {

    private RecyclerView mRecyclerView;
    private List<LandDealTagsBean> mDealTagsBeans;
    /**
     * Currency for cart pricing. It starts as CNY and is replaced by the id chosen in the currency
     * popup.
     */
    private String moneyUnitId = "CNY";
    private TextView mTv_coin, mTv_count;
    private ShoppingCartAdapter mShoppingCartAdapter;
    /**
     * Groups from the latest reply, each holding its own item list; the select-all handler and
     * getPrices walk both levels.
     */
    private List<ShoppingCartBean.MyShoppingCartVOListDTO> mMyShoppingCartVOList;
    /**
     * Next action of the select-all button: true means the next tap selects, false means it
     * clears.
     */
    private boolean isSelect = true;
    private ImageView mSelectAll;
    private boolean selectItem = true;

    @Override
    protected int getContentView() {
        return R.layout.activity_shopping_cart;
    }

    @Override
    protected void initView() {
        mDealTagsBeans = (List<LandDealTagsBean>) getIntent().getSerializableExtra("dealTagsBeans");
        mRecyclerView = findViewById(R.id.recyclerView);
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.selectAllBtn).setOnClickListener(this);
        mSelectAll = findViewById(R.id.selectAll);
        mTv_coin = findViewById(R.id.tv_coin);
        mTv_coin.setOnClickListener(this);
        mTv_count = findViewById(R.id.tv_count);
        // Display tags from the intent go to the adapter; the rows come from initData.
        mShoppingCartAdapter = new ShoppingCartAdapter(mActivity, mDealTagsBeans);
        mRecyclerView.setAdapter(mShoppingCartAdapter);
    }


    @Override
    protected void initData() {
        // Sends only the user id and the current currency. The currency listener runs this again
        // whenever the currency changes.
        RequestUtil.request(mActivity, false, false,
                new RequestUtil.ObservableProvider<ShoppingCartBean>() {
                    @Override
                    public Observable<? extends BaseResult<? extends ShoppingCartBean>> getObservable() {
                        String params = RequestParamsUtils.toSettle(LoginInfoUtil.getUid(), moneyUnitId);
                        RequestBody body = BaseRequestParams.hashMapParam(params);
                        return ApiUtils.getApiService().toSettle(body);
                    }
                },
                new RequestUtil.OnSuccessListener<ShoppingCartBean>() {
                    @Override
                    public void onSuccess(@NonNull BaseResult<? extends ShoppingCartBean> result) {
                        // The empty view is set only after a reply, not while the first load is in
                        // flight.
                        mShoppingCartAdapter.setEmptyView(R.layout.layout_empty_view);
                        ShoppingCartBean bean = result.customData;
                        if (bean != null) {
                            mMyShoppingCartVOList = bean.getMyShoppingCartVOList();
                            // The list is passed to the adapter whenever the server returns one.
                            if (mMyShoppingCartVOList != null) {
                                mShoppingCartAdapter.setList(mMyShoppingCartVOList);
                            }
                        }

                    }
                });
    }

    @Override
    protected void initListener() {
        // Reads the tapped row's group from the adapter's current data by position; the switch on
        // the child view id has no cases.
        mShoppingCartAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                ShoppingCartBean.MyShoppingCartVOListDTO bean = (ShoppingCartBean.MyShoppingCartVOListDTO) mShoppingCartAdapter.getData().get(position);
                switch (view.getId()) {
                }
            }
        });
    }

    /**
     * Counts the selected items across all groups and shows that number, not a sum of prices.
     * Example: groups of 3 and 2 items with 1 and 2 selected show 3. It needs
     * mMyShoppingCartVOList to be non-null; its only caller in this class runs after a null check.
     */
    public void getPrices() {
        int count = 0;
        for (int i = 0; i < mMyShoppingCartVOList.size(); i++) {
            List<ShoppingCartBean.MyShoppingCartVOListDTO.ShoppingCartVOListDTO> shoppingCartVOList = mMyShoppingCartVOList.get(i).getShoppingCartVOList();
            for (int j = 0; j < shoppingCartVOList.size(); j++) {
                if (shoppingCartVOList.get(j).isSelect()) {
                    count++;
                }
            }
        }
        mTv_count.setText(String.valueOf(count));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_coin:
                // Fetches the currencies for the current language and shows them in a popup
                // anchored at the tapped label, without a dimmed background.
                RequestUtil.request(mActivity, false, false,
                        new RequestUtil.ObservableProvider<List<LandDealTagsBean>>() {
                            @Override
                            public Observable<? extends BaseResult<? extends List<LandDealTagsBean>>> getObservable() {
                                String params = RequestParamsUtils.moneyUnit(LanguageInfo.getLanguageId());
                                RequestBody body = BaseRequestParams.hashMapParam(params);
                                return ApiUtils.getApiService().paymentMoneyUnit(body);
                            }
                        },
                        new RequestUtil.OnSuccessListener<List<LandDealTagsBean>>() {
                            @Override
                            public void onSuccess(@NonNull BaseResult<? extends List<LandDealTagsBean>> result) {
                                List<LandDealTagsBean> customData = result.customData;
                                if (customData != null) {
                                    SelectCoinPopup selectCoinPopup = (SelectCoinPopup) new XPopup.Builder(mActivity)
                                            .atView(v)
                                            .hasShadowBg(false)
                                            .asCustom(new SelectCoinPopup(mActivity,
                                                    customData)).show();
                                    selectCoinPopup.setSelectCoinListener(new SelectCoinPopup.SelectCoinListener() {
                                        @Override
                                        public void select(String id, String name, int position) {
                                            // The label shows the currency id rather than its
                                            // name, and the cart reloads priced in that currency.
                                            moneyUnitId = id;
                                            mTv_coin.setText(id);
                                            initData();
                                        }
                                    });
                                }
                            }
                        });

                break;
            case R.id.selectAllBtn:
                //全选
                if (mMyShoppingCartVOList == null) {
                    break;
                }
                if (isSelect) {
                    mSelectAll.setSelected(true);

                    for (int i = 0; i < mMyShoppingCartVOList.size(); i++) {
                        ShoppingCartBean.MyShoppingCartVOListDTO listDTO = mMyShoppingCartVOList.get(i);
                        listDTO.setSelect(true);
                        List<ShoppingCartBean.MyShoppingCartVOListDTO.ShoppingCartVOListDTO> shoppingCartVOList = listDTO.getShoppingCartVOList();
                        for (int j = 0; j < shoppingCartVOList.size(); j++) {
                            ShoppingCartBean.MyShoppingCartVOListDTO.ShoppingCartVOListDTO vOListDTO = shoppingCartVOList.get(j);
                            // Select-all marks every group but only the items whose haveUnit is 1,
                            // and clears the rest. Example: a group whose items have haveUnit 1, 0
                            // and 1 ends with two selected, adding 2 to the count.
                            if (vOListDTO.getHaveUnit() == 1) {
                                vOListDTO.setSelect(true);
                            } else {
                                vOListDTO.setSelect(false);
                            }
                        }
                    }
                    // Flipped so that the next tap clears; getPrices then recounts from the new
                    // flags.
                    isSelect = false;
                    getPrices();
                } else {
                    mSelectAll.setSelected(false);
                    for (int i = 0; i < mMyShoppingCartVOList.size(); i++) {
                        ShoppingCartBean.MyShoppingCartVOListDTO listDTO = mMyShoppingCartVOList.get(i);
                        listDTO.setSelect(false);
                        List<ShoppingCartBean.MyShoppingCartVOListDTO.ShoppingCartVOListDTO> shoppingCartVOList = listDTO.getShoppingCartVOList();
                        for (int j = 0; j < shoppingCartVOList.size(); j++) {
                            ShoppingCartBean.MyShoppingCartVOListDTO.ShoppingCartVOListDTO vOListDTO = shoppingCartVOList.get(j);
                            vOListDTO.setSelect(false);
                        }
                    }
                    isSelect = true;
                    // After clearing, the count is known to be zero, so it is set directly without
                    // recounting.
                    mTv_count.setText("0");
                }
                // The flags were changed in place on the cart objects, so the adapter is told to
                // redraw all rows.
                mShoppingCartAdapter.notifyDataSetChanged();
                break;

        }
    }

}

/*
 * Shows one section per service group: a title plus a nested list of price entries drawn by
 * BuyServiceItemAdapter. Taps on an entry's child views reach the listener set in convert, which
 * wraps the entry in a one-item commodity list. Add-to-cart and buy-now both send a settlement
 * request for that list first. Only when it succeeds does add-to-cart post a cart request, or
 * buy-now open the purchase result screen. The sector tap opens a popup of the entry's modules.
 */
package com.normeto.app.domestic.adapter;

import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.normeto.app.R;
import com.normeto.app.base.BaseRequestParams;
import com.normeto.app.domestic.activity.PurchaseResultActivity;
import com.normeto.app.domestic.model.BuyServiceBean;
import com.normeto.app.domestic.model.ShoppingCartBean;
import com.normeto.app.domestic.popup.ApplicableSectorPopup;
import com.normeto.app.http.ApiUtils;
import com.normeto.app.http.RequestParamsUtils;
import com.normeto.app.utils.RequestUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.seldenex.android.module_library.app.BaseActivity;
import com.seldenex.android.module_library.model.BaseResult;
import com.normeto.app.shoppongcar.BuyCommodityDTO;
import com.seldenex.android.module_library.model.LandDealTagsBean;
import com.seldenex.android.module_library.util.LoginInfoUtil;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

import okhttp3.RequestBody;

public class BuyServiceAdapter extends BaseQuickAdapter<BuyServiceBean, BaseViewHolder> {

    /**
     * Passed to every RequestUtil.request call and used as the toast context once a cart request
     * succeeds.
     */
    private BaseActivity mActivity;
    /**
     * Tag list handed unchanged to each nested item adapter and to the purchase result screen.
     */
    private List<LandDealTagsBean> mDealTagsBeans;

    public BuyServiceAdapter(BaseActivity activity, List<LandDealTagsBean> dealTagsBeans) {
        super(R.layout.buy_servive_header);
        mDealTagsBeans = dealTagsBeans;
        mActivity = activity;
    }

    @Override
    public void convert(BaseViewHolder helper, BuyServiceBean item) {
        helper.setText(R.id.header_title, item.getTitle());

        List<BuyServiceBean.TransPriceVOListDTO> transPriceVOList = item.getTransPriceVOList();
        RecyclerView itemRecyclerView = helper.getView(R.id.item_recyclerview);
        // A fresh inner adapter is built on each bind from the section's own price list and title
        // id, so the nested rows match the section just bound.
        BuyServiceItemAdapter buyServiceItemAdapter = new BuyServiceItemAdapter(R.layout.buy_servive_view, transPriceVOList, mDealTagsBeans, item.getTitleId());
        itemRecyclerView.setAdapter(buyServiceItemAdapter);
        buyServiceItemAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int pos) {
                // This is the object the inner adapter bound at that position, so its number is
                // whatever the typed count or the +/- buttons last stored.
                final BuyServiceBean.TransPriceVOListDTO transPriceVOListDTO = buyServiceItemAdapter.getData().get(pos);
                List<BuyCommodityDTO> buyCommodityGBeans = new ArrayList<>();
                // Built once per tap, the list captures the entry's number at that moment, e.g. a
                // count of 3 becomes the string "3". The title id marks the group and the last
                // field is 0.
                buyCommodityGBeans.add(new BuyCommodityDTO(
                        transPriceVOListDTO.getId(),
                        item.getTitleId(),
                        String.valueOf(transPriceVOListDTO.getNumber()),
                        0
                ));
                int id = view.getId();
                if (id == R.id.add_shopping) {
                    RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<ShoppingCartBean>() {
                        @Override
                        public Observable<? extends BaseResult<? extends ShoppingCartBean>> getObservable() {
                            // The settlement body carries the user id, the entry's money unit and
                            // the one-item list, with the third argument passed as null.
                            final RequestBody body = BaseRequestParams.hashMapParam(RequestParamsUtils.toSettlement(LoginInfoUtil.getUid(), transPriceVOListDTO.getMoneyUnitId(), null, buyCommodityGBeans));
                            return ApiUtils.getApiService().toSettlement(body);
                        }
                    }, new RequestUtil.OnSuccessListener<ShoppingCartBean>() {
                        @Override
                        public void onSuccess(BaseResult<? extends ShoppingCartBean> result) {
                            // The cart request re-reads the entry's id, money unit and number when
                            // settlement succeeds, rather than reusing the list built at tap time.
                            addShoppingCart(transPriceVOListDTO.getId(), transPriceVOListDTO.getMoneyUnitId(), transPriceVOListDTO.getNumber());
                        }
                    });
                } else if (id == R.id.buy_now) {
                    RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<ShoppingCartBean>() {
                        @Override
                        public Observable<? extends BaseResult<? extends ShoppingCartBean>> getObservable() {
                            final RequestBody body = BaseRequestParams.hashMapParam(RequestParamsUtils.toSettlement(LoginInfoUtil.getUid(), transPriceVOListDTO.getMoneyUnitId(), null, buyCommodityGBeans));
                            return ApiUtils.getApiService().toSettlement(body);
                        }
                    }, new RequestUtil.OnSuccessListener<ShoppingCartBean>() {
                        @Override
                        public void onSuccess(BaseResult<? extends ShoppingCartBean> result) {
                            // Buy-now reuses the list sent for settlement, so the purchase screen
                            // gets the number captured at the tap.
                            buyCommodity(transPriceVOListDTO.getMoneyUnitId(), buyCommodityGBeans);
                        }
                    });
                } else if (id == R.id.sector) {
                    List<BuyServiceBean.TransPriceVOListDTO.ModuleIdListDTO> moduleIdList = transPriceVOListDTO.getModuleIdList();
                    // A null or empty module list shows a toast instead of the popup.
                    if (moduleIdList != null && moduleIdList.size() > 0) {
                        XPopup.Builder builder = new XPopup.Builder(getContext());
                        builder.dismissOnTouchOutside(true);
                        BasePopupView applicableSectorPopup = new ApplicableSectorPopup(getContext(), moduleIdList);
                        // asCustom hands the builder's settings, here closing on an outside touch,
                        // to the popup before it is shown.
                        builder.asCustom(applicableSectorPopup);
                        applicableSectorPopup.show();
                    } else {
                        ToastUtils.showShort(getContext().getString(R.string.no_pplicable_sectors));
                    }
                }
            }
        });
    }

    /**
     * 加入购物车
     */
    private void addShoppingCart(String commodityId, String moneyUnitId, int amount) {
        // Posts one commodity with the given amount to the logged-in user's cart, and the
        // confirmation toast is shown only from the success callback.
        RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<Object>() {
            @Override
            public Observable<? extends BaseResult<?>> getObservable() {
                final RequestBody body = BaseRequestParams.hashMapParam(RequestParamsUtils.addShoppingCart(LoginInfoUtil.getUid(), moneyUnitId, amount, commodityId));
                return ApiUtils.getApiService().addShoppingCart(body);
            }
        }, new RequestUtil.OnSuccessListener<Object>() {
            @Override
            public void onSuccess(BaseResult<?> result) {
                Toast.makeText(mActivity, getContext().getString(R.string.add_shopping_cart), Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void buyCommodity(String moneyUnitId, List<BuyCommodityDTO> buyCommodityGBeans) {
        // Opens the purchase result screen with the money unit, the one-item list and the shared
        // tags, passing a trailing 0.
        PurchaseResultActivity.invoke(moneyUnitId, buyCommodityGBeans, mDealTagsBeans, 0);
    }
}

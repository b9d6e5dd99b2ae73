/*
 * Lists the price options of one commodity category for a given member level and currency.
 * newInstance packs the category, level id, currency and currency name into the arguments, and
 * initView unpacks them before initData uses them to request prices. The response is kept in
 * buyServiceBean, whose title id is combined with a tapped row's price id to open the detail page.
 */
package com.normeto.app.vip.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.lifecycle.viewmodel.CreationExtras;

import com.normeto.app.R;
import com.normeto.app.base.BaseRequestParams;
import com.normeto.app.domestic.model.BuyServiceBean;
import com.normeto.app.http.ApiUtils;
import com.normeto.app.http.RequestParamsUtils;
import com.normeto.app.model.MineInfoBean;
import com.normeto.app.utils.RequestUtil;
import com.normeto.app.vip.activity.MyAssetsDetailActivity;
import com.normeto.app.vip.adapter.VipCenterServiceAdapter;
import com.seldenex.android.module_library.app.BaseFragment;
import com.seldenex.android.module_library.model.BaseResult;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.HashMap;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import io.reactivex.Observable;

import okhttp3.RequestBody;

public class VipCenterServiceFragment extends BaseFragment {

    /**
     * Arrives as a Parcelable; its id selects which category's prices are loaded.
     */
    private MineInfoBean.CommoditiesCategoryVOSDTO commoditiesCategoryVOSDTO;
    private String memberLevelId;
    private String currency;
    private String mCurrencyName;
    private RecyclerView recyclerView;
    private VipCenterServiceAdapter vipCenterServiceAdapter;
    private BuyServiceBean buyServiceBean;

    /**
     * The bundle keys written here must match the ones read in initView.
     */
    public static VipCenterServiceFragment newInstance(MineInfoBean.CommoditiesCategoryVOSDTO pie, String memberLevelId, String currency, String mCurrencyName) {
        VipCenterServiceFragment fragment = new VipCenterServiceFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("commoditiesCategoryVOSDTO", pie);
        bundle.putString("memberLevelId", memberLevelId);
        bundle.putString("currency", currency);
        bundle.putString("currencyName", mCurrencyName);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getContentView() {
        return R.layout.fragment_vipcenter_service;
    }

    @Override
    public void initView() {
        // Arguments exist only when the fragment is created through newInstance.
        commoditiesCategoryVOSDTO = getArguments().getParcelable("commoditiesCategoryVOSDTO");
        memberLevelId = getArguments().getString("memberLevelId");
        currency = getArguments().getString("currency");
        mCurrencyName = getArguments().getString("currencyName");
        recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        vipCenterServiceAdapter = new VipCenterServiceAdapter();
        recyclerView.setAdapter(vipCenterServiceAdapter);
    }

    @Override
    public void initListener() {
        vipCenterServiceAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                BuyServiceBean.TransPriceVOListDTO transPriceVOListDTO
                        = (BuyServiceBean.TransPriceVOListDTO) adapter.getData().get(position);
                // Rows exist only after onSuccess has called setList, so buyServiceBean is already
                // set when a row is tapped. The title id is parsed as an int, and a non-numeric
                // value throws NumberFormatException.
                MyAssetsDetailActivity.invoke(Integer.parseInt(buyServiceBean.getTitleId()),
                        transPriceVOListDTO.getId(),memberLevelId,currency,mCurrencyName
                );
            }
        });
    }

    @Override
    public void initData() {
        RequestUtil.request(mActivity, false, false,
                new RequestUtil.ObservableProvider<BuyServiceBean>() {
                    @Override
                    public Observable<? extends BaseResult<? extends BuyServiceBean>> getObservable() {
                        String map = RequestParamsUtils.
                                selectCommoditiesPriceByTypeId(commoditiesCategoryVOSDTO.getId(), currency, memberLevelId);
                        RequestBody body = BaseRequestParams.hashMapParam(map);
                        return ApiUtils.getApiService().selectCommoditiesPriceByTypeId(body);
                    }
                }, new RequestUtil.OnSuccessListener<BuyServiceBean>() {
                    @Override
                    public void onSuccess(BaseResult<? extends BuyServiceBean> result) {
                        BuyServiceBean customData = result.customData;
                        // A null body leaves the list and the empty view untouched.
                        if (customData == null) {
                            return;
                        }
                        buyServiceBean = customData;
                        // The empty view is set only after a response arrives, so the placeholder
                        // appears for a response with no prices, not while loading.
                        vipCenterServiceAdapter.setEmptyView(R.layout.layout_empty_view);
                        // The icon is set before setList so the newly bound rows can use it.
                        vipCenterServiceAdapter.setIcon_path(buyServiceBean.getIcon());
                        vipCenterServiceAdapter.setList(buyServiceBean.getTransPriceVOList());
                    }
                });
    }

    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        return CreationExtras.Empty.INSTANCE;
    }
}

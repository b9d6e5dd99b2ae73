/*
 * Shows the membership levels for one level value in a chosen money unit, and lets the user switch
 * the unit or open the membership agreement. newInstance packs the level and the money-unit tag
 * list into the arguments. initView unpacks them, builds the adapter with an agreement footer, and
 * binds the currency label. initData asks findMemberLevel for the level, the current moneyUnitId
 * and the user id, and turns each returned level into a collapsed head node carrying its prices.
 * Choosing a unit in the popup stores it in moneyUnitId and calls initData again.
 */
package com.normeto.app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.normeto.app.R;
import com.normeto.app.activity.WebViewActivity;
import com.normeto.app.adapter.VipTypeAdapter;
import com.normeto.app.base.BaseRequestParams;
import com.normeto.app.http.ApiUtils;
import com.normeto.app.http.RequestParamsUtils;
import com.seldenex.android.module_library.model.LandDealTagsBean;
import com.seldenex.android.module_library.model.SysAgreementBean;
import com.normeto.app.model.VipChildNodeBean;
import com.normeto.app.model.VipHeadNodeBean;
import com.normeto.app.popup.SelectCoinPopup;
import com.seldenex.android.module_library.util.LoginInfoUtil;
import com.normeto.app.utils.RequestUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.seldenex.android.module_library.app.BaseFragment;
import com.seldenex.android.module_library.model.BaseResult;
import com.lxj.xpopup.XPopup;

import io.reactivex.Observable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.RequestBody;

public class VipTypeFragment extends BaseFragment implements View.OnClickListener {

    private VipTypeAdapter mVipTypeAdapter;
    /**
     * Level value sent with findMemberLevel; it stays fixed for the fragment's life once initView
     * reads it.
     */
    private int mLevel;
    /**
     * Money-unit tags shared with the adapter and the currency popup.
     */
    private List<LandDealTagsBean> mDealTagsBeans;
    private TextView mTv_currency;
    /**
     * Money unit sent with each level request; it starts as CNY and is replaced by whatever the
     * popup returns.
     */
    private String moneyUnitId = "CNY";

    public static VipTypeFragment newInstance(int level,List<LandDealTagsBean> tagsBeans) {
        VipTypeFragment fragment = new VipTypeFragment();
        Bundle args = new Bundle();
        args.putInt("level", level);
        // The cast requires the caller's list to be Serializable at runtime, or this line throws
        // ClassCastException.
        args.putSerializable("dealTagsBeans", (Serializable) tagsBeans);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView() {
        mLevel = getArguments().getInt("level");
        mDealTagsBeans = (List<LandDealTagsBean>) getArguments().getSerializable("dealTagsBeans");
        mTv_currency = view.findViewById(R.id.tv_currency);
        mTv_currency.setOnClickListener(this);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        mVipTypeAdapter = new VipTypeAdapter(mActivity, mDealTagsBeans);
        addFooterView(mVipTypeAdapter);
        recyclerView.setAdapter(mVipTypeAdapter);

    }

    /**
     * Inflates the agreement footer and appends it to the given adapter. A tap on the footer
     * fetches the membership agreement and, when data comes back, opens its file path in
     * WebViewActivity under its title.
     */
    public void addFooterView(BaseQuickAdapter quickAdapter) {
            View footer = LayoutInflater.from(mActivity).inflate(R.layout.viptype_footer_view, null);
            footer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<SysAgreementBean>() {
                        @Override
                        public Observable<? extends BaseResult<? extends SysAgreementBean>> getObservable() {
                            // The agreement is looked up by this fixed key string.
                            HashMap<String, Object> params = RequestParamsUtils.getNormetoSysAgreement("CAF_AGREEMENT_MEMBERSHIP_AGREEMENT_CHN");
                            RequestBody requestBody = BaseRequestParams.hashMapParam(params);
                            return ApiUtils.getApiService().getNormetoSysAgreement(requestBody);
                        }
                    }, new RequestUtil.OnSuccessListener<SysAgreementBean>() {
                        @Override
                        public void onSuccess(BaseResult<? extends SysAgreementBean> baseResult) {
                            SysAgreementBean agreementBean = baseResult.customData;
                            // A reply without data opens nothing.
                            if (agreementBean != null){
                                String filePath = agreementBean.getFilePath();
                                String title = agreementBean.getTitle();
                                WebViewActivity.invoke(filePath, title);
                            }
                        }
                    });
                }
            });
            quickAdapter.addFooterView(footer);
    }



    @Override
    protected void initData() {
        RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<List<VipChildNodeBean>>() {
            @Override
            public Observable<? extends BaseResult<? extends List<VipChildNodeBean>>> getObservable() {
                String accountId = LoginInfoUtil.getUid();
                // moneyUnitId is read when the observable is built, so a request started after a
                // popup pick uses the new unit.
                HashMap<String, Object> params = RequestParamsUtils.findMemberLevel(mLevel ,moneyUnitId,accountId);
                RequestBody requestBody = BaseRequestParams.hashMapParam(params);
                return ApiUtils.getApiService().findMemberLevel(requestBody);
            }
        }, new RequestUtil.OnSuccessListener<List<VipChildNodeBean>>() {
            @Override
            public void onSuccess(BaseResult<? extends List<VipChildNodeBean>> baseResult) {
                List<VipChildNodeBean> vipChildNodeBeans = baseResult.customData;
                List<VipHeadNodeBean> vipHeadNodeBeans = new ArrayList<>();
                if (vipChildNodeBeans != null) {
                    for (int i = 0; i < vipChildNodeBeans.size(); i++) {
                        VipChildNodeBean vipChildNodeBean = vipChildNodeBeans.get(i);
                        List<VipChildNodeBean.MemberPriceVOListDTO> memberPriceVOList = vipChildNodeBean.getMemberPriceVOList();
                        // Copying into a new ArrayList gives each head node its own price list
                        // rather than the bean's list object.
                        ArrayList<VipChildNodeBean.MemberPriceVOListDTO> priceVOListDTOS = new ArrayList<>(memberPriceVOList);
                        VipHeadNodeBean vipHeadNodeBean = new VipHeadNodeBean(priceVOListDTOS, vipChildNodeBean);
                        // Every level starts collapsed, so its prices stay hidden until the row is
                        // expanded.
                        vipHeadNodeBean.setExpanded(false);
                        vipHeadNodeBeans.add(vipHeadNodeBean);
                    }
                    // setList replaces the whole list, so a unit change swaps every level at once;
                    // a null reply keeps the current rows.
                    mVipTypeAdapter.setList(vipHeadNodeBeans);
                }
            }
        });
    }

    @Override
    protected int getContentView() {
        return R.layout.fragment_vip_type;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_currency) {
            // The popup is anchored to the currency label with no dimmed background; the third
            // constructor argument, true, is passed as given.
            SelectCoinPopup coinPopup = (SelectCoinPopup) new XPopup.Builder(mActivity)
                    .atView(view)
                    .hasShadowBg(false)
                    .asCustom(new SelectCoinPopup(mActivity, mDealTagsBeans,true)).show();
            coinPopup.setSelectCoinListener(new SelectCoinPopup.SelectCoinListener() {
                @Override
                public void select(String coinId) {
                    // Setting the field before calling initData matters, because the new request
                    // reads moneyUnitId when it is built.
                    moneyUnitId = coinId;
                    mTv_currency.setText(coinId);
                    initData();
                }
            });
        }
    }
}

/*
 * Shows the membership levels for one level value as collapsible groups of prices in a currency
 * the user can switch. initView reads the level and deal tags from the arguments, builds the
 * adapter with a footer, and wires the currency label to onClick. initData fetches the levels for
 * mLevel and moneyUnitId and wraps each one in a collapsed header node over its price list.
 * Picking a currency in the popup stores it, shows it on the label and calls initData again.
 * Tapping the footer fetches the membership agreement and opens it in a web view.
 */
package com.normeto.app.domestic.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.normeto.app.R;
import com.normeto.app.activity.WebViewActivity;
import com.normeto.app.base.BaseRequestParams;
import com.normeto.app.domestic.adapter.VipTypeAdapter;
import com.normeto.app.domestic.model.VipHeadNodeBean;
import com.normeto.app.http.ApiUtils;
import com.normeto.app.http.RequestParamsUtils;
import com.normeto.app.popup.SelectCoinPopup;
import com.normeto.app.utils.ClickProxy;
import com.normeto.app.utils.RequestUtil;
import com.normeto.app.utils.SystemUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.seldenex.android.module_library.app.BaseFragment;
import com.seldenex.android.module_library.model.BaseResult;
import com.seldenex.android.module_library.model.LandDealTagsBean;
import com.seldenex.android.module_library.model.SysAgreementBean;
import com.seldenex.android.module_library.model.VipChildNodeBean;
import com.seldenex.android.module_library.util.LoginInfoUtil;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

import okhttp3.RequestBody;

//会员权益
public class VipTypeFragment extends BaseFragment implements View.OnClickListener {

    private VipTypeAdapter mVipTypeAdapter;
    /**
     * Used twice: the adapter receives it, and the currency popup lists it as its choices.
     */
    private List<LandDealTagsBean> mDealTagsBeans;
    private int mLevel;
    /**
     * Currency id sent with the level request; it starts as "CNY" and is replaced by whatever the
     * popup returns.
     */
    private String moneyUnitId = "CNY";
    private TextView mTv_currency;

    /**
     * The cast to Serializable throws ClassCastException unless the list passed in is a
     * serializable type such as ArrayList.
     */
    public static VipTypeFragment newInstance(int level, List<LandDealTagsBean> list) {
        VipTypeFragment fragment = new VipTypeFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("level", level);
        bundle.putSerializable("dealTagsBeans", (Serializable) list);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Inflated with no parent, then attached as the adapter's footer; clicks on it load the
     * agreement document.
     */
    public void addFooterView(BaseQuickAdapter adapter) {
        View footer_view = LayoutInflater.from(mActivity).inflate(R.layout.viptype_footer_view, null);
        footer_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The handler carries on only when SystemUtil.isFastClick() returns true.
                if (!SystemUtil.isFastClick()) return;

                // No failure listener is passed; on success a non-null agreement opens
                // WebViewActivity with its file path and title, and a null one does nothing.
                RequestUtil.request(mActivity, true, false, new RequestUtil.ObservableProvider<SysAgreementBean>() {
                    @Override
                    public Observable<? extends BaseResult<? extends SysAgreementBean>> getObservable() {
                        RequestBody body = BaseRequestParams.hashMapParam(RequestParamsUtils.
                                getNormetoSysAgreement("CAF_AGREEMENT_MEMBERSHIP_AGREEMENT_CHN"));
                        return ApiUtils.getApiService().getNormetoSysAgreement(body);
                    }
                }, new RequestUtil.OnSuccessListener<SysAgreementBean>() {
                    @Override
                    public void onSuccess(BaseResult<? extends SysAgreementBean> baseResult) {
                        SysAgreementBean result = baseResult.customData;
                        if (result != null)
                            WebViewActivity.invoke(result.getFilePath(), result.getTitle());
                    }
                });
            }
        });
        adapter.addFooterView(footer_view);
    }

    @Override
    public void initView() {
        mLevel = getArguments().getInt("level");
        // Unchecked cast; it holds because newInstance stored a List<LandDealTagsBean> under this
        // key.
        mDealTagsBeans = (List<LandDealTagsBean>) getArguments().getSerializable("dealTagsBeans");

        mTv_currency = view.findViewById(R.id.tv_currency);
        // ClickProxy wraps this fragment, so taps end up in onClick below.
        mTv_currency.setOnClickListener(new ClickProxy(this));

        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        mVipTypeAdapter = new VipTypeAdapter(mActivity, mDealTagsBeans);
        addFooterView(mVipTypeAdapter);
        recyclerView.setAdapter(mVipTypeAdapter);
    }

    @Override
    public int getContentView() {
        return R.layout.fragment_vip_type;
    }

    @Override
    public void initData() {
        // mLevel and moneyUnitId are read when the request is built, so a call after a currency
        // change fetches prices in the new currency.
        RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<List<VipChildNodeBean>>() {
            @Override
            public Observable<? extends BaseResult<? extends List<VipChildNodeBean>>> getObservable() {
                RequestBody body = BaseRequestParams.hashMapParam(
                        RequestParamsUtils.findMemberLevel(mLevel, moneyUnitId, LoginInfoUtil.getUid()));
                return ApiUtils.getApiService().findMemberLevel(body);
            }
        }, new RequestUtil.OnSuccessListener<List<VipChildNodeBean>>() {
            @Override
            public void onSuccess(BaseResult<? extends List<VipChildNodeBean>> baseResult) {
                List<VipChildNodeBean> items = baseResult.customData;
                // Each returned level becomes a VipHeadNodeBean whose children are its price
                // entries; the raw list type lets those header nodes go to the adapter.
                List expandableNodes = new ArrayList<>();
                if (items != null) {
                    for (int i = 0; i < items.size(); i++) {
                        VipChildNodeBean nodeBean = items.get(i);
                        // The price list is copied into a new ArrayList, which throws a
                        // NullPointerException if getMemberPriceVOList returns null.
                        ArrayList childNodeList = new ArrayList<>(nodeBean.getMemberPriceVOList());
                        VipHeadNodeBean nodeEntity = new VipHeadNodeBean(childNodeList, nodeBean);
                        // Every group starts collapsed, including after a reload for another
                        // currency.
                        nodeEntity.setExpanded(false);
                        expandableNodes.add(nodeEntity);
                    }
                    // Only reached when customData is non-null; otherwise the previous list stays
                    // on screen.
                    mVipTypeAdapter.setList(expandableNodes);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_currency) {
            XPopup.Builder builder = new XPopup.Builder(mActivity);
            builder.atView(v);
            builder.hasShadowBg(false);
            BasePopupView popupWindow = builder.asCustom(new SelectCoinPopup(mActivity, mDealTagsBeans));
            // The listener is attached after show(); the cast relies on asCustom returning the
            // SelectCoinPopup instance passed to it.
            popupWindow.show();
            ((SelectCoinPopup) popupWindow).setSelectCoinListener(new SelectCoinPopup.SelectCoinListener() {
                @Override
                public void select(String unitId, String unit, int position) {
                    // The chosen unitId becomes both the request currency and the label text
                    // before the levels are fetched again.
                    moneyUnitId = unitId;
                    mTv_currency.setText(unitId);
                    initData();
                }
            });
        }
    }
}

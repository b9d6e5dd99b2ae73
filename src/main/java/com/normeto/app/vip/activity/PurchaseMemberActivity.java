/*
 * Runs a membership purchase screen with two lists of member levels, personal and company, fetched
 * with level types 1 and 2 in the current currency. initView binds the views and adapters, and
 * initData loads both lists. Choosing a level, a tab or a price package goes through reSetView,
 * which refills the package and gift lists, clears any coupon and asks the server for the
 * discounted total. The shared state is the personal flag, the two selected level beans,
 * couponBean and the currency fields. The pay button calls settlement, which posts the order and
 * then hands the response to the payment channel whose id is checked in paymentView.
 */
package com.normeto.app.vip.activity;

import android.graphics.Color;
import android.os.Bundle;
import com.blankj.utilcode.util.ActivityUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.normeto.app.R;
import com.normeto.app.activity.IndexedObservableProvider;
import com.normeto.app.activity.PaySuccessActivity;
import com.normeto.app.activity.VIPBenefitsActivity;
import com.normeto.app.activity.WebViewActivity;
import com.normeto.app.alipay.AliPayBean;
import com.normeto.app.base.BaseRequestParams;
import com.normeto.app.http.ApiUtils;
import com.normeto.app.http.RequestParamsUtils;
import com.normeto.app.listener.DataListener;
import com.normeto.app.model.MemberTotalPriceBean;
import com.normeto.app.popup.SelectCoinPopup;
import com.normeto.app.utils.PayHelper;
import com.normeto.app.utils.RequestUtil;
import com.normeto.app.utils.SystemUtil;
import com.normeto.app.utils.ViewUtils;
import com.normeto.app.view.NormalTopView;
import com.normeto.app.view.PaymentView;
import com.normeto.app.vip.adapter.GiftServiceAdapter;
import com.normeto.app.vip.adapter.PurchaseMemberAdapter;
import com.normeto.app.vip.adapter.RightsPackageAdapter;
import com.normeto.app.vip.model.VipInfoBean;
import com.normeto.app.vip.popup.ConponBottomPopup;
import com.seldenex.android.module_library.app.BaseActivity;
import com.seldenex.android.module_library.model.BaseResult;
import com.seldenex.android.module_library.model.CouponBean;
import com.seldenex.android.module_library.model.LandDealTagsBean;
import com.seldenex.android.module_library.model.LanguageInfo;
import com.seldenex.android.module_library.model.SysAgreementBean;
import com.seldenex.android.module_library.util.LoginInfoUtil;
import com.seldenex.android.module_library.util.RepeatJumpUtil;
import com.lxj.xpopup.core.BasePopupView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.Iterator;
import java.util.List;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import io.reactivex.Observable;

import okhttp3.RequestBody;

/**
 * Activity that owns all selection state for the purchase, and receives clicks from the tabs, the
 * coupon and currency rows, the agreement link and the pay button through onClick.
 */
public class PurchaseMemberActivity extends BaseActivity implements View.OnClickListener {

    private NormalTopView top_view;
    private RecyclerView right_recycleview;
    /**
     * memberAdapter shows the personal levels (type 1 request) and gVipAdapter the company levels
     * (type 2). Both share right_recycleview, and reSetView attaches whichever matches the
     * personal flag.
     */
    private PurchaseMemberAdapter gVipAdapter,memberAdapter;
    private RecyclerView package_recycleview;
    /**
     * Holds the price packages of the selected level. Its mPosition picks the package read by the
     * coupon query, the total calculation, the gift list and settlement.
     */
    private RightsPackageAdapter packageAdapter;//资费
    private TextView personal_vip, company_vip;
    private LinearLayout mPersonal_view;
    /**
     * True shows the personal tab and false the company tab. Only the two tab clicks change it.
     */
    private boolean personal = true;
    /**
     * Currently selected level of each list. Both stay null until that list's first response
     * arrives, and reSetView only loads packages for a non-null bean.
     */
    private VipInfoBean pVipInfoBean, gVipInfoBean;
    /**
     * moneyUnitId is sent to the server with the level and payment-method queries, while
     * moneyUnitFlag is only shown in the currency label. The currency popup replaces both.
     */
    private String moneyUnitId = "CNY", moneyUnitFlag = "CNY";
    private List<VipInfoBean> vipInfoBeans1, vipInfoBeans2;
    private PaymentView paymentView;
    private GiftServiceAdapter giftServiceAdapter;
    private RecyclerView gift_service;
    private LinearLayout payment_view;
    private View mAttachView;
    /**
     * Coupon applied to the total and the order, or null for none. reSetView(false) clears it on
     * every tab or level change, but a package change keeps it.
     */
    private CouponBean couponBean;
    /**
     * Stays null until a currency is picked, and reSetCurrency then appends it to the currency
     * label.
     */
    private String currencyName;

    @Override
    public void initView() {
        // Makes the status bar transparent and pads the top bar by the status bar height, so the
        // bar's content starts below the system icons.
        com.blankj.utilcode.util.BarUtils.transparentStatusBar(mActivity);
        top_view = findViewById(R.id.top_view);
        top_view.setPadding(0, com.blankj.utilcode.util.BarUtils.getStatusBarHeight(), 0, 0);
        top_view.setBackActivity(mActivity);
        right_recycleview = findViewById(R.id.right_recycleview);
        gVipAdapter = new PurchaseMemberAdapter();
        memberAdapter = new PurchaseMemberAdapter();
        package_recycleview = findViewById(R.id.package_recycleview);
        // Packages scroll sideways in one row.
        package_recycleview.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        packageAdapter = new RightsPackageAdapter();
        package_recycleview.setAdapter(packageAdapter);
        personal_vip = findViewById(R.id.personal_vip);
        personal_vip.setOnClickListener(this);
        company_vip = findViewById(R.id.company_vip);
        company_vip.setOnClickListener(this);
        findViewById(R.id.tv_lookup).setOnClickListener(this);
        findViewById(R.id.agreement_service).setOnClickListener(this);
        findViewById(R.id.coupon_view).setOnClickListener(this);
        mPersonal_view = findViewById(R.id.personal_view);
        // No level has loaded yet, so the package list is empty. This call only styles the tabs
        // and attaches memberAdapter, and getVipTotalMoney returns before it reads payment_view,
        // which is assigned further down.
        reSetView(false);
        paymentView = findViewById(R.id.paymentView);
        // Loads the payment methods offered for the current currency. The "mo" argument is passed
        // through unchanged.
        paymentView.getData(mActivity, moneyUnitId, "mo");
        gift_service = findViewById(R.id.gift_service);
        gift_service.setLayoutManager(new LinearLayoutManager(mActivity, RecyclerView.VERTICAL, false));
        giftServiceAdapter = new GiftServiceAdapter();
        gift_service.setAdapter(giftServiceAdapter);
        payment_view = findViewById(R.id.payment_view);
        payment_view.setOnClickListener(this);
        findViewById(R.id.currency_view).setOnClickListener(this);
        mAttachView = findViewById(R.id.attachView);
        // The label starts with the default flag and the renminbi name. reSetCurrency later
        // replaces it with the chosen flag and currencyName.
        setTextString(R.id.currency_tv,moneyUnitFlag + "(" + getString(R.string.renminbi) + ")");
    }


    /**
     * Starts this screen with the given value stored in the bundle under the key "currency".
     */
    public static void invoke(String currency) {
        Bundle bundle = new Bundle();
        bundle.putString("currency", currency);
        ActivityUtils.startActivity(bundle, PurchaseMemberActivity.class);
    }

    @Override
    public void initData() {
        // Both level requests run independently and may finish in either order. Each one stores
        // its own list, fixes its adapter's selection, then calls reSetView(false), which redraws
        // whichever tab is visible.
        RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<List<VipInfoBean>>() {
            @Override
            public Observable<? extends BaseResult<? extends List<VipInfoBean>>> getObservable() {
                RequestBody body = BaseRequestParams.hashMapParam(RequestParamsUtils.findMemberLevel(1, moneyUnitId,LoginInfoUtil.getUid()));
                return ApiUtils.getApiService().findMemberLevel_new(body);
            }
        }, new RequestUtil.OnSuccessListener<List<VipInfoBean>>() {
            @Override
            public void onSuccess(BaseResult<? extends List<VipInfoBean>> result) {
                vipInfoBeans1 = result.customData;
                // checkedPosition survives a currency reload, so the same index is picked from the
                // new list. For example, if the third level was chosen, the reloaded list's item 2
                // becomes pVipInfoBean. On the first load it is -1, so the first level is chosen
                // and marked.
                if (memberAdapter.checkedPosition != -1){
                    pVipInfoBean = vipInfoBeans1.get(memberAdapter.checkedPosition);
                }else {
                    memberAdapter.checkedPosition = 0;
                    pVipInfoBean = vipInfoBeans1.get(0);
                }
                memberAdapter.setList(vipInfoBeans1);
                // Rebuilds packages from the new bean, which also resets the package position to 0
                // and drops the coupon.
                reSetView(false);
            }
        });
        // Same flow as the personal request, but with level type 2 and feeding gVipAdapter and
        // gVipInfoBean.
        RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<List<VipInfoBean>>() {
            @Override
            public Observable<? extends BaseResult<? extends List<VipInfoBean>>> getObservable() {
                RequestBody body = BaseRequestParams.hashMapParam(RequestParamsUtils.findMemberLevel(2, moneyUnitId,LoginInfoUtil.getUid()));
                return ApiUtils.getApiService().findMemberLevel_new(body);
            }
        }, new RequestUtil.OnSuccessListener<List<VipInfoBean>>() {
            @Override
            public void onSuccess(BaseResult<? extends List<VipInfoBean>> result) {
                vipInfoBeans2 = result.customData;
                if (gVipAdapter.checkedPosition != -1){
                    gVipInfoBean = vipInfoBeans2.get(gVipAdapter.checkedPosition);
                }else {
                    gVipAdapter.checkedPosition = 0;
                    gVipInfoBean = vipInfoBeans2.get(0);
                }
                gVipAdapter.setList(vipInfoBeans2);
                reSetView(false);
            }
        });
    }

    @Override
    public void initListener() {
        // Tapping a level moves the adapter's highlight, redraws the list and makes that level
        // current. reSetView(false) then reloads its packages from index 0.
        memberAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                memberAdapter.setChangePosition(position);
                memberAdapter.notifyDataSetChanged();
                pVipInfoBean = (VipInfoBean) adapter.getData().get(position);
                reSetView(false);
            }
        });
        gVipAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                gVipAdapter.setChangePosition(position);
                gVipAdapter.notifyDataSetChanged();
                gVipInfoBean = (VipInfoBean) adapter.getData().get(position);
                reSetView(false);
            }
        });
        memberAdapter.setOnItemChildClickListener(new com.chad.library.adapter.base.listener.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                List<VipInfoBean> data = memberAdapter.getData();
                VipInfoBean vipInfoBean = data.get(position);
                // Only the bottom_view child reacts, opening the benefits page for that row's
                // level id. It goes ahead only when SystemUtil.isFastClick() returns true.
                if (view.getId() == R.id.bottom_view){
                    if (!SystemUtil.isFastClick()) {
                        return;
                    }
                    VIPBenefitsActivity.invoke(vipInfoBean.getLevelId());
                }
            }
        });

        gVipAdapter.setOnItemChildClickListener(new com.chad.library.adapter.base.listener.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                List<VipInfoBean> data = gVipAdapter.getData();
                VipInfoBean vipInfoBean = data.get(position);
                if (view.getId() == R.id.bottom_view){
                    if (!SystemUtil.isFastClick()) {
                        return;
                    }
                    VIPBenefitsActivity.invoke(vipInfoBean.getLevelId());
                }
            }
        });
        // Changing the package only recalculates the total and the gift list. reSetView(true)
        // keeps the tab, the level and the chosen coupon as they are.
        packageAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                packageAdapter.setmPosition(position);
                packageAdapter.notifyDataSetChanged();
                reSetView(true);
            }
        });

    }

    /**
     * Fetches the currency list through IndexedObservableProvider(2) and hands the result to
     * onCurrencyListResult with this activity.
     */
    private void changeCurrency() {
        RequestUtil.request(mActivity, false, false, new IndexedObservableProvider(2),
                result -> onCurrencyListResult(this, result));
    }

    /**
     * Static handler that reaches the activity's fields through the parameter. A null list shows
     * nothing. Otherwise the currency popup opens centred just below mAttachView without a dim
     * background.
     */
    public static void onCurrencyListResult(PurchaseMemberActivity activity, BaseResult result) {
        List<LandDealTagsBean> dealTagsBeans = (List<LandDealTagsBean>) result.customData;
        if (dealTagsBeans != null) {
            com.lxj.xpopup.XPopup.Builder builder = new com.lxj.xpopup.XPopup.Builder(activity.mActivity);
            builder.atView(activity.mAttachView);
            builder.isCenterHorizontal(true);
            builder.hasShadowBg(false);
            builder.popupPosition(com.lxj.xpopup.enums.PopupPosition.Bottom);
            SelectCoinPopup selectCoinPopup = new SelectCoinPopup(activity.mActivity, dealTagsBeans);
            builder.asCustom(selectCoinPopup);
            ((SelectCoinPopup) selectCoinPopup.show()).setSelectCoinListener(new SelectCoinPopup.SelectCoinListener() {
                @Override
                public void select(String unitId, String unitFlag, int position) {
                    // A pick stores the new unit id and flag and wraps the entry's name in
                    // full-width parentheses for the label. reSetCurrency then reloads levels and
                    // payment methods in that currency.
                    activity.moneyUnitId = unitId;
                    activity.moneyUnitFlag = unitFlag;
                    activity.currencyName =  "（" + dealTagsBeans.get(position).getName() + "）";
                    activity.reSetCurrency();
                }
            });
        }
    }

    /**
     * Builds the money-unit request for the current language id.
     */
    public static Observable createMoneyUnitObservable() {
        RequestBody body = BaseRequestParams.hashMapParam(RequestParamsUtils.moneyUnit(LanguageInfo.getLanguageId()));
        return ApiUtils.getApiService().paymentMoneyUnit(body);
    }

    @Override
    public int getContentView() {
        return R.layout.activity_purchase_member;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // JumpTo returning false blocks a repeated open of the web page while one is pending.
            // cleanJump in the success callback releases that guard before the agreement page
            // opens.
            case R.id.agreement_service:
                //membership_agreement_chn
                if (!RepeatJumpUtil.getSingleton().JumpTo(WebViewActivity.class.getName())) {
                    return;
                }
                RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<SysAgreementBean>() {
                    @Override
                    public Observable<? extends BaseResult<? extends SysAgreementBean>> getObservable() {
                        // Requests the membership agreement by its fixed key. The response
                        // supplies the file path and title that WebViewActivity shows.
                        RequestBody body = BaseRequestParams.hashMapParam(RequestParamsUtils.getNormetoSysAgreement("CAF_AGREEMENT_MEMBERSHIP_AGREEMENT_CHN"));
                        return ApiUtils.getApiService().getNormetoSysAgreement(body);
                    }
                }, new RequestUtil.OnSuccessListener<SysAgreementBean>() {
                    @Override
                    public void onSuccess(BaseResult<? extends SysAgreementBean> result) {
                        SysAgreementBean customData = result.customData;
                        RepeatJumpUtil.getSingleton().cleanJump(WebViewActivity.class.getName());
                        if (customData != null){
                            WebViewActivity.invoke(customData.getFilePath(),customData.getTitle());
                        }
                    }
                });
                break;
            case R.id.coupon_view:
                findMyCanUsedCoupon();
                break;
            case R.id.currency_view:
                changeCurrency();
                break;
            case R.id.payment_view:
                // -1 means no payment method is checked, so the tap does nothing.
                if (paymentView.getCheckedId() == -1) {
                    break;
                }
                // Payment id 7 first runs PayHelper.momoPay. The order is placed only once its
                // DataListener delivers a value, which is cast to String and sent as partyId.
                // Every other method settles at once with a null partyId.
                if (paymentView.getCheckedId() == 7){
                    PayHelper.getInstance().momoPay(mActivity);
                    PayHelper.getInstance().setDataListener(new DataListener() {
                        @Override
                        public void resultData(Object data) {
                            settlement((String) data);
                        }
                    });
                }else {
                    settlement(null);
                }
                break;
            case R.id.company_vip:
                // The tab switch rebuilds the view from that tab's stored selection, with no new
                // request for the level list.
                personal = false;
                reSetView(false);
                break;
            case R.id.personal_vip:
                personal = true;
                reSetView(false);
                break;
            default:
                break;
        }
    }

    //查询可用的优惠券
    private void findMyCanUsedCoupon() {
        // With no packages loaded there is no price to query, so nothing happens. Otherwise the
        // package at the adapter's current position is used.
        if (packageAdapter.getData().size() == 0) return;
        VipInfoBean.MemberPriceVOListDTO memberPriceVOListDTO = packageAdapter.getData().get(packageAdapter.getmPosition());
        RequestUtil.request(mActivity,false,false,new RequestUtil.ObservableProvider<List<CouponBean>>() {
            @Override
            public Observable<? extends BaseResult<? extends List<CouponBean>>> getObservable() {
                // The server gets the user id, the package price as a double, its currency unit id
                // and its level id.
                RequestBody body = BaseRequestParams.hashMapParam(RequestParamsUtils.findMyCanUsedCoupon(LoginInfoUtil.getUid(),memberPriceVOListDTO.getPrice().doubleValue(),memberPriceVOListDTO.getMoneyUnitId(),
                        memberPriceVOListDTO.getMemberLevelId()));
                return ApiUtils.getApiService().findMyCanUsedCoupon(body);
            }
        }, new RequestUtil.OnSuccessListener<List<CouponBean>>() {
            @Override
            public void onSuccess(BaseResult<? extends List<CouponBean>> result) {
                List<CouponBean> customData = result.customData;
                if (customData != null){
                    // Keeps only coupons whose status is 1, removing the rest from the response
                    // list in place.
                    Iterator<CouponBean> iterator = customData.iterator();
                    while (iterator.hasNext()){
                        if (iterator.next().getStatus() != 1){
                            iterator.remove();
                        }
                    }
                    if (customData.size() > 0){
                        com.lxj.xpopup.XPopup.Builder builder = new com.lxj.xpopup.XPopup.Builder(mActivity);
                        // The popup is destroyed on dismiss, so each tap builds a fresh one from
                        // the latest list.
                        builder.isDestroyOnDismiss(true);
                        // The popup height is half of the value from ScreenUtils.getScreenHeight().
                        builder.maxHeight(ScreenUtils.getScreenHeight()/2);
                        BasePopupView popupView = new ConponBottomPopup(mActivity,customData, new DataListener() {
                            @Override
                            public void resultData(Object data) {
                                // An entry with coupon type "-1" clears the coupon instead of
                                // applying it. Either way the total is then recalculated.
                                couponBean = (CouponBean) data;
                                if (couponBean.getCouponType().equals("-1")){
                                    couponBean =  null;
                                }
                                getVipTotalMoney();
                            }
                        });
                        builder.asCustom(popupView);
                        popupView.show();
                    }else {
                        // A toast appears when every coupon was filtered out. A null response
                        // shows nothing at all.
                        ToastUtils.showShort(getString(R.string.not_available_yet));
                    }
                }
            }
        });
    }
    //计算会员套餐总价
    public void getVipTotalMoney() {
        // The pay button is tinted with the selected level's colour before the request, so the
        // colour follows the package list even if the call fails.
        if (packageAdapter.getData().size() == 0) return;
        VipInfoBean.MemberPriceVOListDTO memberPriceVOListDTO = packageAdapter.getData().get(packageAdapter.getmPosition());
        payment_view.setBackground(ViewUtils.tintDrawable(getResources().getDrawable(R.drawable.vip_center_submit_s1),
                Color.parseColor(packageAdapter.getLevelColor())));
        RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<MemberTotalPriceBean>() {
            @Override
            public Observable<? extends BaseResult<? extends MemberTotalPriceBean>> getObservable() {
                // Sends 1, the package's price id and the coupon id, or null when no coupon is
                // applied.
                RequestBody body = BaseRequestParams.hashMapParam(RequestParamsUtils.calculateBuyMember(1,memberPriceVOListDTO.getPriceId(),couponBean == null ? null:couponBean.getCouponId()));
                return ApiUtils.getApiService().calculateBuyMember(body);
            }
        }, new RequestUtil.OnSuccessListener<MemberTotalPriceBean>() {
            @Override
            public void onSuccess(BaseResult<? extends MemberTotalPriceBean> result) {
                MemberTotalPriceBean customData = result.customData;
                if (customData != null){
                    // A discount of 0 hides the amount and its unit. Any other value is shown with
                    // a minus sign, so a discount of 5.0 displays as "-5.0" next to the unit flag.
                    if (customData.getDiscountedPrice() == 0){
                        setTextString(R.id.coupon_price,"0.0");
                        setTextString(R.id.coupon_price_unit,customData.getMoneyUnitFlag());
                        setViewVisibility(R.id.coupon_price, View.GONE);
                        setViewVisibility(R.id.coupon_price_unit, View.GONE);
                    }else{
                        setTextString(R.id.coupon_price,"-" + customData.getDiscountedPrice());
                        setTextString(R.id.coupon_price_unit,customData.getMoneyUnitFlag());
                        setViewVisibility(R.id.coupon_price, View.VISIBLE);
                        setViewVisibility(R.id.coupon_price_unit, View.VISIBLE);
                    }
                }
            }
        });
    }

    private static final int SDK_PAY_FLAG = 1;

    /**
     * Updates the label, then refetches both level lists with the new moneyUnitId. The adapters
     * keep their checked index, and the payment methods reload for that currency.
     */
    public void reSetCurrency() {
        setTextString(R.id.currency_tv,moneyUnitFlag + currencyName);
        initData();
        paymentView.getData(mActivity, moneyUnitId, "mo");
    }

    /**
     * Does nothing when there are no packages. The title combines free_package with piece_months
     * filled in with the package's getDayNum, and the list shows that package's memberSendVOList.
     */
    public void reSetGiftService() {
        if (packageAdapter.getData() == null || packageAdapter.getData().size() == 0) return;
        setTextString(R.id.gift_title, getString(R.string.free_package)+ " (" + String.format(getString(R.string.piece_months),packageAdapter.getData().get(packageAdapter.getmPosition()).getDayNum() + "") + ")");
        VipInfoBean.MemberPriceVOListDTO memberPriceVOListDTO = packageAdapter.getData().get(packageAdapter.getmPosition());
        List<VipInfoBean.MemberPriceVOListDTO.MemberSendVOListDTO> memberSendVOLists = memberPriceVOListDTO.getMemberSendVOList();
        giftServiceAdapter.setList(memberSendVOLists);
    }

    /**
     * With true, only the total and the gifts are refreshed for a new package. With false, the
     * visible tab is rebuilt: the background goes to the active tab and tv_lookup shows only for
     * company. The adapter is reattached with a new layout manager, and the package list reloads
     * from index 0 with the level colour.
     */
    public void reSetView(boolean reGiftService) {
        if (reGiftService) {
            getVipTotalMoney();
            reSetGiftService();
            return;
        }
        company_vip.setBackground(null);
        personal_vip.setBackground(null);
        if (personal) {
            personal_vip.setBackgroundResource(R.drawable.white_round_bg_80);
            findViewById(R.id.tv_lookup).setVisibility(View.GONE);
            right_recycleview.setLayoutManager(new LinearLayoutManager(this));
            right_recycleview.setAdapter(memberAdapter);
            if (pVipInfoBean != null) {
                packageAdapter.setmPosition(0);
                packageAdapter.setLevelColor(pVipInfoBean.getLevelColor());
                packageAdapter.setList(pVipInfoBean.getMemberPriceVOList());
            }
        } else {
            company_vip.setBackgroundResource(R.drawable.white_round_bg_80);
            findViewById(R.id.tv_lookup).setVisibility(View.VISIBLE);
            right_recycleview.setLayoutManager(new LinearLayoutManager(this));
            right_recycleview.setAdapter(gVipAdapter);
            if (gVipInfoBean != null) {
                packageAdapter.setmPosition(0);
                packageAdapter.setLevelColor(gVipInfoBean.getLevelColor());
                packageAdapter.setList(gVipInfoBean.getMemberPriceVOList());
            }
        }
        // The coupon is cleared before the total is requested, so the new total never includes a
        // coupon chosen for the previous level.
        reSetGiftService();
        couponBean = null;
        getVipTotalMoney();
    }

    /**
     * Places the order for the selected package, with the coupon if set, the checked payment id
     * and partyId, which is null except on the id 7 path. Nothing is sent when no packages are
     * loaded.
     */
    public void settlement(String partyId) {
        if (packageAdapter.getData().size() == 0) return;
        VipInfoBean.MemberPriceVOListDTO memberPriceVOListDTO = packageAdapter.getData().get(packageAdapter.getmPosition());
        RequestUtil.request(mActivity,true,false,new RequestUtil.ObservableProvider<AliPayBean>() {
            @Override
            public Observable<? extends BaseResult<? extends AliPayBean>> getObservable() {
                RequestBody body = BaseRequestParams.hashMapParam(RequestParamsUtils.buyMember(LoginInfoUtil.getUid(), memberPriceVOListDTO.getPriceId(), 1,
                        couponBean == null ? null:couponBean.getCouponId(),paymentView.getCheckedId(),partyId));
                return ApiUtils.getApiService().buyMember(body);
            }
        }, new RequestUtil.OnSuccessListener<AliPayBean>() {
            @Override
            public void onSuccess(BaseResult<? extends AliPayBean> result) {
                AliPayBean customData = result.customData;
                if (customData != null){
                    // The channel is chosen by the payment id checked when the response arrives,
                    // not when the order was sent.
                    switch (paymentView.getCheckedId()){
                        case 1:
                            // The Alipay result opens PaySuccessActivity with the
                            // payment_exception message and 1 as the last argument on failure, or
                            // the success message and 0 on success.
                            PayHelper.getInstance().AliPay(mActivity,customData);
                            PayHelper.getInstance().setIPayListener(new PayHelper.IPayListener() {
                                @Override
                                public void onFail() {
                                    //支付失败
                                    PaySuccessActivity.invoke(getString(R.string.payment_exception),0,1);
                                }

                                @Override
                                public void onSuccess(String partyId) {
                                    //支付成功
                                    PaySuccessActivity.invoke(getString(R.string.congratulations_your_order_successfully_paid),0,0);
                                }
                            });
                            break;
                        case 2:
                            // Saves the response's outTradeNo under "WX_ORDER_ID" in SPUtils
                            // before WexPay starts with the returned parameter map.
                            SPUtils.getInstance().put("WX_ORDER_ID", customData.getOutTradeNo());
                            PayHelper.getInstance().WexPay(customData.getWxmap(),mActivity,null);
                            break;
                        case 7:
                            // The server's getRequestToPayResult decides the outcome page. A value
                            // of 1 passes 0 as the last argument and any other value passes 1,
                            // both with the server's description text.
                            int requestToPayResult = customData.getRequestToPayResult();
                            if (requestToPayResult == 1){
                                PaySuccessActivity.invoke(customData.getRequestToPayResultDesc(),0,0);
                            }else{
                                PaySuccessActivity.invoke(customData.getRequestToPayResultDesc(),0,1);
                            }

                            break;
                        case 3:
                            // The PayPal client id comes from paymentView, and PayPal is called
                            // with it, the order response and 0.
                            String clientId = paymentView.getClientId();
                            PayHelper.getInstance().PayPal(mActivity, customData, clientId, 0);
                            break;
                        default:
                            break;
                    }
                }
            }
        });
    }
}

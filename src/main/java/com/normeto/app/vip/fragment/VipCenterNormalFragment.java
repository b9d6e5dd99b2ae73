/*
 * Shows the membership center: it loads personal and company membership levels, shows them as
 * banner pages, and lets the user pick a level, a price package and a payment method, then places
 * an order. initData fires two requests whose results land in vipInfoBeans1 and vipInfoBeans2.
 * Each reply calls setBanner, which merges both lists into vipInfoBeans, and the banner's page
 * callback passes the chosen level to reSetView. reSetView fills the rights list, the package
 * list, the gift list and the buy bar, and stores the level in checkedVipInfoBean, which the
 * package clicks and the rights button read. Changing currency updates moneyUnitId and reruns the
 * level and payment-method loads.
 */
package com.normeto.app.vip.fragment;

import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.SPUtils;
import com.normeto.app.R;
import com.normeto.app.activity.PaySuccessActivity;
import com.normeto.app.activity.VIPBenefitsActivity;
import com.normeto.app.activity.WebViewActivity;
import com.normeto.app.alipay.AliPayBean;
import com.normeto.app.base.BaseRequestParams;
import com.normeto.app.http.ApiUtils;
import com.normeto.app.http.RequestParamsUtils;
import com.normeto.app.listener.DataListener;
import com.normeto.app.popup.SelectCoinPopup;
import com.normeto.app.utils.PayHelper;
import com.normeto.app.utils.RequestUtil;
import com.normeto.app.view.NormalTopView;
import com.normeto.app.view.PaymentView;
import com.normeto.app.view.VipBuyView;
import com.normeto.app.view.VipCenterNewUserView;
import com.normeto.app.view.VipCenterTabView;
import com.normeto.app.vip.adapter.BannerVipCenterAdapter;
import com.normeto.app.vip.adapter.GiftServiceAdapter;
import com.normeto.app.vip.adapter.RightsGVipAdapter;
import com.normeto.app.vip.adapter.RightsPackageAdapter;
import com.normeto.app.vip.adapter.RightsSVipAdapter;
import com.normeto.app.vip.model.BannerDataBean;
import com.normeto.app.vip.model.VipInfoBean;
import com.seldenex.android.module_library.app.BaseFragment;
import com.seldenex.android.module_library.model.BaseResult;
import com.seldenex.android.module_library.model.LandDealTagsBean;
import com.seldenex.android.module_library.model.LanguageInfo;
import com.seldenex.android.module_library.model.SysAgreementBean;
import com.seldenex.android.module_library.util.LoginInfoUtil;
import com.seldenex.android.module_library.util.PrefUtils;
import com.seldenex.android.module_library.util.RepeatJumpUtil;
import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.PopupInfo;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnPageChangeListener;

import java.util.ArrayList;
import java.util.List;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import com.lxj.xpopup.enums.PopupPosition;

import okhttp3.RequestBody;

import com.chad.library.adapter.base.BaseQuickAdapter;

import io.reactivex.Observable;

import com.lxj.xpopup.XPopup;

/**
 * Acts as the click listener for the personal and company tabs, the rights button and the currency
 * selector; buying goes through vipBuyView's own click handler set in initListener.
 */
public class VipCenterNormalFragment extends BaseFragment implements View.OnClickListener {
    private NormalTopView top_view;
    private NormalTopView font_top_view;
    private NestedScrollView nestedScrollView;
    private Banner banner;
    private VipCenterTabView personal;
    private VipCenterTabView company;
    private TextView s_title;
    private TextView g_title;
    private RecyclerView right_recycleview;
    private RightsSVipAdapter sVipAdapter; //个人特权
    private RightsGVipAdapter gVipAdapter; //企业特权

    private RecyclerView package_recycleview;
    private RightsPackageAdapter packageAdapter;
    private TextView agreement;

    private PaymentView paymentView;
    private VipCenterNewUserView vipCenterNewUserView;
    private VipBuyView vipBuyView;
    private RecyclerView gift_service;
    private GiftServiceAdapter giftServiceAdapter;
    /**
     * Level shown on the current banner page. Only the full branch of reSetView sets it, and the
     * package click handler and the rights button read it; the rights button does nothing while it
     * is null.
     */
    private VipInfoBean checkedVipInfoBean; //选中的会员信息哪个tab
    private View mAttachView;
    /**
     * Currency id sent with the level and payment-method requests; it starts as CNY and is
     * replaced by the popup selection.
     */
    private String moneyUnitId = "CNY";
    /**
     * Levels from the level-type 1 request, the personal tab; they occupy the first positions of
     * vipInfoBeans.
     */
    private List<VipInfoBean> vipInfoBeans1;
    /**
     * Levels from the level-type 2 request, the company tab; they are placed after the personal
     * ones.
     */
    private List<VipInfoBean> vipInfoBeans2;
    /**
     * Combined list behind the banner pages, rebuilt by setBanner; the page callback indexes it by
     * the selected position.
     */
    private List<VipInfoBean> vipInfoBeans;
    /**
     * Currency code shown in the currency label, kept apart from the id although both start as
     * CNY.
     */
    private String moneyUnitFlag = "CNY";
    /**
     * Currency name wrapped in full-width parentheses; it stays null until the user picks a
     * currency in the popup.
     */
    private String currencyName;

    public static VipCenterNormalFragment newInstance() {
        return new VipCenterNormalFragment();
    }

    @Override
    public int getContentView() {
        return R.layout.fragment_vip_center_normal;
    }

    @Override
    public void initView() {
        // The status bar is made transparent, so both top bars are padded by its height to keep
        // their content below it. font_top_view starts fully transparent and the scroll listener
        // fades it in over top_view.
        BarUtils.transparentStatusBar(mActivity);
        top_view = view.findViewById(R.id.top_view);
        font_top_view = view.findViewById(R.id.font_top_view);
        font_top_view.setAlpha(0);
        top_view.setPadding(0, BarUtils.getStatusBarHeight(), 0, 0);
        font_top_view.setPadding(0, BarUtils.getStatusBarHeight(), 0, 0);

        top_view.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity.onBackPressed();
            }
        });
        font_top_view.setBackListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mActivity.onBackPressed();
            }
        });
        nestedScrollView = view.findViewById(R.id.nestedScrollView);
        banner = view.findViewById(R.id.banner);

        personal = view.findViewById(R.id.personal);
        personal.setOnClickListener(this);
        company = view.findViewById(R.id.company);
        company.setOnClickListener(this);
        s_title = view.findViewById(R.id.s_vip_title);
        g_title = view.findViewById(R.id.g_vip_title);

        view.findViewById(R.id.submit).setOnClickListener(this);
        view.findViewById(R.id.see_rights).setOnClickListener(this);

        right_recycleview = view.findViewById(R.id.right_recycleview);
        // Two-row horizontal grid. Its adapter is not set here; reSetView swaps it between the
        // personal and company adapters.
        right_recycleview.setLayoutManager(new GridLayoutManager(mActivity, 2, GridLayoutManager.HORIZONTAL, false));
        sVipAdapter = new RightsSVipAdapter();
        gVipAdapter = new RightsGVipAdapter();


        package_recycleview = view.findViewById(R.id.package_recycleview);
        package_recycleview.setLayoutManager(new LinearLayoutManager(mActivity, RecyclerView.HORIZONTAL, false));
        packageAdapter = new RightsPackageAdapter();
        package_recycleview.setAdapter(packageAdapter);

        agreement = view.findViewById(R.id.sign);
        // setAgreement appends to the text view, so it runs once here when the view is built.
        setAgreement();
        paymentView = view.findViewById(R.id.paymentView);
        // Loads payment methods for the current currency; reSetCurrency repeats this call after a
        // currency change.
        paymentView.getData(mActivity, moneyUnitId, "mo");
        vipCenterNewUserView = view.findViewById(R.id.vipCenterNewUserView);
        vipCenterNewUserView.getData(mActivity);

        vipBuyView = view.findViewById(R.id.vipBuyView);

        gift_service = view.findViewById(R.id.gift_service);
        gift_service.setLayoutManager(new LinearLayoutManager(mActivity, RecyclerView.VERTICAL, false));
        giftServiceAdapter = new GiftServiceAdapter();
        gift_service.setAdapter(giftServiceAdapter);

        mAttachView = view.findViewById(R.id.attachView);
        view.findViewById(R.id.currency_view).setOnClickListener(this);
        // The first label pairs the CNY code with the localized renminbi name; after a currency
        // change reSetCurrency writes the flag plus currencyName instead.
        setTextString(view, R.id.currency_tv, moneyUnitFlag + "(" + getString(R.string.renminbi) + ")");

    }

    /**
     * Runs after the popup sets moneyUnitId, moneyUnitFlag and currencyName. It updates the label
     * and reloads both level lists, which rebuilds the banner and resets the view to the first
     * personal level. It then reloads payment methods for the new currency.
     */
    public void reSetCurrency() {
        setTextString(view, R.id.currency_tv, moneyUnitFlag + currencyName);
        initData();
        paymentView.getData(mActivity, moneyUnitId, "mo");
    }

    private void setAgreement() {
        // Builds the regulations link: brown color, a tap handler, and italics unless the app
        // language is zh. Each span covers the whole string.
        SpannableString annualClause = new SpannableString(getString(R.string.membership_service_regulations));
        annualClause.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.brown)), 0, annualClause.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);//设置颜色
        annualClause.setSpan(new Clickable(agreementListener), 0, annualClause.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        if (!PrefUtils.getLanguage(mActivity).equals("zh")) {
            annualClause.setSpan(new StyleSpan(Typeface.ITALIC), 0, annualClause.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        // The parts are appended around the link, so any text already in the view stays in front
        // of them; each part is followed by a space.
        agreement.append(getString(R.string.read_carefully_before_buying));
        agreement.append(" ");
        agreement.append(annualClause);
        agreement.append(" ");
        agreement.append(getString(R.string.agree_following_agreements));
        agreement.append(" ");
        agreement.setClickable(true);
        // LinkMovementMethod is what routes taps to the ClickableSpan; without it the link would
        // not respond.
        agreement.setMovementMethod(LinkMovementMethod.getInstance());
        // A highlight color of 0 is transparent, so the tapped link gets no background color.
        agreement.setHighlightColor(0);
        // Returning true consumes long presses, so they never reach the text view's default
        // long-press handling.
        agreement.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });

    }

    /**
     * Opens the membership agreement. When RepeatJumpUtil.JumpTo returns false the tap is ignored.
     * Otherwise the agreement is fetched by its fixed key and shown in WebViewActivity with its
     * file path and title; a null reply opens nothing.
     */
    View.OnClickListener agreementListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (!RepeatJumpUtil.getSingleton().JumpTo(WebViewActivity.class.getName())) {
                return;
            }
            RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<SysAgreementBean>() {
                @Override
                public Observable<? extends BaseResult<? extends SysAgreementBean>> getObservable() {
                    RequestBody requestBody = BaseRequestParams.hashMapParam(RequestParamsUtils.getNormetoSysAgreement("CAF_AGREEMENT_MEMBERSHIP_AGREEMENT_CHN"));
                    return ApiUtils.getApiService().getNormetoSysAgreement(requestBody);
                }
            }, new RequestUtil.OnSuccessListener<SysAgreementBean>() {
                @Override
                public void onSuccess(BaseResult<? extends SysAgreementBean> result) {
                    SysAgreementBean sysAgreementBean = result.customData;
                    if (sysAgreementBean != null) {
                        WebViewActivity.invoke(sysAgreementBean.getFilePath(), sysAgreementBean.getTitle());
                    }
                }
            });
        }
    };


    /**
     * Span that forwards taps from a text range to a plain View.OnClickListener, here
     * agreementListener.
     */
    public class Clickable extends ClickableSpan implements View.OnClickListener {
        private final View.OnClickListener mListener;

        public Clickable(View.OnClickListener l) {
            mListener = l;
        }

        @Override
        public void onClick(View v) {
            mListener.onClick(v);
        }

        /**
         * Overrides the default link drawing without calling super, so neither the underline nor
         * the link color is applied; the color comes from the ForegroundColorSpan set in
         * setAgreement.
         */
        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setUnderlineText(false); // 去掉下划线
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The code treats banner item indices as one higher than positions in vipInfoBeans, so
            // item 1 is the first personal level.
            case R.id.personal:
                banner.setCurrentItem(1);
                break;
            case R.id.company:
                // The first company page sits after all personal levels, so with three personal
                // levels this selects item 4. Nothing happens while the company list is missing or
                // empty.
                if (vipInfoBeans2 != null && vipInfoBeans2.size() > 0)
                    banner.setCurrentItem(vipInfoBeans1.size() + 1);
                break;
            case R.id.see_rights:
                // Opens the benefits page for the level shown; the tap is ignored until reSetView
                // has stored one.
                if (checkedVipInfoBean != null)
                    VIPBenefitsActivity.invoke(checkedVipInfoBean.getLevelId());
                break;
            case R.id.currency_view:
                changeCurrency();
                break;
        }
    }

    @Override
    public void initListener() {
        //获取滑动的距离
        nestedScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Fades the front bar in over its own height. With a bottom edge at 200 px,
                // scrollY 50 gives alpha 0.25, and anything beyond 200 gives full opacity.
                int topHeight = font_top_view.getBottom();
                if (scrollY <= topHeight) {
                    font_top_view.setAlpha((float) scrollY / (float) topHeight);
                } else {
                    font_top_view.setAlpha(1);
                }
            }
        });

        banner.addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // position is used directly as an index into vipInfoBeans, the same list setBanner
                // built the pages from.
                reSetView(vipInfoBeans.get(position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        packageAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Marks the tapped package and stores its index in the adapter. In package mode,
                // reSetView reads that index to price the order and pick the gift list.
                packageAdapter.getData().get(position).setSelect(true);
                packageAdapter.setmPosition(position);
                packageAdapter.notifyDataSetChanged();
                reSetView(checkedVipInfoBean, true);
            }
        });
        vipBuyView.setClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // -1 means no payment method is chosen, so the tap is ignored.
                if (paymentView.getCheckedId() == -1) {
                    return;
                }
                // Method 7 first runs momoPay and places the order only once its listener delivers
                // data, which is passed on as the partyId string. Every other method orders at
                // once with a null partyId.
                if (paymentView.getCheckedId() == 7) {
                    PayHelper.getInstance().momoPay(mActivity);
                    PayHelper.getInstance().setDataListener(new DataListener() {
                        @Override
                        public void resultData(Object data) {
                            paymentVip((String) data);
                        }
                    });
                } else {
                    paymentVip(null);
                }

            }
        });
    }

    @Override
    public void initData() {
        // Two independent requests load level type 1 (personal) and type 2 (company) for the
        // current currency and user, and they may finish in either order.
        RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<List<VipInfoBean>>() {
            @Override
            public Observable<? extends BaseResult<? extends List<VipInfoBean>>> getObservable() {
                RequestBody requestBody = BaseRequestParams.hashMapParam(RequestParamsUtils.findMemberLevel(1, moneyUnitId, LoginInfoUtil.getUid()));
                return ApiUtils.getApiService().findMemberLevel_new(requestBody);
            }
        }, new RequestUtil.OnSuccessListener<List<VipInfoBean>>() {
            @Override
            public void onSuccess(BaseResult<? extends List<VipInfoBean>> result) {
                vipInfoBeans1 = result.customData;
                // setBanner rebuilds from whatever lists have arrived so far, and the view is then
                // set to the first personal level.
                setBanner();
                reSetView(vipInfoBeans1.get(0));
            }
        });

        RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<List<VipInfoBean>>() {
            @Override
            public Observable<? extends BaseResult<? extends List<VipInfoBean>>> getObservable() {
                RequestBody requestBody = BaseRequestParams.hashMapParam(RequestParamsUtils.findMemberLevel(2, moneyUnitId, LoginInfoUtil.getUid()));
                return ApiUtils.getApiService().findMemberLevel_new(requestBody);
            }
        }, new RequestUtil.OnSuccessListener<List<VipInfoBean>>() {
            @Override
            public void onSuccess(BaseResult<? extends List<VipInfoBean>> result) {
                vipInfoBeans2 = result.customData;
                // Only the banner is rebuilt here; the shown level is left to the personal reply
                // and to later page changes.
                setBanner();
            }
        });

    }

    /**
     * Full refresh for a newly shown level, as opposed to a package change within the same level.
     */
    public void reSetView(VipInfoBean vipInfoBean) {
        reSetView(vipInfoBean, false);
    }


    /**
     * Merges personal then company levels into vipInfoBeans, so the page order stays the same
     * whichever reply came first. It builds one banner page per level from the user's pet name and
     * the level's background, icon and color.
     */
    public void setBanner() {
        if (vipInfoBeans == null) {
            vipInfoBeans = new ArrayList<>();
        }
        vipInfoBeans.clear();
        if (vipInfoBeans1 != null) {
            vipInfoBeans.addAll(vipInfoBeans1);
        }
        if (vipInfoBeans2 != null) {
            vipInfoBeans.addAll(vipInfoBeans2);
        }
        List<BannerDataBean> bannerDataBeanList = new ArrayList<>();
        for (VipInfoBean vipInfoBean : vipInfoBeans) {
            BannerDataBean bannerDataBean = new BannerDataBean();
            bannerDataBean.setLevelBackground(vipInfoBean.getLevelBackground());
            bannerDataBean.setName(LoginInfoUtil.getPetName());
            bannerDataBean.setTypeIcon(vipInfoBean.getLevelPath());
            bannerDataBean.setLevelColor(vipInfoBean.getLevelColor());
            bannerDataBeanList.add(bannerDataBean);
        }
        BannerVipCenterAdapter bannerDataBeanAdapter = new BannerVipCenterAdapter(mActivity, bannerDataBeanList, false);
        // A new adapter is set on every call, using the MZ gallery style with arguments 15 and
        // 0.9. Auto-looping is off, so pages change only when swiped or selected.
        banner.addBannerLifecycleObserver(this)
                .setAdapter(bannerDataBeanAdapter)
                .setBannerGalleryMZ(15, 0.9f)
                .isAutoLoop(false);
    }




    /**
     * Shows the gifts of the package at the adapter's selected index and puts that package's
     * dayNum into the gift title. It does nothing while the package list is empty.
     */
    public void reSetGiftService() {
        if (packageAdapter.getData() == null || packageAdapter.getData().size() == 0)
            return;
        setTextString(view, R.id.gift_title, getString(R.string.free_package) + " (" + String.format(getContext().getString(R.string.piece_months),
                "" + packageAdapter.getData().get(packageAdapter.getmPosition()).getDayNum()) + ")");
        VipInfoBean.MemberPriceVOListDTO data = packageAdapter.getData().get(packageAdapter.getmPosition());
        giftServiceAdapter.setList(data.getMemberSendVOList());
    }

    /**
     * With isPackage true it only reprices: it reads the package at the adapter's selected index
     * from the given level, then refreshes the buy bar and gifts. Otherwise it switches the tab
     * state and titles by level type, with 1 as personal and any other value as company. It then
     * swaps the rights adapter, stores the level, selects the first package and prices the order
     * from it.
     */
    public void reSetView(VipInfoBean vipInfoBean, boolean isPackage) {
        if (isPackage) {
            VipInfoBean.MemberPriceVOListDTO data = vipInfoBean.getMemberPriceVOList().get(packageAdapter.getmPosition());
            vipBuyView.setTotalMoneyByVip(mActivity, data.getMemberLevelId(), data.getPriceId(), data.getPrice().doubleValue(), data.getMoneyUnitId());
            reSetGiftService();
            return;
        }
        if (vipInfoBean.getLevelType() == 1) { //个人
            s_title.setText(vipInfoBean.getLevelName());
            personal.setChecked(true);
            company.setChecked(false);
            s_title.setVisibility(View.VISIBLE);
            g_title.setVisibility(View.GONE);
            right_recycleview.setAdapter(sVipAdapter);
            sVipAdapter.setLevelColor(vipInfoBean.getLevelColor());
            sVipAdapter.setList(vipInfoBean.getMemberCorporateRightsVOList());
        } else { //企业
            personal.setChecked(false);
            company.setChecked(true);
            s_title.setVisibility(View.GONE);
            g_title.setVisibility(View.VISIBLE);
            g_title.setText(vipInfoBean.getLevelName());
            right_recycleview.setAdapter(gVipAdapter);
            gVipAdapter.setLevelColor(vipInfoBean.getLevelColor());
            gVipAdapter.setList(vipInfoBean.getMemberCorporateRightsVOList());

        }
        checkedVipInfoBean = vipInfoBean;
        packageAdapter.setLevelColor(vipInfoBean.getLevelColor());
        // The position is reset before setList so the new level's first package is the selected
        // one, and both reSetGiftService and the price lookup below read index 0.
        packageAdapter.setmPosition(0);
        packageAdapter.setList(vipInfoBean.getMemberPriceVOList());
        package_recycleview.scrollToPosition(0);
        reSetGiftService();

        vipBuyView.setSubmitBgColor(vipInfoBean.getLevelColor());
        // Price, price id and currency id all come from the selected package, so the buy bar
        // follows that package's currency.
        VipInfoBean.MemberPriceVOListDTO data = vipInfoBean.getMemberPriceVOList().get(packageAdapter.getmPosition());
        vipBuyView.setTotalMoneyByVip(mActivity, data.getMemberLevelId(), data.getPriceId(), data.getPrice().doubleValue(), data.getMoneyUnitId());

    }

    //切换货币
    private void changeCurrency() {
        // Fetches the currency list for the current language and shows it in a popup.
        RequestUtil.request(mActivity, false, false,
                () -> getMoneyUnitObservable(), result -> this.onCurrencyResult(result));

    }

    private static Observable getMoneyUnitObservable() {
        RequestBody requestBody = BaseRequestParams.hashMapParam(RequestParamsUtils.moneyUnit(LanguageInfo.getLanguageId()));
        return ApiUtils.getApiService().paymentMoneyUnit(requestBody);
    }

    /**
     * Takes a raw BaseResult because getMoneyUnitObservable returns a raw Observable, so
     * customData is cast to the currency list. A null list shows no popup.
     */
    private void onCurrencyResult(BaseResult result) {
        List<LandDealTagsBean> landDealTagsBeans = (List<LandDealTagsBean>) result.customData;
        if (landDealTagsBeans != null) {
            XPopup.Builder builder = new XPopup.Builder(mActivity);
            // The popup is placed below the attach view, centered horizontally, without a dimmed
            // background.
            builder.atView(mAttachView);
            builder.isCenterHorizontal(true);
            builder.hasShadowBg(false);
            builder.popupPosition(PopupPosition.Bottom);
            BasePopupView popupView = new SelectCoinPopup(mActivity, landDealTagsBeans);
            builder.asCustom(popupView);
            ((SelectCoinPopup) popupView.show()).setSelectCoinListener(new SelectCoinPopup.SelectCoinListener() {
                @Override
                public void select(String moneyId, String moneyFlag, int position) {
                    moneyUnitId = moneyId;
                    moneyUnitFlag = moneyFlag;
                    // The chosen name is looked up by the position the popup reports.
                    currencyName = "（" + landDealTagsBeans.get(position).getName() + "）";
                    reSetCurrency();
                }
            });
        }
    }

    /**
     * Places the order with the user id, the buy bar's price and coupon ids, the selected payment
     * method and partyId, which is non-null only for method 7. It then hands the returned order to
     * the matching payment call.
     */
    private void paymentVip(String partyId) {
        RequestUtil.request(mActivity, true, false, new RequestUtil.ObservableProvider<AliPayBean>() {
            @Override
            public Observable<? extends BaseResult<? extends AliPayBean>> getObservable() {
                RequestBody requestBody = BaseRequestParams.hashMapParam(
                        RequestParamsUtils.buyMember(LoginInfoUtil.getUid(), vipBuyView.getVipPriceId(), 1, vipBuyView.getCouponId(), paymentView.getCheckedId(), partyId));
                return ApiUtils.getApiService().buyMember(requestBody);
            }
        }, new RequestUtil.OnSuccessListener<AliPayBean>() {
            @Override
            public void onSuccess(BaseResult<? extends AliPayBean> result) {
                AliPayBean aliPayBean = result.customData;
                if (aliPayBean != null)
                    switch (paymentView.getCheckedId()) {
                        case 1:
                            PayHelper.getInstance().AliPay(mActivity, aliPayBean);
                            // PaySuccessActivity gets a last argument of 0 on success and 1 on
                            // failure, and case 7 follows the same convention.
                            PayHelper.getInstance().setIPayListener(new PayHelper.IPayListener() {
                                @Override
                                public void onSuccess(String resultInfo) {
                                    PaySuccessActivity.invoke(getString(R.string.congratulations_your_order_successfully_paid), 0, 0);
                                }

                                @Override
                                public void onFail() {
                                    PaySuccessActivity.invoke(getString(R.string.payment_exception), 0, 1);
                                }
                            });
                            break;
                        case 2:
                            // The order number is stored under WX_ORDER_ID through SPUtils before
                            // WexPay is called.
                            SPUtils.getInstance().put("WX_ORDER_ID", aliPayBean.getOutTradeNo());
                            PayHelper.getInstance().WexPay(aliPayBean.getWxmap(), mActivity, null);
                            break;
                        case 3:
                            // The client id from the payment view is passed to PayPal together
                            // with the order.
                            String tokenStr = paymentView.getClientId();
                            PayHelper.getInstance().PayPal(mActivity, aliPayBean, tokenStr, 0);
                            break;
                        case 7:
                            // For method 7 the reply itself carries the result: 1 opens the
                            // success page and any other value opens the failure page, both
                            // showing the server's description.
                            if (aliPayBean.getRequestToPayResult() == 1)
                                PaySuccessActivity.invoke(aliPayBean.getRequestToPayResultDesc(), 0, 0);
                            else
                                PaySuccessActivity.invoke(aliPayBean.getRequestToPayResultDesc(), 0, 1);
                            break;
                    }
            }
        });
    }
}

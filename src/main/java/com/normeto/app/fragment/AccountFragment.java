/*
 * Builds the account screen: a header that fades in on scroll, the avatar and name, membership
 * status, a horizontal VIP perk strip, a two-row menu grid, a tool strip, a help section and an ad
 * slot that shows either an image or a video player. initView finds the views and fills the fixed
 * lists, initListener ties the header fade to scrolling, and every onResume refetches the ad and
 * the profile. The profile result is kept in mMineInfoBean, which the lijikaitong button, the sea
 * waybill entry and the company entry read later. The verification entries fetch account details
 * on each tap and choose between a results screen and a form by audit status.
 */
package com.normeto.app.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.Jzvd;

import com.blankj.utilcode.util.ActivityUtils;
import com.bumptech.glide.Glide;
import com.normeto.app.R;
import com.normeto.app.activity.EditFocusCountryActivity;
import com.normeto.app.activity.MeCodeActivity;
import com.normeto.app.activity.MeCouponActivity;
import com.normeto.app.activity.PersonalInfoActivity;
import com.normeto.app.activity.SeaWaybillWebViewActivity;
import com.normeto.app.activity.VipServiceActivity;
import com.normeto.app.adapter.AccountAdapter;
import com.normeto.app.adapter.AccountHelpAdapter;
import com.normeto.app.adapter.AccountUtilAdapter;
import com.normeto.app.adapter.AccountVipAdapter;
import com.normeto.app.authentication.activity.CompanyVerActivity;
import com.normeto.app.authentication.activity.PersonalVerActivity;
import com.normeto.app.authentication.activity.VerResultsActivity;
import com.normeto.app.base.BaseRequestParams;
import com.normeto.app.express.activity.AirExpressActivity;
import com.normeto.app.help.activity.ServiceHelpActivity;
import com.normeto.app.help.activity.ServiceHelpDetailActivity;
import com.normeto.app.help.activity.ServiceHelpListActivity;
import com.normeto.app.help.adapter.ServiceHelpAdapter;
import com.normeto.app.http.ApiUtils;
import com.normeto.app.http.RequestParamsUtils;
import com.normeto.app.model.AccountInfoBean;
import com.normeto.app.model.AccountUtilBean;
import com.normeto.app.model.AccountVipBean;
import com.normeto.app.model.AdBean;
import com.normeto.app.model.AllModuleBean;
import com.normeto.app.model.HelpServiceBean;
import com.normeto.app.model.MainMeBean;
import com.normeto.app.model.MineInfoBean;
import com.normeto.app.utils.AdIntentUtil;
import com.normeto.app.utils.ClickProxy;
import com.normeto.app.utils.GlideUtil;
import com.normeto.app.utils.RequestUtil;
import com.normeto.app.utils.SystemUtil;
import com.normeto.app.utils.TimeUtils;
import com.normeto.app.view.AccountItemView;
import com.normeto.app.view.JzvdStd_circulate;
import com.normeto.app.view.MeTopView;
import com.normeto.app.vip.activity.MyAssetsActivity;
import com.normeto.app.vip.activity.PurchaseMemberActivity;
import com.normeto.app.vip.activity.VipCenterConsumeActivity;
import com.normeto.app.vip.activity.VipNewCenterActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.seldenex.android.module_library.app.BaseFragment;
import com.seldenex.android.module_library.model.BaseResult;
import com.seldenex.android.module_library.util.LoginInfoUtil;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

import okhttp3.RequestBody;

/**
 * Each list section is an AccountItemView given a layout manager and an adapter. Taps on plain
 * views go through onClick by view id, while list rows carry method references to the static or
 * instance open* methods.
 */
public class AccountFragment extends BaseFragment implements View.OnClickListener {
    private RoundedImageView avatar;
    private MeTopView meTopView;
    private MeTopView fontMeTopView;
    private TextView name;
    /**
     * Host rows for the VIP perks, the menu grid, the tool strip and the help tags, filled by
     * setVipCenter, setMenu, setUtil and setHelpCenter from initView.
     */
    private AccountItemView vipCenter;
    private AccountItemView menu;
    private AccountItemView util;
    private AccountItemView helpCenter;
    /**
     * Null until loadInfoData succeeds. The "lijikaitong" button, openSeaWaybill and
     * openPersonalVerOrAccount do nothing when tapped before the first successful load.
     */
    private MineInfoBean mMineInfoBean;
    private NestedScrollView nestScrollView;
    private ImageView ic_vip_icon;
    private TextView vip_content;
    private LinearLayout vipCenter_view;
    /**
     * com_pic and jzvdStd share the ad slot; for image and video ads, handleAd makes one visible
     * and hides the other.
     */
    private ImageView com_pic;
    private JzvdStd_circulate jzvdStd;
    /**
     * Receives the help questions from setBroadcast, which replaces its adapter on every non-empty
     * result.
     */
    private RecyclerView mHelp_recyclerView;

    public AccountFragment() {
    }

    /**
     * Takes no arguments, so the fragment needs no bundle.
     */
    public static AccountFragment newInstance() {
        AccountFragment fragment = new AccountFragment();
        return fragment;
    }

    @Override
    public void initView() {
        // The status bar is made transparent, so both header views are padded below by its height
        // to keep their content from sitting under it.
        com.blankj.utilcode.util.BarUtils.transparentStatusBar(this.mActivity);
        MeTopView meTopView = (MeTopView) this.view.findViewById(R.id.meTopView);
        this.meTopView = meTopView;
        // fontMeTopView is the copy that fades in over meTopView as the page scrolls; see
        // initListener.
        this.fontMeTopView = (MeTopView) this.view.findViewById(R.id.fontMeTopView);
        this.meTopView.setPadding(0, com.blankj.utilcode.util.BarUtils.getStatusBarHeight(), 0, 0);
        this.fontMeTopView.setPadding(0, com.blankj.utilcode.util.BarUtils.getStatusBarHeight(), 0, 0);
        this.avatar = (RoundedImageView) this.view.findViewById(R.id.avatar);
        // The avatar goes through ClickProxy wrapping this fragment, while the other buttons
        // register the fragment directly; both paths end in onClick.
        this.avatar.setOnClickListener(new ClickProxy(this));
        this.name = (TextView) this.view.findViewById(R.id.name);
        this.vipCenter = (AccountItemView) this.view.findViewById(R.id.vipCenter);
        LinearLayout linearLayout = (LinearLayout) this.view.findViewById(R.id.vipCenter_view);
        this.vipCenter_view = linearLayout;
        linearLayout.setOnClickListener(this);
        this.menu = (AccountItemView) this.view.findViewById(R.id.menu);
        this.util = (AccountItemView) this.view.findViewById(R.id.util);
        this.helpCenter = (AccountItemView) this.view.findViewById(R.id.helpCenter);
        // These four calls use the four AccountItemView fields found just above, so they must stay
        // after those lookups.
        setVipCenter();
        setMenu();
        setUtil();
        setHelpCenter();
        this.com_pic = (ImageView) this.view.findViewById(R.id.com_pic);
        this.jzvdStd = (JzvdStd_circulate) this.view.findViewById(R.id.jz_video);
        this.nestScrollView = (NestedScrollView) this.view.findViewById(R.id.nestScrollView);
        this.ic_vip_icon = (ImageView) this.view.findViewById(R.id.ic_vip_icon);
        this.vip_content = (TextView) this.view.findViewById(R.id.vip_content);
        // The lijikaitong, service, bill and assets views all share onClick, which tells them
        // apart by id.
        this.view.findViewById(R.id.lijikaitong).setOnClickListener(this);
        this.view.findViewById(R.id.service_view).setOnClickListener(this);
        this.view.findViewById(R.id.bill_view).setOnClickListener(this);
        this.view.findViewById(R.id.assets_view).setOnClickListener(this);
        this.mHelp_recyclerView = (RecyclerView) this.view.findViewById(R.id.help_recyclerView);
    }

    @Override
    public int getContentView() {
        return R.layout.fragment_account;
    }

    @Override
    public void initListener() {
        super.initListener();
        // Fades the front header in with scroll depth until the scroll passes the bottom edge of
        // meTopView, then keeps it fully opaque.
        this.nestScrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView nestedScrollView, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                int bottom = AccountFragment.this.meTopView.getBottom();
                if (scrollY <= bottom) {
                    // For example, with the meTopView bottom at 300 px, scrollY 150 gives alpha
                    // 150/300 = 0.5 and scrollY 0 gives 0; the float cast stops the division from
                    // truncating to 0.
                    AccountFragment.this.fontMeTopView.setAlpha((float) scrollY / bottom);
                } else {
                    AccountFragment.this.fontMeTopView.setAlpha(1.0f);
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Any id not listed falls to default and does nothing.
        switch (view.getId()) {
            case R.id.assets_view:
                ActivityUtils.startActivity(MyAssetsActivity.class);
                return;
            case R.id.avatar:
                PersonalInfoActivity.invoke();
                return;
            case R.id.bill_view:
                startActivity(new Intent(this.mActivity, VipCenterConsumeActivity.class));
                return;
            case R.id.lijikaitong:
                // Before the first successful profile load there is no member level to branch on,
                // so the tap is ignored.
                if (this.mMineInfoBean == null) {
                    return;
                }
                // Member level "0" opens the VIP center; any other level opens the purchase screen
                // with "CNY" as its argument.
                if (this.mMineInfoBean.getMemberLevelId().equals("0")) {
                    ActivityUtils.startActivity(VipNewCenterActivity.class);
                    return;
                } else {
                    PurchaseMemberActivity.invoke("CNY");
                    return;
                }
            case R.id.service_view:
                ActivityUtils.startActivity(VipServiceActivity.class);
                return;
            case R.id.vipCenter_view:
                ActivityUtils.startActivity(VipNewCenterActivity.class);
                return;
            default:
                return;
        }
    }

    @Override
    public void initData() {
    }

    /**
     * Both requests run on every resume, so the ad and profile views are refetched each time the
     * screen comes back to the foreground.
     */
    @Override
    public void onResume() {
        super.onResume();
        getAd();
        loadInfoData();
    }

    /**
     * Null or empty input returns early and keeps whatever adapter the list already had.
     */
    public void setBroadcast(List<HelpServiceBean.HelpServiceListDTO> list) {
        if (list == null || list.size() == 0) {
            return;
        }
        // Shows at most the first five questions: with eight, items 0 to 4 are shown. subList is a
        // view over the passed list, not a copy.
        List<HelpServiceBean.HelpServiceListDTO> subList = list.subList(0, Math.min(list.size(), 5));
        // A new adapter is made on every call, so each result replaces the previous adapter and
        // its click listener.
        ServiceHelpAdapter serviceHelpAdapter = new ServiceHelpAdapter(false);
        this.mHelp_recyclerView.setAdapter(serviceHelpAdapter);
        serviceHelpAdapter.setList(subList);
        serviceHelpAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The tapped item is read back from the adapter's own data, so the position
                // indexes the trimmed list.
                ServiceHelpDetailActivity.invoke(((HelpServiceBean.HelpServiceListDTO) adapter.getData().get(position)));
            }
        });
    }

    public void setHelpCenter() {
        // The row's see-more action opens the full help screen.
        this.helpCenter.setViewSeeListener(AccountFragment::openServiceHelp);
        AccountHelpAdapter accountHelpAdapter = new AccountHelpAdapter();
        accountHelpAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                ServiceHelpListActivity.invoke((AllModuleBean) adapter.getData().get(position));
            }
        });
        // Orientation 0 is RecyclerView.HORIZONTAL, so the tags scroll sideways. The adapter is
        // set before its data arrives and stays empty until the tag request succeeds.
        this.helpCenter.setRecyclerView(new LinearLayoutManager(this.mActivity, 0, false), accountHelpAdapter);
        // The first request loads help tags; a null or empty list leaves the strip empty.
        RequestUtil.request(this.mActivity, false, false, new RequestUtil.ObservableProvider<List<AllModuleBean>>() {
            @Override
            public Observable<? extends BaseResult<? extends List<AllModuleBean>>> getObservable() {
                RequestBody requestBody = BaseRequestParams.hashMapParam(RequestParamsUtils.getHelpAndServiceTag());
                return ApiUtils.getApiService().getHelpAndServiceTag(requestBody);
            }
        }, new RequestUtil.OnSuccessListener<List<AllModuleBean>>() {
            @Override
            public void onSuccess(BaseResult<? extends List<AllModuleBean>> baseResult) {
                List<AllModuleBean> list = baseResult.customData;
                if (list == null || list.size() <= 0) {
                    return;
                }
                // Keeps at most four tags: ten results show the first four, and two results show
                // both.
                accountHelpAdapter.setList(list.subList(0, Math.min(4, list.size())));
            }
        });
        // The second request loads help questions and hands them to setBroadcast, which trims them
        // to five. It differs from the tag request only in the second flag passed to
        // RequestUtil.request.
        RequestUtil.request(this.mActivity, true, false, new RequestUtil.ObservableProvider<HelpServiceBean>() {
            @Override
            public Observable<? extends BaseResult<? extends HelpServiceBean>> getObservable() {
                RequestBody requestBody = BaseRequestParams.hashMapParam(RequestParamsUtils.getHelpAndServiceQuestion());
                return ApiUtils.getApiService().getHelpAndService(requestBody);
            }
        }, new RequestUtil.OnSuccessListener<HelpServiceBean>() {
            @Override
            public void onSuccess(BaseResult<? extends HelpServiceBean> baseResult) {
                HelpServiceBean helpServiceBean = baseResult.customData;
                if (helpServiceBean != null) {
                    // A null body skips setBroadcast, and the question list keeps its earlier
                    // content.
                    AccountFragment.this.setBroadcast(helpServiceBean.getHelpServiceList());
                }
            }
        });
    }

    public void setMenu() {
        // Two spans with horizontal orientation give two rows filled column by column, so the five
        // entries from getData1 take three columns.
        this.menu.setRecyclerView(new GridLayoutManager(this.mActivity, 2, 0, false), new AccountAdapter(getData1()));
    }

    public void setUtil() {
        // The four tools are fixed; each AccountUtilBean carries a label, an icon and a click
        // handler that takes the tapped View.
        AccountUtilAdapter accountUtilAdapter = new AccountUtilAdapter();
        this.util.setRecyclerView(new LinearLayoutManager(this.mActivity, 0, false), accountUtilAdapter);
        ArrayList arrayList = new ArrayList();
        arrayList.add(new AccountUtilBean(getString(R.string.air_express), R.mipmap.ic_kongzhongkuaidi, AccountFragment::openAirExpress));
        // The sea waybill entry is an instance reference because it reads mMineInfoBean; the other
        // three tools are static.
        arrayList.add(new AccountUtilBean(getString(R.string.marine_lcl), R.mipmap.ic_haiyunpingui, this::openSeaWaybill));
        arrayList.add(new AccountUtilBean(getString(R.string.redemption_code), R.mipmap.ic_duihuanma, AccountFragment::openMeCode));
        arrayList.add(new AccountUtilBean(getString(R.string.coupon), R.mipmap.ic_youhuiquan, AccountFragment::openMeCoupon));
        accountUtilAdapter.setList(arrayList);
    }

    public void setVipCenter() {
        // Three fixed perk tiles; every tile opens the same VIP center, whatever position is
        // tapped.
        AccountVipAdapter accountVipAdapter = new AccountVipAdapter();
        ArrayList arrayList = new ArrayList();
        arrayList.add(new AccountVipBean(R.mipmap.ic_account_vip_01, getString(R.string.vip_relate), getString(R.string.exclusive_privileges)));
        arrayList.add(new AccountVipBean(R.mipmap.ic_account_vip_02, getString(R.string.featured_products), getString(R.string.low_price_good)));
        arrayList.add(new AccountVipBean(R.mipmap.ic_account_vip_03, getString(R.string.free_package), getString(R.string.exclusive_gift)));
        accountVipAdapter.setList(arrayList);
        accountVipAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                ActivityUtils.startActivity(VipNewCenterActivity.class);
            }
        });
        this.vipCenter.setRecyclerView(new LinearLayoutManager(this.mActivity, 0, false), accountVipAdapter);
    }

    /**
     * The ad result is handed to handleAd.
     */
    private void getAd() {
        RequestUtil.request(this.mActivity, false, false, new RequestUtil.ObservableProvider<AdBean>() {
            @Override
            public Observable<? extends BaseResult<? extends AdBean>> getObservable() {
                // The only parameter is the string "systemMine", passed to
                // RequestParamsUtils.getAd.
                RequestBody requestBody = BaseRequestParams.hashMapParam(RequestParamsUtils.getAd("systemMine"));
                return ApiUtils.getApiService().getAd(requestBody);
            }
        }, this::handleAd);
    }

    /**
     * Renders only ads whose source is "adCompany"; any other source leaves the ad views as they
     * were. An empty result also leaves the ad views as they were.
     */
    public void handleAd(BaseResult baseResult) {
        // customData is read unchecked as an AdBean; a null body returns before any view changes.
        AdBean adBean = (AdBean) baseResult.customData;
        if (adBean == null) {
            return;
        }
        if (!adBean.getAdSource().equals("adCompany")) {
            return;
        }
        String adType = adBean.getAdType();
        // The type string is matched by its hash and then confirmed with equals: "adVideo" sets 0,
        // "adGif" 1, "adPic" 2, and any other type leaves -1.
        int iHashCode = adType.hashCode();
        int i10 = -1;
        if (iHashCode != -1160890856) {
            if (iHashCode != 92632225) {
                if (iHashCode == 92640871 && adType.equals("adPic")) {
                    i10 = 2;
                }
            } else if (adType.equals("adGif")) {
                i10 = 1;
            }
        } else if (adType.equals("adVideo")) {
            i10 = 0;
        }
        // With -1 neither branch runs, so the slot keeps its earlier visibility, but the click
        // listeners below are still replaced.
        if (i10 != 0) {
            if (i10 == 1 || i10 == 2) {
                // GIF and picture ads share the ImageView, and Glide animates a GIF as it loads.
                this.com_pic.setVisibility(View.VISIBLE);
                this.jzvdStd.setVisibility(View.GONE);
                // The placeholder and the error image are the same ad drawable, so a failed load
                // still shows it.
                Glide.with(getContext()).load(adBean.getAdUrl()).placeholder(R.mipmap.ic_ads).error(R.mipmap.ic_ads).into(this.com_pic);
            }
        } else {
            this.com_pic.setVisibility(View.GONE);
            this.jzvdStd.setVisibility(View.VISIBLE);
            // Video ads hide the image view, play the URL in the looping player and use the same
            // URL as the poster frame.
            Jzvd.setVideoImageDisplayType(Jzvd.VIDEO_IMAGE_DISPLAY_TYPE_FILL_SCROP);
            this.jzvdStd.setUp(adBean.getAdUrl(), "", 0);
            Glide.with(getContext()).load(adBean.getAdUrl()).centerCrop().into(this.jzvdStd.posterImageView);
            // Playback starts right after setUp and the poster load, without waiting for a tap.
            this.jzvdStd.startVideo();
        }
        // Both views get the same handler, so a tap on whichever is visible follows the ad's
        // invoke URL, and an empty or null URL makes the tap do nothing. Each listener captures
        // this adBean, so a later ad result replaces it.
        this.com_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String invokeUrl = adBean.getInvokeUrl();
                if (TextUtils.isEmpty(invokeUrl)) {
                    return;
                }
                AdIntentUtil.toRedirect(invokeUrl);
            }
        });
        this.jzvdStd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String invokeUrl = adBean.getInvokeUrl();
                if (TextUtils.isEmpty(invokeUrl)) {
                    return;
                }
                AdIntentUtil.toRedirect(invokeUrl);
            }
        });
    }

    /**
     * Fetches the profile for the uid from LoginInfoUtil; a null body leaves the field and all
     * views untouched.
     */
    private void loadInfoData() {
        RequestUtil.request(this.mActivity, false, false, new RequestUtil.ObservableProvider<MineInfoBean>() {
            @Override
            public Observable<? extends BaseResult<? extends MineInfoBean>> getObservable() {
                RequestBody requestBody = BaseRequestParams.hashMapParam(RequestParamsUtils.getMineInside(LoginInfoUtil.getUid()));
                return ApiUtils.getApiService().getMineInside(requestBody);
            }
        }, new RequestUtil.OnSuccessListener<MineInfoBean>() {
            @Override
            public void onSuccess(BaseResult<? extends MineInfoBean> baseResult) {
                MineInfoBean mineInfoBean = baseResult.customData;
                if (mineInfoBean != null) {
                    // Kept for onClick, openSeaWaybill and openPersonalVerOrAccount, which read it
                    // on later taps.
                    AccountFragment.this.mMineInfoBean = mineInfoBean;
                    // The account type is saved under the "authentication" key in the default
                    // SPUtils store, and the recruiting flag goes to LoginInfoUtil, so both
                    // outlast this fragment.
                    com.blankj.utilcode.util.SPUtils.getInstance().put("authentication", AccountFragment.this.mMineInfoBean.getAccountType());
                    LoginInfoUtil.setIsRecruiting(AccountFragment.this.mMineInfoBean.getIsRecruiting());
                    GlideUtil.setImageWithAvatarPlaceholder(AccountFragment.this.mActivity, AccountFragment.this.mMineInfoBean.getAvatarPath(), AccountFragment.this.avatar);
                    AccountFragment.this.name.setText(AccountFragment.this.mMineInfoBean.getPetName());
                    GlideUtil.setImageWithPicPlaceholder(AccountFragment.this.getContext(), AccountFragment.this.mMineInfoBean.getLevelPath(), AccountFragment.this.ic_vip_icon);
                    // Type 0 shows not certified, 1 shows personal user, and 2 or more shows
                    // business user; a negative type leaves the label as it was.
                    if (AccountFragment.this.mMineInfoBean.getAccountType() == 0) {
                        AccountFragment accountFragment = AccountFragment.this;
                        accountFragment.setTextString(accountFragment.view, R.id.certification, AccountFragment.this.getString(R.string.not_certified));
                    } else if (AccountFragment.this.mMineInfoBean.getAccountType() == 1) {
                        AccountFragment accountFragment2 = AccountFragment.this;
                        accountFragment2.setTextString(accountFragment2.view, R.id.certification, AccountFragment.this.getString(R.string.personal_user));
                    } else if (AccountFragment.this.mMineInfoBean.getAccountType() > 1) {
                        AccountFragment accountFragment3 = AccountFragment.this;
                        accountFragment3.setTextString(accountFragment3.view, R.id.certification, AccountFragment.this.getString(R.string.business_user));
                    }
                    // Level "0" shows the privileges text and the renew_open label, then returns
                    // so the expiry branch below is skipped.
                    if (AccountFragment.this.mMineInfoBean.getMemberLevelId().equals("0")) {
                        AccountFragment.this.vip_content.setText(AccountFragment.this.getString(R.string.more_privileges_members));
                        AccountFragment accountFragment4 = AccountFragment.this;
                        accountFragment4.setTextString(accountFragment4.view, R.id.lijikaitong, AccountFragment.this.getString(R.string.renew_open));
                        return;
                    }
                    // Any other level shows the expiry time, formatted by
                    // TimeUtils.getYMDByString, and the renew_now label.
                    AccountFragment.this.vip_content.setText(TimeUtils.getYMDByString(AccountFragment.this.mMineInfoBean.getExpiryTime()));
                    AccountFragment accountFragment5 = AccountFragment.this;
                    accountFragment5.setTextString(accountFragment5.view, R.id.lijikaitong, AccountFragment.this.getString(R.string.renew_now));
                }
            }
        });
    }

    /**
     * Builds the enterprise-info request for the logged-in uid. The raw Observable it returns is
     * handed back unchecked by the typed provider in openPersonalVerOrAccount.
     */
    public static Observable getEntInfoObservable() {
        RequestBody requestBody = BaseRequestParams.hashMapParam(RequestParamsUtils.getEntInfo(LoginInfoUtil.getUid()));
        return ApiUtils.getApiService().getEntInfo(requestBody);
    }

    /**
     * The same as getEntInfoObservable but for user info; openPersonalVerification uses it.
     */
    public static Observable getUserInfoObservable() {
        RequestBody requestBody = BaseRequestParams.hashMapParam(RequestParamsUtils.getUserInfo(LoginInfoUtil.getUid()));
        return ApiUtils.getApiService().getUserInfo(requestBody);
    }

    /**
     * Entries appear in the grid in list order, and each carries an icon, a label and a click
     * handler.
     */
    private List<MainMeBean> getData1() {
        ArrayList arrayList = new ArrayList();
        arrayList.add(new MainMeBean(R.mipmap.ic_guanzhuguojia, getString(R.string.country_concern), AccountFragment::openFocusCountry));
        arrayList.add(new MainMeBean(R.mipmap.ic_qiyerenzheng, getString(R.string.company_attest), this::openPersonalVerOrAccount));
        arrayList.add(new MainMeBean(R.mipmap.ic_guznzhuhangye, getString(R.string.me_trade), AccountFragment::openFocusIndustry));
        arrayList.add(new MainMeBean(R.mipmap.ic_guznzhuhangye, getString(R.string.me_trade), view -> openFocusIndustryItem(view)));
        arrayList.add(new MainMeBean(R.mipmap.gerenrenzheng, getString(R.string.certified_self), this::openPersonalVerification));
        return arrayList;
    }

    /**
     * Proceeds only when SystemUtil.isFastClick() returns true. It passes 1 to
     * EditFocusCountryActivity.invoke, while the industry entries pass 2.
     */
    private static void openFocusCountry(View view) {
        if (!SystemUtil.isFastClick()) {
            return;
        }
        EditFocusCountryActivity.invoke(1);
    }

    /**
     * Unlike the country, tool and company handlers, this one opens the screen without the
     * isFastClick gate.
     */
    private static void openFocusIndustry(View view) {
        EditFocusCountryActivity.invoke(2);
    }

    private static void openFocusIndustryItem(View view) {
        EditFocusCountryActivity.invoke(2);
    }

    /**
     * Opens the full help screen with no extra data.
     */
    private static void openServiceHelp(View view) {
        ActivityUtils.startActivity(ServiceHelpActivity.class);
    }

    /**
     * The same isFastClick gate as openFocusCountry applies here and in openMeCode and
     * openMeCoupon.
     */
    private static void openAirExpress(View view) {
        if (!SystemUtil.isFastClick()) {
            return;
        }
        ActivityUtils.startActivity(AirExpressActivity.class);
    }

    private static void openMeCode(View view) {
        if (!SystemUtil.isFastClick()) {
            return;
        }
        ActivityUtils.startActivity(MeCodeActivity.class);
    }

    private static void openMeCoupon(View view) {
        if (!SystemUtil.isFastClick()) {
            return;
        }
        ActivityUtils.startActivity(MeCouponActivity.class);
    }

    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        // Returns the empty extras object, so view models created through the default factory here
        // receive no creation extras.
        return CreationExtras.Empty.INSTANCE;
    }

    private void openPersonalVerification(View view) {
        // Each tap sends a fresh user-info request, and a null body does nothing.
        RequestUtil.request(this.mActivity, false, false, new RequestUtil.ObservableProvider<AccountInfoBean>() {
            @Override
            public Observable<? extends BaseResult<? extends AccountInfoBean>> getObservable() {
                return getUserInfoObservable();
            }
        }, new RequestUtil.OnSuccessListener<AccountInfoBean>() {
            @Override
            public void onSuccess(BaseResult<? extends AccountInfoBean> baseResult) {
                AccountInfoBean accountInfoBean = baseResult.customData;
                if (accountInfoBean != null) {
                    // Audit status 3 opens the personal verification form; any other status opens
                    // the results screen with the fetched account and true.
                    if (accountInfoBean.getIsAudited().intValue() != 3) {
                        VerResultsActivity.invoke(accountInfoBean, true);
                    } else {
                        AccountFragment.this.startActivity(new Intent(AccountFragment.this.mActivity, PersonalVerActivity.class));
                    }
                }
            }
        });
    }

    private void openSeaWaybill(View view) {
        if (!SystemUtil.isFastClick()) {
            return;
        }
        // Does nothing until a profile with a non-empty sea transport URL has loaded; that URL is
        // then passed to the web view screen.
        if (this.mMineInfoBean == null || TextUtils.isEmpty(this.mMineInfoBean.getSeaTransportUrl())) {
            return;
        }
        SeaWaybillWebViewActivity.invoke(this.mMineInfoBean.getSeaTransportUrl());
    }

    private void openPersonalVerOrAccount(View view) {
        if (!SystemUtil.isFastClick()) {
            return;
        }
        if (this.mMineInfoBean == null) {
            return;
        }
        // Account type 0 skips the request and opens the results screen with no account data; any
        // other type fetches enterprise info first.
        if (this.mMineInfoBean.getAccountType() == 0) {
            VerResultsActivity.invoke(null, false, true);
        } else {
            RequestUtil.request(this.mActivity, false, false, new RequestUtil.ObservableProvider<AccountInfoBean>() {
                @Override
                public Observable<? extends BaseResult<? extends AccountInfoBean>> getObservable() {
                    return getEntInfoObservable();
                }
            }, new RequestUtil.OnSuccessListener<AccountInfoBean>() {
                @Override
                public void onSuccess(BaseResult<? extends AccountInfoBean> baseResult) {
                    AccountInfoBean accountInfoBean = baseResult.customData;
                    if (accountInfoBean != null) {
                        // Mirrors openPersonalVerification with enterprise data: status 3 opens
                        // the company verification form, and anything else opens the results
                        // screen with false.
                        if (accountInfoBean.getIsAudited().intValue() != 3) {
                            VerResultsActivity.invoke(accountInfoBean, false);
                        } else {
                            AccountFragment.this.startActivity(new Intent(AccountFragment.this.mActivity, CompanyVerActivity.class));
                        }
                    }
                }
            });
        }
    }

    // Entry points called by the click and result listener classes of this screen.

    public static void onPersonalVerOrAccountClick(AccountFragment fragment, View view) {
        // Instance handlers take the fragment explicitly because they read its fields; the static
        // ones need only the view.
        fragment.openPersonalVerOrAccount(view);
    }

    public static void onMeCodeClick(View view) {
        openMeCode(view);
    }

    public static void onFocusCountryClick(View view) {
        openFocusCountry(view);
    }

    public static void onMeCouponClick(View view) {
        openMeCoupon(view);
    }

    public static void onSeaWaybillClick(AccountFragment fragment, View view) {
        fragment.openSeaWaybill(view);
    }

    public static void onPersonalVerificationClick(AccountFragment fragment, View view) {
        fragment.openPersonalVerification(view);
    }

    /**
     * Forwards to handleAd, the same method getAd uses as its success callback.
     */
    public static void onAdResult(AccountFragment fragment, BaseResult result) {
        fragment.handleAd(result);
    }

    public static void onServiceHelpClick(View view) {
        openServiceHelp(view);
    }

    public static void onAirExpressClick(View view) {
        openAirExpress(view);
    }

    public static void onFocusIndustryClick(View view) {
        openFocusIndustry(view);
    }
}

/*
 * Builds the account tab. On every resume it fetches the user's profile and one advertisement,
 * then fills the header, membership and certification views from them. The profile response is
 * kept in mMineInfoBean, which click handlers read later, so actions that need it do nothing until
 * the first load succeeds. Two horizontally scrolling two-row grids of shortcuts are built from
 * MainMeBean lists; each has a small indicator bar that follows the scroll position and is hidden
 * when everything fits. Scrolling the page fades in a title bar over the first stretch of scroll.
 */
package com.normeto.app.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.Jzvd;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.normeto.app.R;
import com.normeto.app.activity.EditFocusCountryActivity;
import com.normeto.app.activity.MeCodeActivity;
import com.normeto.app.activity.MeCouponActivity;
import com.normeto.app.activity.MyFeedbackActivity;
import com.normeto.app.activity.PersonalInfoActivity;
import com.normeto.app.activity.SettingActivity;
import com.normeto.app.activity.VipCenterActivity;
import com.normeto.app.activity.WebViewActivity;
import com.normeto.app.adapter.MainMeAdapter;
import com.normeto.app.authentication.activity.CompanyVerActivity;
import com.normeto.app.authentication.activity.PersonalVerActivity;
import com.normeto.app.authentication.activity.VerResultsActivity;
import com.normeto.app.base.BaseRequestParams;
import com.normeto.app.domestic.activity.BuyServiceActivity;
import com.normeto.app.domestic.activity.ConsumerBillActivity;
import com.normeto.app.express.activity.AirExpressActivity;
import com.normeto.app.help.activity.ServiceHelpActivity;
import com.normeto.app.help.activity.ServiceHelpListActivity;
import com.normeto.app.http.ApiUtils;
import com.normeto.app.http.RequestParamsUtils;
import com.normeto.app.model.AccountInfoBean;
import com.normeto.app.model.AdBean;
import com.normeto.app.model.AllModuleBean;
import com.normeto.app.model.MainMeBean;
import com.normeto.app.model.MineInfoBean;
import com.normeto.app.utils.ClickProxy;
import com.normeto.app.utils.GlideUtil;
import com.normeto.app.utils.IntentModuleUtil;
import com.normeto.app.utils.RequestUtil;
import com.normeto.app.utils.SystemUtil;
import com.normeto.app.view.JzvdStd_circulate;
import com.normeto.app.vip.activity.VipNewCenterActivity;
import com.seldenex.android.module_library.app.BaseFragment;
import com.seldenex.android.module_library.model.BaseResult;
import com.seldenex.android.module_library.util.LoginInfoUtil;
import com.seldenex.android.module_library.util.RepeatJumpUtil;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

public class MainMeFragment extends BaseFragment implements View.OnClickListener {
    private RoundedImageView mMe_avatar;
    private TextView mMe_name;
    private TextView mMe_card;
    private NestedScrollView nestedscrollview;
    /**
     * Latest profile from loadInfoData. It is null until the first successful response, and the
     * certification, service purchase and company handlers return early while it is null.
     */
    private MineInfoBean mMineInfoBean;
    private ImageView iv1;
    private ImageView iv2;
    private ImageView levels_iv;
    private View me_title;
    private View me_title_replace;
    private ImageView levels_iv2;
    private TextView identity;
    private TextView certified_tv;
    private RecyclerView recyclerView1;
    private RecyclerView recyclerView2;
    private ImageView com_pic;
    private JzvdStd_circulate jzvdStd;
    private LinearLayout lijikaitong;
    private TextView lijixufei;
    private ImageView normal;
    private TextView rights_tv1;
    private TextView rights_tv2;
    private View main_line1;
    private View main_line2;
    private LinearLayout certified;

    public static MainMeFragment newInstance() {

        return new MainMeFragment();
    }

    @Override
    public int getContentView() {
        return R.layout.fragment_main_me;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        // The status bar is made transparent, so both title views get top padding equal to its
        // height to keep their content below it.
        BarUtils.transparentStatusBar(mActivity);
        me_title = view.findViewById(R.id.me_title);
        // Starts fully transparent; initAppBar raises the alpha as the page scrolls.
        me_title.setAlpha(0);
        me_title.setPadding(0, BarUtils.getStatusBarHeight(), 0, 0);
        me_title_replace = view.findViewById(R.id.me_title_replace);
        me_title_replace.setPadding(0, BarUtils.getStatusBarHeight(), 0, 0);
        nestedscrollview = view.findViewById(R.id.nestedscrollview);
        iv1 = view.findViewById(R.id.iv1);
        // Each click target is wrapped in a ClickProxy that is given this fragment as its
        // listener; onClick below branches on the view id.
        iv1.setOnClickListener(new ClickProxy(this));
        iv2 = view.findViewById(R.id.iv2);
        iv2.setOnClickListener(new ClickProxy(this));


        mMe_avatar = view.findViewById(R.id.me_avatar);
        mMe_avatar.setOnClickListener(new ClickProxy(this));
        mMe_name = view.findViewById(R.id.me_name);
        mMe_card = view.findViewById(R.id.me_card);
        levels_iv = view.findViewById(R.id.levels_iv);
        lijikaitong = view.findViewById(R.id.lijikaitong);
        lijikaitong.setOnClickListener(new ClickProxy(this));
        lijixufei = view.findViewById(R.id.lijixufei);
        lijixufei.setOnClickListener(new ClickProxy(this));
        normal = view.findViewById(R.id.normal);
        rights_tv1 = view.findViewById(R.id.rights_tv1);
        rights_tv2 = view.findViewById(R.id.rights_tv2);
        certified = view.findViewById(R.id.certified);
        certified.setOnClickListener(new ClickProxy(this));
        certified_tv = view.findViewById(R.id.certified_tv);//认证状态
        identity = view.findViewById(R.id.identity);
        levels_iv2 = view.findViewById(R.id.levels_iv2);
        recyclerView1 = view.findViewById(R.id.recyclerView1);
        recyclerView2 = view.findViewById(R.id.recyclerView2);
        main_line1 = view.findViewById(R.id.main_line1);
        main_line2 = view.findViewById(R.id.main_line2);

        // Each grid gets its own indicator line. Both lines must be looked up before these calls,
        // because setRecycleView captures them in its listeners.
        setRecycleView(recyclerView1, new MainMeAdapter(getData1()),main_line1);
        setRecycleView(recyclerView2, new MainMeAdapter(getData2()),main_line2);
        com_pic = view.findViewById(R.id.com_pic);
        // com_pic and jzvdStd share the ad slot; getAd shows one of them and hides the other
        // depending on the ad type.
        jzvdStd = view.findViewById(R.id.jz_video);
        initAppBar();
    }

    /**
     * Wires one shortcut grid to its indicator. The line sits inside a track view whose width is
     * the travel range, and the track's parent is the whole indicator row that gets hidden. The
     * layout listener is never removed, so visibility is rechecked on every layout pass of the
     * tree.
     */
    private void setRecycleView(RecyclerView mRecyclerView, MainMeAdapter adapter,View mLine) {
        mRecyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                // A range not larger than the extent means all columns fit on screen and there is
                // nothing to scroll. For example, range 600 with extent 600 hides the row, while
                // range 900 shows it.
                if (mRecyclerView.computeHorizontalScrollRange() <= mRecyclerView.computeHorizontalScrollExtent()) {
                    ((View) mLine.getParent().getParent()).setVisibility(View.GONE);
                } else {

                    ((View) mLine.getParent().getParent()).setVisibility(View.VISIBLE);
                }
            }
        });

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                //指示条随横向滑动比例平移
                int range = recyclerView.computeHorizontalScrollRange()-recyclerView.computeHorizontalScrollExtent();
                // Offset divided by the scrollable distance gives progress from 0 to 1. With range
                // 1000, extent 400 and offset 300, the distance is 600 and the progress is 0.5.
                float rate1 = 1.0f*recyclerView.computeHorizontalScrollOffset()/(range);
                Float rate = (((ViewGroup) mLine.getParent()).getWidth() - mLine.getWidth()) * rate1;
                mLine.setTranslationX(rate);
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
        // Span count 2 with horizontal orientation gives two rows filled column by column. The six
        // items of getData1 make three columns; the five of getData2 also make three, with the
        // last column half full.
        mRecyclerView.setLayoutManager(new GridLayoutManager(mActivity, 2, RecyclerView.HORIZONTAL, false));
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * Builds the first grid's items, each pairing an icon and label with its click action; list
     * order is display order. Most handlers continue only when SystemUtil.isFastClick() returns
     * true and otherwise drop the tap.
     */
    private List<MainMeBean> getData1() {
        List<MainMeBean> list = new ArrayList<>();

        list.add(new MainMeBean(R.mipmap.ic_yihoufuwu, getString(R.string.buy_service), v -> {
            if (!SystemUtil.isFastClick()) {
                return;
            }
            // mMineInfoBean is passed as is, so before the first profile load it is null here.
            VipCenterActivity.invoke(mMineInfoBean, false);
        }));
        list.add(new MainMeBean(R.mipmap.ic_xiaofeizhangdan, getString(R.string.consumer_bill), v -> {
            if (!SystemUtil.isFastClick()) {
                return;
            }
            ActivityUtils.startActivity(ConsumerBillActivity.class);
        }));
        list.add(new MainMeBean(R.mipmap.ic_zhengzhifuwu, getString(R.string.service_purchase), v -> {
            if (!SystemUtil.isFastClick()) {
                return;
            }
            if (mMineInfoBean == null) {
                return;
            }
            // Needs the loaded profile for its member level id, hence the null check above.
            BuyServiceActivity.invoke(mMineInfoBean.getMemberLevelId());
        }));
        list.add(new MainMeBean(R.mipmap.ic_guanzhuguojia, getString(R.string.country_concern), v -> {
            if (!SystemUtil.isFastClick()) {
                return;
            }
            EditFocusCountryActivity.invoke(1);
        }));
        list.add(new MainMeBean(R.mipmap.ic_qiyerenzheng, getString(R.string.company_attest), v -> {
            if (!SystemUtil.isFastClick()) {
                return;
            }
            if (mMineInfoBean == null) {
                return;
            }
            // Account type 0 goes straight to the results screen with no account data and no
            // request. Any other type, including 1, fetches the enterprise record first.
            if (mMineInfoBean.getAccountType() == 0) {
                VerResultsActivity.invoke(null, false, true);
            } else {
                RequestUtil.request(mActivity, false, false,
                        new RequestUtil.ObservableProvider<AccountInfoBean>() {
                            @Override
                            public Observable<? extends BaseResult<? extends AccountInfoBean>> getObservable() {
                                return ApiUtils.getApiService().getEntInfo(BaseRequestParams.hashMapParam(RequestParamsUtils.getEntInfo(LoginInfoUtil.getUid())));
                            }
                        },
                        new RequestUtil.OnSuccessListener<AccountInfoBean>() {
                            @Override
                            public void onSuccess(BaseResult<? extends AccountInfoBean> result) {
                                AccountInfoBean accountInfo= result.customData;
                                if (accountInfo != null) {
                                    // Any audit state other than 3 shows the results screen; state
                                    // 3 opens the company verification form. A null record does
                                    // nothing.
                                    if (accountInfo.getIsAudited() != 3) {
                                        VerResultsActivity.invoke(accountInfo, false);
                                    } else {
                                        startActivity(new Intent(mActivity, CompanyVerActivity.class));
                                    }
                                }
                            }
                        });
            }
        }));
        list.add(new MainMeBean(R.mipmap.ic_guznzhuhangye, getString(R.string.me_trade), v -> {
            // Opens the same editor as the country entry, with 2 in place of 1, and runs without
            // the isFastClick check.
            EditFocusCountryActivity.invoke(2);
        }));
        return list;
    }

    /**
     * Items for the second grid. Every handler here first checks SystemUtil.isFastClick() and then
     * opens a screen with no arguments.
     */
    private List<MainMeBean> getData2() {
        List<MainMeBean> list = new ArrayList<>();
        list.add(new MainMeBean(R.mipmap.ic_wodefankui, getString(R.string.my_feedback), v -> {
            if (!SystemUtil.isFastClick()) {
                return;
            }
            ActivityUtils.startActivity(MyFeedbackActivity.class);
        }));
        list.add(new MainMeBean(R.mipmap.ic_bangzhuzhongxin, getString(R.string.help_center), v -> {
            if (!SystemUtil.isFastClick()) {
                return;
            }
            ActivityUtils.startActivity(ServiceHelpActivity.class);
        }));
        list.add(new MainMeBean(R.mipmap.ic_youhuiquan, getString(R.string.coupon), v -> {
            if (!SystemUtil.isFastClick()) {
                return;
            }
            ActivityUtils.startActivity(MeCouponActivity.class);
        }));
        list.add(new MainMeBean(R.mipmap.ic_duihuanma, getString(R.string.redemption_code), v -> {
            if (!SystemUtil.isFastClick()) {
                return;
            }
            ActivityUtils.startActivity(MeCodeActivity.class);
        }));
        list.add(new MainMeBean(R.mipmap.ic_kongzhongkuaidi, getString(R.string.air_express), v -> {
            if (!SystemUtil.isFastClick()) {
                return;
            }
            ActivityUtils.startActivity(AirExpressActivity.class);
        }));
        return list;
    }

    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.me_avatar) {
            PersonalInfoActivity.invoke();
        } else if (v.getId() == R.id.certified) {

            // JumpTo refuses while an earlier verification jump is still pending. The mark is
            // cleared inside onSuccess, or expires by itself after a second.
            if (mMineInfoBean == null) {
                return;
            }
            // The guard is taken only after the null check, so a tap before the profile loads
            // leaves no pending mark.
            if(!RepeatJumpUtil.getSingleton().JumpTo(VerResultsActivity.class.getName())){
                return;
            }
            // Any type other than 2, including 0 and 1, is treated as personal and fetches the
            // user record; only type 2 fetches the enterprise record.
            if (mMineInfoBean.getAccountType() != 2) {
                //个人
                RequestUtil.request(mActivity, false, false,
                        new RequestUtil.ObservableProvider<AccountInfoBean>() {
                            @Override
                            public Observable<? extends BaseResult<? extends AccountInfoBean>> getObservable() {
                                return ApiUtils.getApiService().getUserInfo(BaseRequestParams.hashMapParam(RequestParamsUtils.getUserInfo(LoginInfoUtil.getUid())));
                            }
                        },
                        new RequestUtil.OnSuccessListener<AccountInfoBean>() {
                            @Override
                            public void onSuccess(BaseResult<? extends AccountInfoBean> result) {
                                AccountInfoBean accountInfo = result.customData;
                                if (accountInfo != null) {
                                    if (accountInfo.getIsAudited() != 3) {
                                        // An audit state other than 3 shows results with true for
                                        // the personal flow; state 3 opens the personal
                                        // verification form.
                                        VerResultsActivity.invoke(accountInfo, true);
                                    } else {
                                        startActivity(new Intent(mActivity, PersonalVerActivity.class));
                                    }
                                }
                                // Released after the branch even when the record is null, so the
                                // next tap is allowed; this runs only when the request succeeds.
                                RepeatJumpUtil.getSingleton().cleanJump(VerResultsActivity.class.getName());
                            }
                        });
            } else {
                //企业
                RequestUtil.request(mActivity, false, false,
                        new RequestUtil.ObservableProvider<AccountInfoBean>() {
                            @Override
                            public Observable<? extends BaseResult<? extends AccountInfoBean>> getObservable() {
                                return ApiUtils.getApiService().getEntInfo(BaseRequestParams.hashMapParam(RequestParamsUtils.getEntInfo(LoginInfoUtil.getUid())));
                            }
                        },
                        new RequestUtil.OnSuccessListener<AccountInfoBean>() {
                            @Override
                            public void onSuccess(BaseResult<? extends AccountInfoBean> result) {
                                AccountInfoBean accountInfo = result.customData;
                                if (accountInfo != null) {
                                    if (accountInfo.getIsAudited() != 3) {
                                        VerResultsActivity.invoke(accountInfo, false);
                                    } else {
                                        startActivity(new Intent(mActivity, CompanyVerActivity.class));
                                    }
                                }
                                // Same release as in the personal branch, so both paths free the
                                // key once a successful response arrives.
                                RepeatJumpUtil.getSingleton().cleanJump(VerResultsActivity.class.getName());
                            }
                        });

            }
        } else if (v.getId() == R.id.lijikaitong) {
            // The open and renew buttons lead to the same membership screen; loadInfoData decides
            // which of the two is visible.
            ActivityUtils.startActivity(VipNewCenterActivity.class);
        } else if (v.getId() == R.id.lijixufei) {
            ActivityUtils.startActivity(VipNewCenterActivity.class);
        } else if (v.getId() == R.id.iv1) {//客服
            // Opens the help list with a module bean built from 14, 0 and the customer service
            // label.
            ServiceHelpListActivity.invoke(new AllModuleBean(
                    Integer.valueOf(14),
                    0,
                    getString(R.string.customer_service)));
        } else if (v.getId() == R.id.iv2) {//设置
            ActivityUtils.startActivity(SettingActivity.class);
        }
    }

    @Override
    public void onResume() {
        // Both requests run on every resume, so returning from the profile, verification or
        // membership screens shows their updated state.
        super.onResume();
        getAd();
        loadInfoData();
    }

    //http 开头打开网页，“模块|id” 打开详情，否则打开模块列表
    private void toRedirect(String ad) {
        // This is a prefix test, so https links also open in the web view, with an empty second
        // argument.
        if (ad.startsWith("http")) {
            WebViewActivity.invoke(ad, "");
        } else if (ad.contains("|")) {
            // For "12|abc", the module id is 12 and "abc" is passed as both the second and third
            // arguments; any parts after a second bar are ignored.
            String[] bannerInvoke = ad.split("\\|");
            IntentModuleUtil.intentModuleDetailView(Integer.parseInt(bannerInvoke[0]), bannerInvoke[1], bannerInvoke[1], mActivity);
        } else {
            // Integer.parseInt throws NumberFormatException when the whole string is not a number.
            IntentModuleUtil.intentModuleListView(Integer.parseInt(ad));
        }
    }

    /**
     * Requests the ad for the "systemMine" slot. Only ads whose source is "adCompany" change the
     * views. Other sources, and ad types other than video, gif and picture, leave the slot as it
     * was in the layout or from the last response.
     */
    private void getAd() {
        RequestUtil.request(mActivity, false, false,
                new RequestUtil.ObservableProvider<AdBean>() {
                    @Override
                    public Observable<? extends BaseResult<? extends AdBean>> getObservable() {
                        return ApiUtils.getApiService().getAd(BaseRequestParams.hashMapParam(RequestParamsUtils.getAd("systemMine")));
                    }
                },
                new RequestUtil.OnSuccessListener<AdBean>() {
                    @Override
                    public void onSuccess(BaseResult<? extends AdBean> result) {
                        AdBean o = (AdBean) result.customData;
                        if (o == null) {
                            return;
                        }
                        if (o.getAdSource().equals("adCompany")) {
                            switch (o.getAdType()) {
                                case "adVideo": {
                                    com_pic.setVisibility(View.GONE);
                                    jzvdStd.setVisibility(View.VISIBLE);
                                    //填充封面
                                    Jzvd.setVideoImageDisplayType(Jzvd.VIDEO_IMAGE_DISPLAY_TYPE_FILL_SCROP);
                                    // The ad URL is used both as the video source and, through
                                    // Glide below, as the poster image.
                                    jzvdStd.setUp(o.getAdUrl(), "", 0);

                                    Glide.with(getContext()).load(o.getAdUrl()).centerCrop().into(jzvdStd.posterImageView);
                                    jzvdStd.startVideo();//自动播放

                                }
                                break;
                                // Gif and picture share one branch: Glide loads either one into
                                // com_pic, showing ic_ads while loading and on failure.
                                case "adGif":
                                case "adPic": {
                                    com_pic.setVisibility(View.VISIBLE);
                                    jzvdStd.setVisibility(View.GONE);
                                    Glide.with(getContext()).load(o.getAdUrl()).placeholder(R.mipmap.ic_ads).error(R.mipmap.ic_ads).into(com_pic);
                                }
                                break;

                            }
                            // Both views get a listener that captures this response, so the newest
                            // ad decides where a tap goes. An empty invoke URL makes the tap do
                            // nothing.
                            com_pic.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    String ad = o.getInvokeUrl();
                                    if (!TextUtils.isEmpty(ad)) {
                                        toRedirect(ad);
                                    }

                                }
                            });
                            jzvdStd.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    String ad = o.getInvokeUrl();
                                    if (!TextUtils.isEmpty(ad)) {
                                        toRedirect(ad);
                                    }

                                }
                            });
                        }

                    }
                });
    }

    //加载基本信息
    private void loadInfoData() {
        // Fetches the profile for the logged-in uid. On success it stores it for the click
        // handlers, updates shared settings, and sets the avatar, name, level, benefits,
        // membership buttons and certification labels.
        RequestUtil.request(mActivity, false, false,
                new RequestUtil.ObservableProvider<MineInfoBean>() {
                    @Override
                    public Observable<? extends BaseResult<? extends MineInfoBean>> getObservable() {
                        return ApiUtils.getApiService().getMineInside(BaseRequestParams.hashMapParam(RequestParamsUtils.getMineInside(LoginInfoUtil.getUid())));
                    }
                },
                new RequestUtil.OnSuccessListener<MineInfoBean>() {
                    @Override
                    public void onSuccess(BaseResult<? extends MineInfoBean> result) {
                        MineInfoBean mineInfoBean = result.customData;

                        if (mineInfoBean != null) {
                            // Stored before the views are filled, so click handlers see the same
                            // data the screen shows; a null response keeps the previous profile.
                            mMineInfoBean = mineInfoBean;
                            LoginInfoUtil.setIsRecruiting(mMineInfoBean.getIsRecruiting());
                            GlideUtil.setImageWithAvatarPlaceholder(mActivity, mMineInfoBean.getAvatarPath(), mMe_avatar);
                            mMe_name.setText(mMineInfoBean.getPetName());

                            // The level image goes into both levels_iv and normal. Below, normal
                            // is loaded again with the avatar placeholder when the path is
                            // non-null, so that later request targets the same view.
                            GlideUtil.setImageWithPicPlaceholder(mActivity, mMineInfoBean.getLevelPath(), view.findViewById(R.id.levels_iv));
                            GlideUtil.setImageWithPicPlaceholder(mActivity, mMineInfoBean.getLevelPath(), view.findViewById(R.id.normal));

                            // An empty or null member level falls back to the general user label.
                            if (TextUtils.isEmpty(mMineInfoBean.getMemberLevel())) {
                                mMe_card.setText(getString(R.string.general_user));
                            } else {
                                mMe_card.setText(mMineInfoBean.getMemberLevel());
                            }
                            if (mMineInfoBean.getLevelPath() != null) {
                                GlideUtil.setImageWithAvatarPlaceholder(mActivity, mMineInfoBean.getLevelPath(), normal);
                            }
                            rights_tv1.setText(mMineInfoBean.getBenefitsOnlineDes());
                            rights_tv2.setText(mMineInfoBean.getBenefitsOfflinelineDes());

                            // 0不是 1是
                            if (mMineInfoBean.getIsMember() == 0) {
                                lijikaitong.setVisibility(View.VISIBLE);
                                lijixufei.setVisibility(View.GONE);
                                normal.setVisibility(View.GONE);
                            } else {
                                lijikaitong.setVisibility(View.GONE);
                                if (mMineInfoBean.getFlag()==0){
                                    normal.setVisibility(View.VISIBLE);
                                    lijixufei.setVisibility(View.GONE);
                                }else {
                                    normal.setVisibility(View.GONE);
                                    lijixufei.setVisibility(View.VISIBLE); //立即续费
                                }
                            }

                            // Written only when non-empty, so an empty reason leaves any earlier
                            // stored value in place.
                            if (!TextUtils.isEmpty(mMineInfoBean.getVerifyLogOutFailReason())){
                                SPUtils.getInstance().put("REASON_LOGOFF_FAILURE",mMineInfoBean.getVerifyLogOutFailReason());
                            }

                            GlideUtil.setImageWithPicPlaceholder(getContext(), mMineInfoBean.getAccountTypeIconPath(), view.findViewById(R.id.levels_iv2));
                            // The account type is persisted under "authentication" on each
                            // successful load.
                            SPUtils.getInstance().put("authentication", mMineInfoBean.getAccountType());
                            // Types 0 and 1 both show the personal label and differ only in the
                            // action text; type 2 is enterprise. Any other value leaves both texts
                            // unchanged.
                            if (mMineInfoBean.getAccountType() == 0) {
                                identity.setText(getString(R.string.personal));
                                certified_tv.setText(getString(R.string.certified_now));
                            } else if (mMineInfoBean.getAccountType() == 1) {
                                identity.setText(getString(R.string.personal));
                                certified_tv.setText(getString(R.string.check_details));
                            } else if (mMineInfoBean.getAccountType() == 2) {
                                identity.setText(getString(R.string.enterprise));
                                certified_tv.setText(getString(R.string.check_details));
                            }
                        }
                    }
                });
    }


    /**
     * Ties the title bar's opacity to the page's vertical scroll, so it fades in as content moves
     * under it.
     */
    private void initAppBar() {
        nestedscrollview.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            //scrollY 为滑动变化为y
            int height = me_title.getBottom();
            if(scrollY<=height) {
                // With bottom 200 and scrollY 50, the alpha is 0.25; at 200 the title is fully
                // opaque, and beyond that the alpha stays at 1.
                float scale = (float)scrollY / height;
                me_title.setAlpha(scale);
            }else {
                me_title.setAlpha(1f);
            }

        });
    }

}

/*
 * Drives the "me" tab: it shows the signed-in user's profile, membership and verification state,
 * and one advertisement slot that holds either an image or a video. initView binds the views and
 * routes every button through ClickProxy to onClick. onResume refreshes the profile through
 * loadInfoData and the ad through getAd. Both use RequestUtil network calls whose success
 * callbacks write into the views. mMineInfoBean is the shared state: loadInfoData sets it, and
 * several onClick branches do nothing until the first successful load has filled it.
 */
package com.normeto.app.fragment;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jzvd.Jzvd;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.normeto.app.R;
import com.normeto.app.activity.CompanyAttestActivity;
import com.normeto.app.activity.EditFocusCountryActivity;
import com.normeto.app.activity.MeCodeActivity;
import com.normeto.app.activity.MeCouponActivity;
import com.normeto.app.activity.MyFeedbackActivity;
import com.normeto.app.activity.PersonalInfoActivity;
import com.normeto.app.activity.SetHelpActivity;
import com.normeto.app.activity.SettingActivity;
import com.normeto.app.activity.VerifyActivity;
import com.normeto.app.activity.VerifySuccessActivity;
import com.normeto.app.activity.VipCenterActivity;
import com.normeto.app.activity.WebViewActivity;
import com.normeto.app.authentication.activity.PersonalVerActivity;
import com.normeto.app.authentication.activity.VerResultsActivity;
import com.normeto.app.base.BaseRequestParams;
import com.normeto.app.domestic.activity.BuyServiceActivity;
import com.normeto.app.domestic.activity.BuyVipActivity;
import com.normeto.app.domestic.activity.ConsumerBillActivity;
import com.normeto.app.express.activity.AirExpressActivity;
import com.normeto.app.help.activity.ServiceHelpListActivity;
import com.normeto.app.http.ApiUtils;
import com.normeto.app.http.RequestParamsUtils;
import com.normeto.app.model.AccountInfoBean;
import com.normeto.app.model.AdBean;
import com.normeto.app.model.AllModuleBean;
import com.normeto.app.model.MineInfoBean;
import com.normeto.app.utils.ClickProxy;
import com.normeto.app.utils.DensityUtils;
import com.normeto.app.utils.GlideUtil;
import com.normeto.app.utils.IntentModuleUtil;
import com.normeto.app.utils.RequestUtil;
import com.normeto.app.view.JzvdStd_circulate;
import com.seldenex.android.module_library.app.BaseFragment;
import com.seldenex.android.module_library.model.BaseResult;
import com.seldenex.android.module_library.util.LoginInfoUtil;
import com.seldenex.android.module_library.util.RepeatJumpUtil;
import com.makeramen.roundedimageview.RoundedImageView;

import io.reactivex.Observable;

import okhttp3.RequestBody;

public class TabMeFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Avatar image; tapping it opens the personal info screen, and loadInfoData fills it through
     * GlideUtil.
     */
    private RoundedImageView mMe_avatar;
    private TextView mMe_name;
    private TextView mMe_card;
    private TextView mMe_time;
    /**
     * Renew or open-membership button; loadInfoData picks its text from whether the user is a
     * member, and a click opens BuyVipActivity.
     */
    private TextView mTv_renew;
    /**
     * Last non-null profile from loadInfoData, or null before the first success; it is never reset
     * to null once set.
     */
    private MineInfoBean mMineInfoBean;
    /**
     * Verification row; its background, icon and status text follow the account type in
     * loadInfoData.
     */
    private LinearLayout mLl_approve;
    private ImageView mIv_time;
    private TextView mTime;
    private ImageView mIv_accountType;
    private TextView mTv_accountStatus;
    /**
     * Image ad view; getAd hides it when the ad is a video and sets its height from the ad size.
     */
    private ImageView com_pic;
    /**
     * Video ad player; getAd makes it visible only for "adVideo" ads.
     */
    private JzvdStd_circulate jzvdStd;

    /**
     * Routes an ad's invoke URL by its form. Anything starting with "http", including "https",
     * opens in WebViewActivity with an empty title. Otherwise, "12|abc" opens the detail view of
     * module 12 with "abc" passed as both ids, and a plain "12" opens module 12's list view.
     */
    private void toRedirect(String adInvokeUrl) {
        if (adInvokeUrl.startsWith("http")) {
            WebViewActivity.invoke(adInvokeUrl, "");
        } else {
            if (adInvokeUrl.contains("|")) {
                // The pipe is escaped because split takes a regex; "12|abc" gives ["12", "abc"].
                String[] split = adInvokeUrl.split("\\|");
                // A non-numeric module part makes Integer.parseInt throw NumberFormatException,
                // which is not caught here.
                int moduleId = Integer.parseInt(split[0]);
                String id = split[1];
                IntentModuleUtil.intentModuleDetailView(moduleId, id, id, mActivity);
            } else
                IntentModuleUtil.intentModuleListView(Integer.parseInt(adInvokeUrl));
        }
    }

    /**
     * Called on the inflated root "view". It registers the clickable items and keeps references to
     * the views that loadInfoData and getAd later update.
     */
    @Override
    public void initView() {
        //国贸
        view.findViewById(R.id.meCountry).setOnClickListener(new ClickProxy(this));
        //贸易
        view.findViewById(R.id.meTrade).setOnClickListener(new ClickProxy(this));
        //服务赞助
        view.findViewById(R.id.meService).setOnClickListener(new ClickProxy(this));
        //消费账单
        view.findViewById(R.id.meBill).setOnClickListener(new ClickProxy(this));
        //购买服务
        view.findViewById(R.id.meBuy).setOnClickListener(new ClickProxy(this));
        //兑换订单
        view.findViewById(R.id.meConvert).setOnClickListener(new ClickProxy(this));
        //我的反馈
        view.findViewById(R.id.meFeedback).setOnClickListener(new ClickProxy(this));
        //帮助信息
        view.findViewById(R.id.mePerson).setOnClickListener(new ClickProxy(this));
        //空运快递
        view.findViewById(R.id.air_express).setOnClickListener(new ClickProxy(this));
        view.findViewById(R.id.iv1).setOnClickListener(new ClickProxy(this));
        //客服app
        view.findViewById(R.id.iv1).setOnClickListener(new ClickProxy(this));
        //设置
        view.findViewById(R.id.iv2).setOnClickListener(new ClickProxy(this));

        // These views are written by loadInfoData each time the profile loads.
        mMe_avatar = view.findViewById(R.id.me_avatar);
        mMe_card = view.findViewById(R.id.me_card);
        mMe_time = view.findViewById(R.id.me_time);
        mMe_avatar.setOnClickListener(new ClickProxy(this));
        mMe_name = view.findViewById(R.id.me_name);
        view.findViewById(R.id.meCoupon).setOnClickListener(new ClickProxy(this));
        view.findViewById(R.id.meCode).setOnClickListener(new ClickProxy(this));
        view.findViewById(R.id.companyAttest).setOnClickListener(new ClickProxy(this));

        mTv_renew = view.findViewById(R.id.tv_renew);
        mTv_renew.setOnClickListener(new ClickProxy(this));
        mLl_approve = view.findViewById(R.id.ll_approve);
        mLl_approve.setOnClickListener(new ClickProxy(this));

        // The icon and status text inside the verification row, switched by account type.
        mIv_accountType = view.findViewById(R.id.iv_accountType);
        mTv_accountStatus = view.findViewById(R.id.tv_accountStatus);
        mIv_time = view.findViewById(R.id.iv_time);
        mTime = view.findViewById(R.id.time);
        com_pic = view.findViewById(R.id.com_pic);


        // The title bar gets a top margin equal to the status bar height, so it sits below the
        // status bar.
        jzvdStd = view.findViewById(R.id.jz_video);
        RelativeLayout titleLlt = view.findViewById(R.id.me_title);
        // The new LinearLayout.LayoutParams copies the existing width and height, so only the
        // margins change when it is set back.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(titleLlt.getLayoutParams());
        layoutParams.setMargins(0, BarUtils.getStatusBarHeight(), 0, 0);
        titleLlt.setLayoutParams(layoutParams);

    }

    @Override
    public int getContentView() {
        return R.layout.fragment_tab_me;
    }

    /**
     * Only the ad is requested here; the profile is loaded in onResume, which also requests the ad
     * again.
     */
    @Override
    public void initData() {
        getAd();
    }

    /**
     * Every click registered in initView lands here and is dispatched by view id. Branches that
     * need profile data return silently while mMineInfoBean is still null, so taps before the
     * first successful load have no effect.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The same activity opens in two modes: 1 for the country item and 2 for the trade item.
        if (id == R.id.meCountry) {
            EditFocusCountryActivity.invoke(1);
        } else if (id == R.id.meTrade) {
            EditFocusCountryActivity.invoke(2);
        } else if (id == R.id.meService) {
            if (mMineInfoBean == null) return;
            VipCenterActivity.invoke(mMineInfoBean, false);
        } else if (id == R.id.meBill) {
            ActivityUtils.startActivity(ConsumerBillActivity.class);
        } else if (id == R.id.meBuy) {
            if (mMineInfoBean == null) return;
            // The current member level id is passed so the purchase screen knows the user's level.
            BuyServiceActivity.invoke(mMineInfoBean.getMemberLevelId());
        } else if (id == R.id.meCoupon) {
            ActivityUtils.startActivity(MeCouponActivity.class);
        } else if (id == R.id.meCode) {
            ActivityUtils.startActivity(MeCodeActivity.class);
        } else if (id == R.id.meConvert) {
        } else if (id == R.id.air_express) {  // 空运快递
            ActivityUtils.startActivity(AirExpressActivity.class);
        } else if (id == R.id.meFeedback) {
            ActivityUtils.startActivity(MyFeedbackActivity.class);
        } else if (id == R.id.mePerson) {
            ActivityUtils.startActivity(SetHelpActivity.class);
        } else if (id == R.id.iv1) {
            // Opens the help list as module 14 with id 0, titled with the customer service string.
            ServiceHelpListActivity.invoke(new AllModuleBean(14, 0, getString(R.string.customer_service)));
        } else if (id == R.id.iv2) {
            ActivityUtils.startActivity(SettingActivity.class);
        } else if (id == R.id.me_avatar) {
            PersonalInfoActivity.invoke();
        } else if (id == R.id.tv_renew) {
            ActivityUtils.startActivity(BuyVipActivity.class);
        } else if (id == R.id.ll_approve) {
            // Enterprise accounts (type 2 per the account-type comment below) do nothing here, and
            // neither does any tap before the profile has loaded.
            if (mMineInfoBean == null || mMineInfoBean.getAccountType() == 2) {
                return;
            }
            // Fetches the user's account info for the current uid before choosing a screen; a null
            // customData opens nothing.
            RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<AccountInfoBean>() {
                        @Override
                        public Observable<? extends BaseResult<? extends AccountInfoBean>> getObservable() {
                            RequestBody requestBody = BaseRequestParams.hashMapParam(RequestParamsUtils.getUserInfo(LoginInfoUtil.getUid()));
                            return ApiUtils.getApiService().getUserInfo(requestBody);
                        }
                    },
                    new RequestUtil.OnSuccessListener<AccountInfoBean>() {
                        @Override
                        public void onSuccess(BaseResult<? extends AccountInfoBean> result) {
                            AccountInfoBean data = result.customData;
                            if (data != null) {
                                // An audit state of 3 starts personal verification from scratch
                                // with no data. Every other value shows the results screen with
                                // the fetched data.
                                if (data.getIsAudited() != 3) {
                                    VerResultsActivity.invoke(data, true);
                                } else {
                                    PersonalVerActivity.invoke(null);
                                }
                            }
                        }
                    });

        } else if (id == R.id.companyAttest) {
            // It needs the loaded profile and also needs RepeatJumpUtil to allow the jump to
            // VerifyActivity; JumpTo returning false stops repeated openings.
            if (mMineInfoBean == null) return;
            if (!RepeatJumpUtil.getSingleton().JumpTo(VerifyActivity.class.getName()))
                return;
            // Account type 0 goes straight to VerifyActivity in mode 3 without a network call;
            // other types first fetch the enterprise info.
            if (mMineInfoBean.getAccountType() == 0) {
                VerifyActivity.invoke(null, 3);
            } else {
                RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<AccountInfoBean>() {
                            @Override
                            public Observable<? extends BaseResult<? extends AccountInfoBean>> getObservable() {
                                RequestBody requestBody = BaseRequestParams.hashMapParam(RequestParamsUtils.getEntInfo(LoginInfoUtil.getUid()));
                                return ApiUtils.getApiService().getEntInfo(requestBody);
                            }
                        },
                        new RequestUtil.OnSuccessListener<AccountInfoBean>() {
                            @Override
                            public void onSuccess(BaseResult<? extends AccountInfoBean> result) {
                                AccountInfoBean data = result.customData;
                                if (data != null) {
                                    // Audit states 0 and 1 both open VerifyActivity in mode 1,
                                    // without data for 0 and with the fetched data for 1. State 2
                                    // opens the success screen and state 3 opens
                                    // CompanyAttestActivity. Any other value opens nothing.
                                    switch (data.getIsAudited()) {
                                        case 0:
                                            VerifyActivity.invoke(null, 1);
                                            break;
                                        case 1:
                                            VerifyActivity.invoke(data, 1);
                                            break;
                                        case 2:
                                            VerifySuccessActivity.invoke(data, false);
                                            break;
                                        case 3:
                                            CompanyAttestActivity.invoke(null, 0);
                                            break;
                                    }
                                    // The jump guard for VerifyActivity is released after
                                    // dispatch, even when the audit state matched no case. This
                                    // only happens when data was not null.
                                    RepeatJumpUtil.getSingleton().cleanJump(VerifyActivity.class.getName());
                                }
                            }
                        });
            }
        }

    }

    /**
     * Refreshes the profile and the ad each time the tab comes back, so changes made on other
     * screens, such as a purchase or verification, show up on return.
     */
    @Override
    public void onResume() {
        super.onResume();
        loadInfoData();
        getAd();
    }

    /**
     * Requests the profile for the logged-in uid and repaints the header from it. A null
     * customData leaves both the views and mMineInfoBean unchanged.
     */
    private void loadInfoData() {
        RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<MineInfoBean>() {
                    @Override
                    public Observable<? extends BaseResult<? extends MineInfoBean>> getObservable() {

                        RequestBody requestBody = BaseRequestParams.hashMapParam(RequestParamsUtils.getMineInside(LoginInfoUtil.getUid()));
                        return ApiUtils.getApiService().getMineInside(requestBody);
                    }
                },
                new RequestUtil.OnSuccessListener<MineInfoBean>() {
                    @Override
                    public void onSuccess(BaseResult<? extends MineInfoBean> result) {
                        MineInfoBean mineInfoBean = result.customData;
                        if (mineInfoBean != null) {
                            mMineInfoBean = mineInfoBean;

                            // The recruiting flag is copied into LoginInfoUtil so other code can
                            // read it without this fragment.
                            LoginInfoUtil.setIsRecruiting(mMineInfoBean.getIsRecruiting());
                            //头像
                            GlideUtil.setImageWithAvatarPlaceholder(mActivity, mMineInfoBean.getAvatarPath(), mMe_avatar);
                            //用户名
                            mMe_name.setText(mMineInfoBean.getPetName());
                            //会员等级
                            if (TextUtils.isEmpty(mMineInfoBean.getMemberLevel())) {
                                // An empty or null member level falls back to the general user
                                // label.
                                mMe_card.setText(getString(R.string.general_user));
                            } else {
                                mMe_card.setText(mMineInfoBean.getMemberLevel());
                            }

                            //会员时间
                            mMe_time.setText(mMineInfoBean.getExpiryTime());
                            //续费按钮
                            if (mMineInfoBean.getIsMember() == 0) {
                                // For non-members the expiry icon and time are hidden and the
                                // button offers to open membership. The button's visibility is not
                                // changed on this path.
                                mIv_time.setVisibility(View.GONE);
                                mTime.setVisibility(View.GONE);
                                mTv_renew.setText(getString(R.string.open_vip));
                            } else {
                                mIv_time.setVisibility(View.VISIBLE);
                                mTime.setVisibility(View.VISIBLE);
                                mTv_renew.setText(getString(R.string.renew_now));
                                // 是否显示
                                if (mMineInfoBean.getFlag() != 0) {
                                    // A non-zero flag forces the renew button visible. With flag 0
                                    // it keeps whatever visibility it already had.
                                    mTv_renew.setVisibility(View.VISIBLE);
                                    mTv_renew.setText(getString(R.string.renew_now));
                                }
                            }//账号注销失败原因，存在本地
                            if (!TextUtils.isEmpty(mMineInfoBean.getVerifyLogOutFailReason())) {
                                // Stored only when non-empty, so an empty reason leaves any
                                // earlier stored value in place.
                                SPUtils.getInstance().put("REASON_LOGOFF_FAILURE", mMineInfoBean.getVerifyLogOutFailReason());
                            }
                            //是否认证 0：未认证 1：个人认证 2：企业认证
                            if (mMineInfoBean.getAccountType() == 0) {

                                // Each account type (0, 1 or 2) sets background, icon and label
                                // together. Any other value leaves the row as it was.
                                mLl_approve.setBackgroundResource(R.drawable.approve_no);
                                mIv_accountType.setImageResource(R.mipmap.ic_complete_no);
                                mTv_accountStatus.setText(getString(R.string.certified_now));

                            } else if (mMineInfoBean.getAccountType() == 1) {

                                mLl_approve.setBackgroundResource(R.drawable.approve_no);
                                mIv_accountType.setImageResource(R.mipmap.ic_complete_yes);
                                mTv_accountStatus.setText(getString(R.string.certified_self));
                            } else if (mMineInfoBean.getAccountType() == 2) {
                                mLl_approve.setBackgroundResource(R.drawable.approve_yes);
                                mIv_accountType.setImageResource(R.mipmap.ic_approve);
                                mTv_accountStatus.setText(getString(R.string.company_attest));
                            }
                        }
                    }
                });
    }

    /**
     * Creates the fragment with no arguments; all data comes from the requests made later.
     */
    public static TabMeFragment newInstance() {
        TabMeFragment fragment = new TabMeFragment();
        return fragment;
    }


    /**
     * Requests the ad for the "sysMine" slot. It is shown only when its source is "adCompany".
     * Images and GIFs go to com_pic and "adVideo" goes to the video player. The ad's height is set
     * from its size string, and click listeners that follow its invoke URL are attached.
     */
    public void getAd() {
        RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<AdBean>() {
                    @Override
                    public Observable<? extends BaseResult<? extends AdBean>> getObservable() {
                        RequestBody requestBody = BaseRequestParams.hashMapParam(RequestParamsUtils.getAd("sysMine"));
                        return ApiUtils.getApiService().getAd(requestBody);
                    }
                },
                new RequestUtil.OnSuccessListener<AdBean>() {
                    @Override
                    public void onSuccess(BaseResult<? extends AdBean> result) {
                        AdBean data = result.customData;
                        // A null ad or any other source stops here, before any view or listener is
                        // touched.
                        if (data == null || !data.getAdSource().equals("adCompany"))
                            return;
                        switch (data.getAdType()) {
                            case "adPic":
                            case "adGif":
                                // The layout params object is changed in place. Sizes other than
                                // "353X50" and "353X90" keep the height the layout already had.
                                ViewGroup.LayoutParams picLayoutParams = com_pic.getLayoutParams();
                                switch (data.getAdSize()) {
                                    case "353X50":
                                        picLayoutParams.height = DensityUtils.dp2px(getContext(), 50);
                                        break;
                                    case "353X90":
                                        picLayoutParams.height = DensityUtils.dp2px(getContext(), 90);
                                        break;
                                }
                                // A GIF goes through the same loader as a still image.
                                GlideUtil.setImageWithPicPlaceholder(getContext(), data.getAdUrl(), com_pic);
                                break;
                            case "adVideo":
                                // The image view is hidden so only the video takes the slot.
                                com_pic.setVisibility(View.GONE);
                                jzvdStd.setVisibility(View.VISIBLE);
                                ViewGroup.LayoutParams layoutParams = jzvdStd.getLayoutParams();
                                switch (data.getAdSize()) {
                                    case "353X50":
                                        layoutParams.height = DensityUtils.dp2px(getContext(), 50);
                                        break;
                                    case "353X90":
                                        layoutParams.height = DensityUtils.dp2px(getContext(), 90);
                                        break;
                                }
                                // This is a static Jzvd setting, so it applies to every Jzvd
                                // player, not just this one.
                                Jzvd.setVideoImageDisplayType(Jzvd.VIDEO_IMAGE_DISPLAY_TYPE_FILL_SCROP);
                                // The ad URL is the video source, set with an empty title.
                                jzvdStd.setUp(data.getAdUrl(), "", 0);
                                // The poster image is loaded from the same ad URL, center-cropped
                                // into the player's poster view.
                                Glide.with(getContext())
                                        .load(data.getAdUrl())
                                        .centerCrop().into(jzvdStd.posterImageView);
                                // Playback starts as soon as the ad arrives, with no user tap.
                                jzvdStd.startVideo();
                                break;
                        }

                        // A listener is attached even when the ad type matched no case. Each getAd
                        // call replaces the previous listener, so the newest ad's URL wins.
                        com_pic.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The URL is read at click time from this response's data; an
                                // empty URL makes the tap do nothing.
                                String adInvokeUrl = data.getInvokeUrl();
                                if (!TextUtils.isEmpty(adInvokeUrl)) {
                                    toRedirect(adInvokeUrl);
                                }
                            }
                        });
                        // Same routing for the video view; its listener is also replaced on every
                        // successful getAd.
                        jzvdStd.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                String adInvokeUrl = data.getInvokeUrl();
                                if (!TextUtils.isEmpty(adInvokeUrl)) {
                                    toRedirect(adInvokeUrl);
                                }
                            }
                        });
                    }
                });
    }
}

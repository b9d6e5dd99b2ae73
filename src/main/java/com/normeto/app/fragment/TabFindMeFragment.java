/*
 * Shows a user's profile page: a header with avatar, name, member level, level badge, four
 * counters and a follow state, above a two-tab pager of that user's posts. initView reads the user
 * id and the isOther flag from the arguments, binds the views and picks the own-profile or
 * other-profile layout by comparing that id with the logged-in uid. initListener and initData use
 * views bound there, so initView has to run before them. Profile data is fetched again on every
 * onResume and on each RefreshFindAllMeEvent through loadMeData, which stores the result in
 * mFindMeBean and mIsFocus for the click handlers. Follow and block requests go through
 * RequestUtil, and a successful follow request triggers another load.
 */
package com.normeto.app.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.normeto.app.R;
import com.normeto.app.activity.ChatActivity;
import com.normeto.app.activity.FansActivity;
import com.normeto.app.activity.FeedbackActivity;
import com.normeto.app.activity.FollowActivity;
import com.normeto.app.activity.LoginActivity;
import com.normeto.app.activity.SettingActivity;
import com.normeto.app.base.BaseRequestParams;
import com.normeto.app.event.RefreshFindAllMeEvent;
import com.normeto.app.help.activity.ServiceHelpListActivity;
import com.normeto.app.http.ApiUtils;
import com.normeto.app.http.RequestParamsUtils;
import com.normeto.app.listener.CallBackListener;
import com.normeto.app.listener.OnSelectOneListener;
import com.normeto.app.model.AllModuleBean;
import com.normeto.app.model.FindMeBean;
import com.normeto.app.model.ShieldBean;
import com.normeto.app.popup.FindMeDownPopup;
import com.normeto.app.popup.ShieldCenterPopup;
import com.normeto.app.utils.BitmapUtil;
import com.normeto.app.utils.ClickProxy;
import com.normeto.app.utils.GlideUtil;
import com.normeto.app.utils.RequestUtil;
import com.flyco.tablayout.SlidingTabLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.seldenex.android.module_library.adapter.SimpleFragmentPagerAdapter;
import com.seldenex.android.module_library.app.BaseFragment;
import com.seldenex.android.module_library.model.BaseResult;
import com.seldenex.android.module_library.util.LoginInfoUtil;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import okhttp3.RequestBody;

import com.hitomi.tilibrary.style.index.NumberIndexIndicator;

import com.hitomi.tilibrary.style.progress.ProgressPieIndicator;

import com.vansz.glideimageloader.GlideImageLoader;

import com.hitomi.tilibrary.transfer.TransferConfig;
import com.hitomi.tilibrary.transfer.Transferee;

import com.lxj.xpopup.XPopup;

import io.reactivex.Observable;

/**
 * Clicks on the header controls come back to onClick, most of them through a ClickProxy wrapper.
 * mFindMeBean and mIsFocus are shared between the loading code and the click handlers.
 */
public class TabFindMeFragment extends BaseFragment implements View.OnClickListener {
    private static final String TAG = "TabFindMeFragment";
    /**
     * Last profile loaded from the server. It is null until the first successful load, and the
     * avatar viewer and the chat button do nothing while it is null.
     */
    private FindMeBean mFindMeBean;
    private LinearLayout postTop;
    private NestedScrollView nestScrollView;
    private AppBarLayout find_appbarLayout;
    private FrameLayout top_view;
    private Fragment[] mFragments;
    private SlidingTabLayout mFind_tabLayout;
    private ViewPager mFind_viewPager;
    private RoundedImageView mMe_avatar;
    private TextView mMe_name;
    private TextView mMe_card;
    private ImageView iv_focus;
    private ImageView levels_iv;
    private TextView suivre;
    private TextView focus_tv;
    private TextView fans_tv;
    private TextView follow_tv;
    private TextView post_tv;
    /**
     * Follow state from the last load. 0 shows as not followed and any other value shows as
     * followed; the follow request turns it into 0 or 1.
     */
    private int mIsFocus;
    /**
     * Id of the profile owner, read from the arguments in initView and sent with every request
     * this fragment makes.
     */
    private String mUserId;
    /**
     * Comes from the arguments and is separate from the uid comparison in initView; it only
     * decides which id the counter screens open with.
     */
    private boolean mIsOther = false;

    /**
     * Sets up the full-screen image viewer with a pie progress indicator, a numeric page index and
     * a Glide loader. The loader is built on the application context rather than the activity.
     */
    private TransferConfig.Builder getBuilder() {
        Pattern pattern = TransferConfig.PATTERN;
        TransferConfig.Builder builder = new TransferConfig.Builder();
        builder.setProgressIndicator(new ProgressPieIndicator());
        builder.setIndexIndicator(new NumberIndexIndicator());
        Context applicationContext = mActivity.getApplicationContext();
        builder.setImageLoader(GlideImageLoader.with(applicationContext));
        return builder;
    }

    /**
     * Builds the request body from the logged-in uid and the profile owner id and returns the
     * observable without subscribing; loadMeData hands it to RequestUtil, which runs it.
     */
    Observable fetchMyDisIndex() {
        RequestBody request = BaseRequestParams.hashMapParam(RequestParamsUtils.showMyDisIndex(LoginInfoUtil.getUid(), mUserId));
        return ApiUtils.getApiService().showMyDisIndex(request);
    }

    /**
     * Only userId and isOther are read back from the arguments, in initView.
     */
    public static TabFindMeFragment newInstance(String userId, boolean isOther, String name, String avatarPath) {
        TabFindMeFragment fragment = new TabFindMeFragment();
        Bundle args = new Bundle();
        args.putString("userId", userId);
        args.putBoolean("isOther", isOther);
        args.putString("name", name);
        args.putString("avatarPath", avatarPath);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getContentView() {
        return R.layout.fragment_tab_find_me3;
    }

    @Override
    public void initListener() {
        // find_appbarLayout is bound in initView, so this listener needs that method to have run
        // first.
        find_appbarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // The offset is 0 when fully expanded and grows more negative as the bar
                // collapses, so the white title fades in with distance: at -50 alpha is 0.5,
                // and from -100 on it is 1 or more, which the view treats as fully opaque.
                top_view.setAlpha(Math.abs(verticalOffset) * 0.01f);
                // Mirrors the app bar collapse onto the nested scroll view by scrolling it down by
                // the same distance, so both move together; -verticalOffset is zero or positive.
                nestScrollView.scrollTo(0, -verticalOffset);
            }
        });
    }

    @Override
    public void initData() {
        // Both pages get the same isOther flag and user id. Their order has to match the titles
        // array below, since the adapter pairs them by index.
        mFragments = new Fragment[]{
                FindAllPostFragment.newInstance(mIsOther, mUserId),
                FindElitePostFragment.newInstance(mIsOther, mUserId),
        };

        /*设置viewpager*/
        String[] title = {getString(R.string.post_all), getString(R.string.post_elite)};
        // The child manager makes the two pages children of this fragment, so they are created and
        // destroyed with it.
        FragmentManager childFragmentManager = getChildFragmentManager();
        SimpleFragmentPagerAdapter mFindFragmentPagerAdapter =
                new SimpleFragmentPagerAdapter(childFragmentManager, mFragments, title);
        mFind_viewPager.setAdapter(mFindFragmentPagerAdapter);
        // With only two pages, a limit of 2 keeps both of them alive when switching tabs.
        mFind_viewPager.setOffscreenPageLimit(2);

        // Runs after setAdapter because the tab layout builds its tabs from the pager's adapter
        // and titles.
        mFind_tabLayout.setViewPager(mFind_viewPager);
        mFind_tabLayout.setCurrentTab(0);

    }


    @Override
    public void initView() {
        // Paired with unregister in onDestroy; while registered, each RefreshFindAllMeEvent
        // reloads the header.
        EventBus.getDefault().register(this);
        // getArguments() is non-null only when the fragment comes from newInstance. A null userId
        // would throw at the equals call below.
        mUserId = getArguments().getString("userId");
        mIsOther = getArguments().getBoolean("isOther");

        TextView title2 = view.findViewById(R.id.title2);
        TextView title1 = view.findViewById(R.id.title1);
        mFind_tabLayout = view.findViewById(R.id.find_tabLayout);
        mFind_viewPager = view.findViewById(R.id.find_viewPager);
        find_appbarLayout = view.findViewById(R.id.find_appbarLayout);
        FrameLayout me_title = view.findViewById(R.id.me_title);
        // Both title bars are padded by the status bar height so their content starts below it.
        // The white bar starts fully transparent and the offset listener fades it in.
        me_title.setPadding(0, BarUtils.getStatusBarHeight(), 0, 0);
        top_view = view.findViewById(R.id.me_title_white);
        top_view.setPadding(0, BarUtils.getStatusBarHeight(), 0, 0);
        top_view.setAlpha(0f);
        postTop = view.findViewById(R.id.postTop);
        suivre = view.findViewById(R.id.suivre);
        view.findViewById(R.id.iv_back).setOnClickListener(new ClickProxy(this));
        view.findViewById(R.id.back_find).setOnClickListener(new ClickProxy(this));
        ImageView iv1 = view.findViewById(R.id.iv1);
        iv1.setOnClickListener(new ClickProxy(this));
        ImageView iv11 = view.findViewById(R.id.iv11);
        iv11.setOnClickListener(new ClickProxy(this));
        ImageView iv2 = view.findViewById(R.id.iv2);
        iv2.setOnClickListener(new ClickProxy(this));
        ImageView iv22 = view.findViewById(R.id.iv22);
        iv22.setOnClickListener(new ClickProxy(this));
        ImageView iv3 = view.findViewById(R.id.iv3);
        // The two "more" icons take this fragment directly as their listener, without the
        // ClickProxy wrapper used for the other controls.
        iv3.setOnClickListener(this);
        ImageView iv33 = view.findViewById(R.id.iv33);
        iv33.setOnClickListener(this);
        view.findViewById(R.id.focus_click).setOnClickListener(new ClickProxy(this));
        view.findViewById(R.id.talk).setOnClickListener(new ClickProxy(this));
        levels_iv = view.findViewById(R.id.levels_iv);
        mMe_avatar = view.findViewById(R.id.me_avatar);
        mMe_avatar.setOnClickListener(new ClickProxy(this));
        mMe_name = view.findViewById(R.id.me_name);
        mMe_card = view.findViewById(R.id.me_card);
        iv_focus = view.findViewById(R.id.iv_focus);
        focus_tv = view.findViewById(R.id.focus_tv);
        fans_tv = view.findViewById(R.id.fans_tv);
        follow_tv = view.findViewById(R.id.follow_tv);
        post_tv = view.findViewById(R.id.post_tv);
        view.findViewById(R.id.focus_view).setOnClickListener(new ClickProxy(this));
        view.findViewById(R.id.fans_view).setOnClickListener(new ClickProxy(this));
        view.findViewById(R.id.follow_view).setOnClickListener(new ClickProxy(this));

        LinearLayout execute = view.findViewById(R.id.execute);
        LinearLayout follow_view = view.findViewById(R.id.follow_view);
        // Own profile: help and settings icons and follow_view are shown, while the execute group
        // and the "more" icons are hidden. Another user's profile gets the reverse. The check
        // compares ids, not the isOther argument.
        if (mUserId.equals(LoginInfoUtil.getUid())) {
            title1.setText(getString(R.string.home_page));
            title2.setText(getString(R.string.home_page));
            execute.setVisibility(View.GONE);
            follow_view.setVisibility(View.VISIBLE);
            iv1.setVisibility(View.VISIBLE);
            iv2.setVisibility(View.VISIBLE);
            iv11.setVisibility(View.VISIBLE);
            iv22.setVisibility(View.VISIBLE);
            iv3.setVisibility(View.GONE);
            iv33.setVisibility(View.GONE);
        } else {
            title1.setText(getString(R.string.home_page1));
            title2.setText(getString(R.string.home_page1));
            execute.setVisibility(View.VISIBLE);
            follow_view.setVisibility(View.GONE);
            iv1.setVisibility(View.GONE);
            iv2.setVisibility(View.GONE);
            iv11.setVisibility(View.GONE);
            iv22.setVisibility(View.GONE);
            iv3.setVisibility(View.VISIBLE);
            iv33.setVisibility(View.VISIBLE);
        }
        // Bound last, but before initListener reads it in the offset listener.
        nestScrollView = view.findViewById(R.id.nestScrollView);
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.iv_back || viewId == R.id.back_find) {
            mActivity.finish();
        } else if (viewId == R.id.me_avatar) {
            // Nothing to show before a profile has loaded or when it has no avatar.
            if (mFindMeBean == null || mFindMeBean.getAvatarPath() == null) {
                return;
            }
            // Opens the viewer on a one-image list holding the avatar URL. A long press on the
            // image is handled by the listener from BitmapUtil.
            Transferee imageViewer = Transferee.getDefault(mActivity);
            ArrayList<String> data = new ArrayList<>();
            data.add(mFindMeBean.getAvatarPath());
            TransferConfig.Builder builder = getBuilder();
            builder.setOnLongClickListener(BitmapUtil.longClickListener(mActivity));
            Context applicationContext = mActivity.getApplicationContext();
            builder.setImageLoader(GlideImageLoader.with(applicationContext));
            builder.setSourceUrlList(data);
            imageViewer.apply(builder.create()).show();
        } else if (viewId == R.id.iv1 || viewId == R.id.iv11) {//帮助
            ServiceHelpListActivity.invoke(new AllModuleBean(14, 0, getString(R.string.customer_service)));
        } else if (viewId == R.id.iv2 || viewId == R.id.iv22) {//设置
            ActivityUtils.startActivity(SettingActivity.class);
        } else if (viewId == R.id.iv3 || viewId == R.id.iv33) {//更多
            // The block and feedback menu needs a login; an empty token sends the user to the
            // login screen instead.
            if (TextUtils.isEmpty(LoginInfoUtil.getToken())) {
                ActivityUtils.startActivity(LoginActivity.class);
            } else {
                selectMore(v, mUserId);
            }
        } else if (viewId == R.id.focus_view) {
            // isOther chooses between the profile owner and the logged-in user. focus_view passes
            // 0 and fans_view passes 1 to the same FansActivity.
            if (mIsOther) {
                FansActivity.invoke(mUserId, 0, true);
            } else {
                FansActivity.invoke(LoginInfoUtil.getUid(), 0, false);
            }
        } else if (viewId == R.id.fans_view) {
            if (mIsOther) {
                FansActivity.invoke(mUserId, 1, true);
            } else {
                FansActivity.invoke(LoginInfoUtil.getUid(), 1, false);
            }
        } else if (viewId == R.id.follow_view) {
            if (mIsOther) {
                FollowActivity.invoke(mUserId);
            } else {
                FollowActivity.invoke(LoginInfoUtil.getUid());
            }
        } else if (viewId == R.id.focus_click) {
            // The request sends 0 when mIsFocus is 0 and 1 for any other value, so a stored 2 also
            // sends 1. mIsFocus and the counters change only when the loadMeData call in the
            // success callback returns.
            RequestUtil.request(mActivity, false, false, () -> {
                RequestBody request = BaseRequestParams.hashMapParam(RequestParamsUtils.operateFocusOrFans(mUserId, LoginInfoUtil.getUid()
                        , mIsFocus == 0 ? 0 : 1));
                return ApiUtils.getApiService().operateFocusOrFans(request);
            }, (RequestUtil.OnSuccessListener<Object>) result -> {
                ToastUtils.showShort(result.message);
                loadMeData();
            });
        } else if (viewId == R.id.talk) {
            // Chat needs a loaded profile and passes its getUserMq() value.
            if (mFindMeBean != null) {
                ChatActivity.invoke(mActivity, null, mFindMeBean.getUserMq());
            }
        }
    }

    /**
     * Anchors a drop-down at the tapped icon. Position 0 opens feedback and position 1 asks for
     * confirmation before blocking the user. The block request uses the mUserId field, which
     * onClick also passes in as userId.
     */
    private void selectMore(View v, String userId) {
        XPopup.Builder popupBuilder = new XPopup.Builder(mActivity);
        popupBuilder.atView(v);
        popupBuilder.autoDismiss(false);
        FindMeDownPopup more = new FindMeDownPopup(mActivity, userId);
        popupBuilder.asCustom(more);
        more.show();
        more.setSelectContentListener(new OnSelectOneListener() {
            @Override
            public void onNoSelect() {

            }

            @Override
            public void onSelect(int position, String name) {
                if (position == 0) {
                    FeedbackActivity.invoke(null, 11, null);
                } else if (position == 1) {
                    XPopup.Builder popupBuilder = new XPopup.Builder(mActivity);
                    popupBuilder.dismissOnBackPressed(true);
                    ShieldCenterPopup shieldCenterPopup = new ShieldCenterPopup(mActivity, getString(R.string.is_block_users));
                    popupBuilder.asCustom(shieldCenterPopup);
                    // show() returns the popup it was called on, so the cast gives back the same
                    // confirmation popup to attach the callback to and to dismiss later.
                    ShieldCenterPopup show = (ShieldCenterPopup) shieldCenterPopup.show();
                    show.setCallBackListener(new CallBackListener() {
                        @Override
                        public void success() {
                            RequestUtil.request(mActivity, false, false, () -> {
                                RequestBody request = BaseRequestParams.hashMapParam(RequestParamsUtils.shieldOtherUser(mUserId, LoginInfoUtil.getUid()));
                                return ApiUtils.getApiService().shieldOtherUser(request);
                            }, (RequestUtil.OnSuccessListener<ShieldBean>) result -> {
                                // The confirmation popup is closed only when the block request
                                // succeeds.
                                show.dismiss();
                                // Only an optFlag of 1 counts as blocked; any other value shows
                                // the failure message.
                                if (result.customData.getOptFlag() == 1) {
                                    ToastUtils.showShort(getString(R.string.shield_success));
                                } else {
                                    ToastUtils.showShort(getString(R.string.shield_faild));
                                }
                            });
                        }
                    });

                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Without this, the bus would keep a reference to the destroyed fragment and keep
        // delivering refresh events to it.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread because loadMeData's callback writes to views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshDataEventReceive(RefreshFindAllMeEvent event) {
        loadMeData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume refreshes the counters and follow state after coming back from
        // the fans, follow, settings or chat screens.
        loadMeData();
    }

    /**
     * Fills the header from the response. A response with null customData leaves the views as they
     * were, but it clears mFindMeBean, which turns off the avatar viewer and the chat button.
     */
    private void loadMeData() {
        RequestUtil.request(mActivity, false, false, () -> fetchMyDisIndex(),
                new RequestUtil.OnSuccessListener<FindMeBean>() {
                    @Override
                    public void onSuccess(BaseResult<? extends FindMeBean> result) {
                        mFindMeBean = result.customData;
                        if (mFindMeBean != null) {
                            // Numbers are turned into strings by concatenating with an empty
                            // string. post_tv shows the count for the current month.
                            focus_tv.setText(mFindMeBean.getFocusNum() + "");
                            fans_tv.setText(mFindMeBean.getFansNum() + "");
                            follow_tv.setText(mFindMeBean.getFavoriteNum() + "");
                            post_tv.setText(mFindMeBean.getThisMonthNum() + "");
                            // Avatar and level badge both use the avatar placeholder loader.
                            GlideUtil.setImageWithAvatarPlaceholder(mActivity, mFindMeBean.getAvatarPath(), mMe_avatar);
                            GlideUtil.setImageWithAvatarPlaceholder(mActivity, mFindMeBean.getLevelPath(), levels_iv);
                            mMe_name.setText(mFindMeBean.getPetName());
                            // An empty or null member level falls back to the general-user label.
                            if (TextUtils.isEmpty(mFindMeBean.getMemberLevel())) {
                                mMe_card.setText(getString(R.string.general_user));
                            } else {
                                mMe_card.setText(mFindMeBean.getMemberLevel());
                            }
                            mIsFocus = mFindMeBean.getIsFocus();
                            // A value of 0 gets the follow label with the plain icon. A value of
                            // 1, and any other value such as 2, gets the followed label with the
                            // red icon.
                            if (mIsFocus == 0) {
                                suivre.setText(getString(R.string.tab_find_suivre));
                                iv_focus.setBackgroundResource(R.mipmap.ic_focus);
                            } else if (mIsFocus == 1) {
                                suivre.setText(getString(R.string.tab_find_abonné));
                                iv_focus.setBackgroundResource(R.mipmap.ic_focus_red);
                            } else {
                                suivre.setText(getString(R.string.tab_find_abonné));
                                iv_focus.setBackgroundResource(R.mipmap.ic_focus_red);
                            }
                        }
                    }
                });
    }
}

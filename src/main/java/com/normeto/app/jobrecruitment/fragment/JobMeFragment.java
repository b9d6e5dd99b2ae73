/*
 * Job-recruitment "me" tab: a profile header, three horizontal shortcut rows, one ad slot that
 * shows either a looping video player or a picture, and a collapsing app bar above a two-page
 * ViewPager. initView must run before initListener and initData, because both use the app bar and
 * ViewPager fields that initView looks up. Network results fill the views from callbacks:
 * follow/fan counts once in initData, profile details on every onResume, and the ad once from
 * initView. The tab row and page swipes both go through setPage, so the selected page and the tab
 * styling stay in step. Video playback follows the fragment's resume, pause and view-destroy
 * calls.
 */
package com.normeto.app.jobrecruitment.fragment;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cn.jzvd.Jzvd;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.BarUtils;
import com.bumptech.glide.Glide;
import com.normeto.app.R;
import com.normeto.app.activity.FansActivity;
import com.normeto.app.activity.OrderCenterActivity;
import com.normeto.app.activity.PersonalInfoActivity;
import com.normeto.app.activity.SettingActivity;
import com.normeto.app.activity.VipServiceActivity;
import com.normeto.app.adapter.MainMeAdapter;
import com.normeto.app.base.BaseRequestParams;
import com.normeto.app.help.activity.ServiceHelpListActivity;
import com.normeto.app.http.ApiUtils;
import com.normeto.app.http.RequestParamsUtils;
import com.normeto.app.jobrecruitment.activity.JobHistoryCollectActivity;
import com.normeto.app.jobrecruitment.activity.JobMeApplyActivity;
import com.normeto.app.jobrecruitment.activity.MyResumeActivity;
import com.normeto.app.jobrecruitment.activity.ResumeManagementActivity;
import com.normeto.app.model.AdBean;
import com.normeto.app.model.AllModuleBean;
import com.normeto.app.model.FindMeBean;
import com.normeto.app.model.MainMeBean;
import com.normeto.app.model.MineInfoBean;
import com.normeto.app.utils.AdIntentUtil;
import com.normeto.app.utils.ClickProxy;
import com.normeto.app.utils.GlideUtil;
import com.normeto.app.utils.RequestUtil;
import com.normeto.app.utils.SystemUtil;
import com.normeto.app.view.JzvdStd_circulate;
import com.google.android.material.appbar.AppBarLayout;
import com.seldenex.android.module_library.adapter.SimpleFragmentPagerAdapter;
import com.seldenex.android.module_library.app.BaseFragment;
import com.seldenex.android.module_library.model.BaseResult;
import com.seldenex.android.module_library.util.LoginInfoUtil;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

import okhttp3.RequestBody;

/**
 * 找招聘 -- 我的
 */
public class JobMeFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Set to 8 in initView and only passed on to OrderCenterActivity.invoke by the job-management
     * shortcut.
     */
    private int mPosition;
    private RoundedImageView mMe_avatar;
    private TextView mMe_name;
    private TextView mMe_card;
    private ImageView levels_iv;
    private TextView focus_tv;
    private TextView fans_tv;
    private View mItem;
    /**
     * Latest profile received by loadInfoData; replaced only when a response carries non-null
     * data, otherwise the previous value stays.
     */
    private MineInfoBean mMineInfoBean;
    private View me_title_top;
    private ImageView com_pic;
    private RecyclerView recyclerView;
    private View main_line;
    /**
     * Ad video player; shown instead of com_pic only for "adVideo" ads.
     */
    private JzvdStd_circulate jzvdStd;
    private AppBarLayout find_appbarLayout;
    private ViewPager mFind_viewPager;
    /**
     * Two child pages built in initData: index 0 pairs with the qiuZhi tab and index 1 with the
     * zhaoPin tab in setPage.
     */
    private Fragment[] mFragments;

    /**
     * Entries for the first, scrollable two-row grid; each MainMeBean pairs an icon, a label and
     * the handler run when that cell is tapped.
     */
    private List<MainMeBean> getData1() {
        List<MainMeBean> lists = new ArrayList<>();
        lists.add(new MainMeBean(R.mipmap.me_collect, getString(R.string.my_collection), this::openMyCollection));
        lists.add(new MainMeBean(R.mipmap.me_history, getString(R.string.history_record), this::openHistoryRecord));
        lists.add(new MainMeBean(R.mipmap.ic_zhengzhifuwu, getString(R.string.service_purchase), JobMeFragment::openVipService));
        return lists;
    }


    /**
     * Entries for the second shortcut row; both handlers are static because they only start
     * activities.
     */
    private List<MainMeBean> getData2() {
        List<MainMeBean> lists = new ArrayList<>();
        lists.add(new MainMeBean(R.mipmap.me_brecruit, getString(R.string.my_resume), JobMeFragment::openMyResume));
        lists.add(new MainMeBean(R.mipmap.zx, getString(R.string.me_apply), JobMeFragment::openJobApply));
        return lists;
    }

    /**
     * Entries for the third row; the job-management entry is an instance reference because it
     * reads mPosition.
     */
    private List<MainMeBean> getData3() {
        List<MainMeBean> lists = new ArrayList<>();
        lists.add(new MainMeBean(R.mipmap.me_manage, getString(R.string.resume_management), JobMeFragment::openResumeManagement));
        lists.add(new MainMeBean(R.mipmap.my_post, getString(R.string.job_management), this::openOrderCenter));
        return lists;
    }

    /**
     * Loads the follow/fan counts and attaches the two pages; uses mFind_viewPager, so initView
     * must already have run.
     */
    @Override
    public void initData() {
        //获取首页信息
        RequestUtil.request(mActivity, true, false,
                new RequestUtil.ObservableProvider<FindMeBean>() {
                    @Override
                    public Observable<? extends BaseResult<? extends FindMeBean>> getObservable() {
                        // The same user id fills both parameters of the index request.
                        RequestBody body = BaseRequestParams.hashMapParam(RequestParamsUtils.showMyDisIndex(LoginInfoUtil.getUid(), LoginInfoUtil.getUid()));
                        return ApiUtils.getApiService().showMyDisIndex(body);
                    }
                }, new RequestUtil.OnSuccessListener<FindMeBean>() {
                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onSuccess(BaseResult<? extends FindMeBean> baseResult) {
                        // A null payload leaves both counters at whatever the layout shows.
                        FindMeBean findMeBean = baseResult.customData;
                        if (findMeBean != null) {
                            focus_tv.setText("" + findMeBean.getFocusNum());
                            fans_tv.setText("" + findMeBean.getFansNum());
                        }
                    }
                });

        // Both pages are built with the same false/"history"/true arguments and differ only in
        // class.
        mFragments = new Fragment[2];
        mFragments[0] = JobRecruitHotFragment.newInstance(false, "history", true);
        mFragments[1] = JobResumeHotFragment.newInstance(false, "history", true);

        String[] titles = new String[]{getString(R.string.post_all),
                getString(R.string.post_elite)};

        // The child fragment manager ties the pages to this fragment's lifecycle rather than the
        // activity's.
        FragmentManager childFragmentManager = getChildFragmentManager();
        SimpleFragmentPagerAdapter simpleFragmentPagerAdapter = new SimpleFragmentPagerAdapter(childFragmentManager, mFragments, titles);
        mFind_viewPager.setAdapter(simpleFragmentPagerAdapter);

    }

    /**
     * Registers the app-bar fade and the page-swipe sync; both listeners use views found in
     * initView.
     */
    @Override
    public void initListener() {
        find_appbarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // The white title fades in as the bar collapses: an offset of -30 px gives alpha
                // 0.3, and it becomes fully opaque at 100 px of collapse.
                float abs = (float) Math.abs(verticalOffset);
                me_title_top.setAlpha(abs * 0.01f);
            }
        });

        mFind_viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            // Swipes go through setPage so the tab text color and underline follow the visible
            // page.
            @Override
            public void onPageSelected(int position) {
                setPage(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Finds and wires every view, then starts the ad request and builds the three shortcut rows.
     */
    @Override
    public void initView() {
        mPosition = 8;
        View me_title = view.findViewById(R.id.me_title);
        // Both title bars are padded by the status bar height so their content sits below it.
        me_title.setPadding(0, BarUtils.getStatusBarHeight(), 0, 0);
        me_title_top = view.findViewById(R.id.me_title_white);
        me_title_top.setPadding(0, BarUtils.getStatusBarHeight(), 0, 0);

        mMe_avatar = view.findViewById(R.id.me_avatar);
        // These clicks go through ClickProxy wrapping this fragment; the two tab views further
        // down register this directly.
        mMe_avatar.setOnClickListener(new ClickProxy(this));
        mMe_name = view.findViewById(R.id.me_name);
        mMe_card = view.findViewById(R.id.me_card);
        levels_iv = view.findViewById(R.id.levels_iv);
        focus_tv = view.findViewById(R.id.focus_tv);
        fans_tv = view.findViewById(R.id.fans_tv);
        mItem = view.findViewById(R.id.item);
        view.findViewById(R.id.focus_view).setOnClickListener(new ClickProxy(this));
        view.findViewById(R.id.fans_view).setOnClickListener(new ClickProxy(this));

        view.findViewById(R.id.iv11).setOnClickListener(new ClickProxy(this));
        view.findViewById(R.id.iv22).setOnClickListener(new ClickProxy(this));

        recyclerView = view.findViewById(R.id.recyclerView1);
        main_line = view.findViewById(R.id.main_line);
        com_pic = view.findViewById(R.id.com_pic);
        jzvdStd = view.findViewById(R.id.jz_video);
        // The ad request is sent before the rows are built; handleAdResult later uses com_pic and
        // jzvdStd, which are already assigned here.
        getAd();
        setRecycleView(recyclerView, new MainMeAdapter(getData1()), main_line);

        setRecycleView2(view.findViewById(R.id.recyclerView2), new MainMeAdapter(getData2()));

        setRecycleView2(view.findViewById(R.id.recyclerView3), new MainMeAdapter(getData3()));


        // Looked up here, after the rows are set up, but before initListener and initData need
        // them.
        find_appbarLayout = view.findViewById(R.id.find_appbarLayout);
        mFind_viewPager = view.findViewById(R.id.find_viewPager);
        view.findViewById(R.id.qiuZhi_view).setOnClickListener(this);
        view.findViewById(R.id.zhaoPin_view).setOnClickListener(this);

    }

    /**
     * Each shortcut handler continues only when SystemUtil.isFastClick() returns true; otherwise
     * the tap is ignored.
     */
    private void openHistoryRecord(View v) {
        if (!SystemUtil.isFastClick()) {
            return;
        }
        // History and collection open the same activity; the title and the "history"/"collection"
        // key select which list it shows.
        JobHistoryCollectActivity.invoke(getString(R.string.history_record), "history");
    }

    private void openMyCollection(View v) {
        if (!SystemUtil.isFastClick()) {
            return;
        }
        JobHistoryCollectActivity.invoke(getString(R.string.my_collection), "collection");
    }

    private void openOrderCenter(View v) {
        if (!SystemUtil.isFastClick()) {
            return;
        }
        // Passes the mPosition value 8 together with 1.
        OrderCenterActivity.invoke(mPosition, 1);
    }

    private static void openVipService(View v) {
        if (!SystemUtil.isFastClick()) {
            return;
        }
        ActivityUtils.startActivity(VipServiceActivity.class);
    }

    private static void openMyResume(View v) {
        if (!SystemUtil.isFastClick()) {
            return;
        }
        ActivityUtils.startActivity(MyResumeActivity.class);
    }

    private static void openJobApply(View v) {
        if (!SystemUtil.isFastClick()) {
            return;
        }
        ActivityUtils.startActivity(JobMeApplyActivity.class);
    }

    private static void openResumeManagement(View v) {
        if (!SystemUtil.isFastClick()) {
            return;
        }
        ActivityUtils.startActivity(ResumeManagementActivity.class);
    }


    /**
     * 配置RecyclerView
     */
    private void setRecycleView(RecyclerView mRecyclerView,
                                MainMeAdapter mainMeAdapter,
                                final View mLine) {

        // Re-checked after every layout pass: when the content fits (range ≤ extent), the
        // indicator's grandparent container is hidden, so the bar appears only when the grid can
        // actually scroll.
        mRecyclerView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        int horizontalScrollRange = mRecyclerView.computeHorizontalScrollRange();
                        int horizontalScrollExtent = mRecyclerView.computeHorizontalScrollExtent();
                        // 判断是否能滑动，设置线条的可见性
                        if (horizontalScrollRange <= horizontalScrollExtent) {
                            ((View) mLine.getParent().getParent()).setVisibility(View.GONE);
                        } else {
                            ((View) mLine.getParent().getParent()).setVisibility(View.VISIBLE);
                        }
                    }
                });

        // Moves mLine along its parent track in proportion to how far the grid has scrolled.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                int horizontalScrollRange = recyclerView.computeHorizontalScrollRange();//横向整体滚动长度
                int horizontalScrollExtent = recyclerView.computeHorizontalScrollExtent();//可显示的滚动长度
                int horizontalScrollOffset = recyclerView.computeHorizontalScrollOffset();//以显示出来的滚动长度
                // Scroll progress from 0 to 1. For example, range 1000, extent 600 and offset 200
                // give 200 / 400 = 0.5.
                float offset = horizontalScrollOffset * 1.0f / (horizontalScrollRange - horizontalScrollExtent);
                // Travel distance is the track width minus the thumb width. For example, a 100 px
                // track and a 40 px line give 60, so at progress 0.5 the line shifts 30 px.
                int lineWidth = ((ViewGroup) mLine.getParent()).getWidth() - mLine.getWidth();

                mLine.setTranslationX(lineWidth * offset);
            }
        });


        // A horizontal grid with span count 2 lays the three items out in two rows that scroll
        // sideways.
        mRecyclerView.setLayoutManager(new GridLayoutManager(mActivity, 2, RecyclerView.HORIZONTAL, false));
        mRecyclerView.setAdapter(mainMeAdapter);
    }

    /**
     * Single-row horizontal list with no scroll indicator, used for the second and third shortcut
     * rows.
     */
    private void setRecycleView2(RecyclerView mRecyclerView,
                                 MainMeAdapter mainMeAdapter) {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        mRecyclerView.setAdapter(mainMeAdapter);
    }

    /**
     * Requests the ad for this placement and hands the result to handleAdResult.
     */
    public void getAd() {
        RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<AdBean>() {
            @Override
            public Observable<? extends BaseResult<? extends AdBean>> getObservable() {
                // "module8Mine" is the placement key sent to getAd.
                RequestBody body = BaseRequestParams.hashMapParam(RequestParamsUtils.getAd("module8Mine"));
                return ApiUtils.getApiService().getAd(body);
            }
        }, this::handleAdResult);
    }

    /**
     * 点击事件通过id来区分
     */
    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        // Routes every click registered with this fragment by view id; unknown ids do nothing.
        switch (v.getId()) {
            case R.id.me_avatar:
                PersonalInfoActivity.invoke();
                break;
            case R.id.iv11:
                // Opens the help list with a module bean built from 14, 0 and the customer-service
                // label.
                ServiceHelpListActivity.invoke(new AllModuleBean(14, 0, getString(R.string.customer_service)));
                break;
            case R.id.iv22:
                ActivityUtils.startActivity(SettingActivity.class);
                break;
            case R.id.focus_view:
                // The same user id opens FansActivity with 0 for the follow view and 1 for the
                // fans view.
                FansActivity.invoke(LoginInfoUtil.getUid(), 0, false);
                break;
            case R.id.fans_view:
                FansActivity.invoke(LoginInfoUtil.getUid(), 1, false);
                break;

            // Tab taps call setPage directly, which also moves the ViewPager.
            case R.id.qiuZhi_view:
                setPage(0);
                break;

            case R.id.zhaoPin_view:
                setPage(1);
                break;
            default:
                break;
        }
    }

    /**
     * Moves the pager and restyles the two tabs; the views are looked up on each call rather than
     * kept in fields.
     */
    private void setPage(int position) {
        mFind_viewPager.setCurrentItem(position);
        TextView qiuZhi_tv = view.findViewById(R.id.qiuZhi_tv);
        ImageView qiuZhi_bottom_line = view.findViewById(R.id.qiuZhi_bottom_line);
        TextView zhaoPin_tv = view.findViewById(R.id.zhaoPin_tv);
        ImageView zhaoPin_bottom_line = view.findViewById(R.id.zhaoPin_bottom_line);
        // Both tabs are first reset to the unselected color and hidden underline, so only the
        // chosen one is highlighted afterwards.
        qiuZhi_tv.setTextColor(getResources().getColor(R.color.color_divider_9));
        zhaoPin_tv.setTextColor(getResources().getColor(R.color.color_divider_9));
        qiuZhi_bottom_line.setVisibility(View.GONE);
        zhaoPin_bottom_line.setVisibility(View.GONE);

        // Positions other than 0 and 1 leave both tabs unselected.
        switch (position) {
            case 0:
                qiuZhi_tv.setTextColor(getResources().getColor(R.color.color_constant_3));
                qiuZhi_bottom_line.setVisibility(View.VISIBLE);
                break;

            case 1:
                zhaoPin_tv.setTextColor(getResources().getColor(R.color.color_constant_3));
                zhaoPin_bottom_line.setVisibility(View.VISIBLE);
                break;

            default:
                break;
        }
    }

    /**
     * Profile data is reloaded on every resume, so changes made in activities opened from here
     * show when the user returns.
     */
    @Override
    public void onResume() {
        super.onResume();
        loadInfoData();
        Jzvd.goOnPlayOnResume();

    }

    @Override
    public void onPause() {
        super.onPause();
        Jzvd.goOnPlayOnPause();
    }

    @Override
    public void onDestroyView() {
        // Videos are released before the view hierarchy is torn down.
        Jzvd.releaseAllVideos();
        super.onDestroyView();
    }

    /**
     * Fetches the current user's profile and fills the avatar, name, member level and level icon;
     * a null payload changes nothing.
     */
    private void loadInfoData() {
        // 获取个人信息
        RequestUtil.request(mActivity, false, false,
                new RequestUtil.ObservableProvider<MineInfoBean>() {
                    @Override
                    public Observable<? extends BaseResult<? extends MineInfoBean>> getObservable() {
                        RequestBody body = BaseRequestParams.hashMapParam(RequestParamsUtils.getMineInside(LoginInfoUtil.getUid()));
                        return ApiUtils.getApiService().getMineInside(body);
                    }
                }, new RequestUtil.OnSuccessListener<MineInfoBean>() {
                    @Override
                    public void onSuccess(BaseResult<? extends MineInfoBean> baseResult) {
                        MineInfoBean customData = baseResult.customData;
                        if (customData != null) {
                            mMineInfoBean = customData;
                            GlideUtil.setImageWithAvatarPlaceholder(mActivity, mMineInfoBean.getAvatarPath(), mMe_avatar);
                            mMe_name.setText(mMineInfoBean.getPetName());
                            // An empty member level falls back to the general-user label.
                            if (TextUtils.isEmpty(mMineInfoBean.getMemberLevel())) {
                                mMe_card.setText(getString(R.string.general_user));
                            } else {
                                mMe_card.setText(mMineInfoBean.getMemberLevel());
                            }
                            GlideUtil.setImageWithPicPlaceholder(mActivity, mMineInfoBean.getLevelPath(), levels_iv);
                        }
                    }

                });
    }

    /**
     * Layout inflated by BaseFragment for this tab.
     */
    @Override
    public int getContentView() {
        return R.layout.fragment_job_me;
    }

    /**
     * The cast relies on the ad request's result type. A missing ad, source or type leaves the ad
     * views as they were.
     */
    private void handleAdResult(BaseResult baseResult) {
        AdBean adBean = (AdBean) baseResult.customData;
        if (adBean == null || adBean.getAdSource() == null || adBean.getAdType() == null) {
            return;
        }
        String adSource = adBean.getAdSource();

        // Only the "adCompany" source is handled; any other source leaves the slot untouched.
        switch (adSource) {
            //广告
            case "adCompany":

                // An ad type other than video, gif or picture keeps the current visibility of both
                // views, but the click handlers below are still attached.
                switch (adBean.getAdType()) {
                    case "adVideo":
                        com_pic.setVisibility(View.GONE);
                        jzvdStd.setVisibility(View.VISIBLE);
                        // The fill-and-crop display mode is a Jzvd static setting, so it applies
                        // to every Jzvd player, not just this one.
                        Jzvd.setVideoImageDisplayType(Jzvd.VIDEO_IMAGE_DISPLAY_TYPE_FILL_SCROP);
                        jzvdStd.setUp(adBean.getAdUrl(), "", 0);
                        // The poster frame is loaded by Glide from the same URL as the video.
                        Glide.with(getContext()).load(adBean.getAdUrl()).centerCrop().into(jzvdStd.posterImageView);
                        jzvdStd.startVideo();
                        break;

                    // Gif and picture ads share one path; Glide shows the placeholder both while
                    // loading and when loading fails.
                    case "adGif":
                    case "adPic":
                        com_pic.setVisibility(View.VISIBLE);
                        jzvdStd.setVisibility(View.GONE);

                        Glide.with(getContext()).load(adBean.getAdUrl())
                                .placeholder(R.mipmap.ads_placeholder)
                                .error(R.mipmap.ads_placeholder)
                                .into(com_pic);
                        break;
                }
                // Both ad views get the same handler, so a tap redirects whichever view is
                // visible; an empty invoke URL makes the tap do nothing.
                com_pic.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String invokeUrl = adBean.getInvokeUrl();
                        if (!TextUtils.isEmpty(invokeUrl)) {
                            AdIntentUtil.toRedirect(invokeUrl);
                        }
                    }
                });

                jzvdStd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String invokeUrl = adBean.getInvokeUrl();
                        if (!TextUtils.isEmpty(invokeUrl)) {
                            AdIntentUtil.toRedirect(invokeUrl);
                        }
                    }
                });
                break;

        }
    }

}

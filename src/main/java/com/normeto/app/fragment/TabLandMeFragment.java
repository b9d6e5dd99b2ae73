/*
 * Builds the personal "me" tab for one business module. The integer given to newInstance is read
 * back in initView into mPosition, and that value drives the header colors, the list item layout,
 * the ad slot key, the shortcut entries and where each tap navigates. initView wires the views,
 * starts the ad request, and sets up the two-row shortcut grid with its scroll indicator and the
 * fading title bar. initData fetches the currency tags and the follow and fan counts, and every
 * onResume reloads the profile header and the first page of the module's history list. Each
 * network call goes through RequestUtil.request: a provider builds the request body, and a success
 * listener writes into views found in initView, so those views must exist before any response
 * arrives.
 */
package com.normeto.app.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.Jzvd;

import com.blankj.utilcode.util.ActivityUtils;
import com.bumptech.glide.Glide;
import com.normeto.app.R;
import com.normeto.app.activity.BusinessServicesDetailsActivity;
import com.normeto.app.activity.CarBuyDetailsActivity;
import com.normeto.app.activity.CarRentalDetailsActivity;
import com.normeto.app.activity.FansActivity;
import com.normeto.app.activity.HouseKeepingDetailsActivity;
import com.normeto.app.activity.IdleRecommendDetailsActivity;
import com.normeto.app.activity.IdleSoldBoughtActivity;
import com.normeto.app.activity.LandRentDetailsActivity;
import com.normeto.app.activity.MeApplyActivity;
import com.normeto.app.activity.MeIssueActivity;
import com.normeto.app.activity.MyResumeActivity;
import com.normeto.app.activity.OrderCenterActivity;
import com.normeto.app.activity.PersonalInfoActivity;
import com.normeto.app.activity.RecruitDetailsActivity;
import com.normeto.app.activity.RentingDetailsActivity;
import com.normeto.app.activity.ResumeDetailsActivity;
import com.normeto.app.activity.SettingActivity;
import com.normeto.app.activity.SortNewsDetailsActivity;
import com.normeto.app.activity.VipCenterActivity;
import com.normeto.app.activity.VipServiceActivity;
import com.normeto.app.activity.VisaServiceDetailsActivity;
import com.normeto.app.adapter.MainMeAdapter;
import com.normeto.app.adapter.MeIssueAdapter;
import com.normeto.app.authentication.activity.PersonalVerActivity;
import com.normeto.app.authentication.activity.VerResultsActivity;
import com.normeto.app.base.BaseRequestParams;
import com.normeto.app.help.activity.ServiceHelpListActivity;
import com.normeto.app.http.ApiUtils;
import com.normeto.app.http.RequestParamsUtils;
import com.normeto.app.model.AccountInfoBean;
import com.normeto.app.model.AdBean;
import com.normeto.app.model.AllModuleBean;
import com.normeto.app.model.FindMeBean;
import com.normeto.app.model.MainMeBean;
import com.normeto.app.model.MineInfoBean;
import com.normeto.app.model.MyFavoriteBean;
import com.normeto.app.model.OrderCenterBean;
import com.normeto.app.popup.ResumeHintPopup;
import com.normeto.app.purchase.activity.PurHistoryCollectActivity;
import com.normeto.app.purchase.activity.PurchaseDetailsActivity;
import com.normeto.app.utils.AdIntentUtil;
import com.normeto.app.utils.ClickProxy;
import com.normeto.app.utils.CommentJumpUtil;
import com.normeto.app.utils.GlideUtil;
import com.normeto.app.utils.RequestUtil;
import com.normeto.app.utils.SystemUtil;
import com.normeto.app.view.JzvdStd_circulate;
import com.seldenex.android.module_library.app.BaseFragment;
import com.seldenex.android.module_library.model.BaseResult;
import com.seldenex.android.module_library.model.LandDealTagsBean;
import com.seldenex.android.module_library.model.LanguageInfo;
import com.seldenex.android.module_library.util.LoginInfoUtil;
import com.lxj.xpopup.core.BasePopupView;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

import okhttp3.RequestBody;

public class TabLandMeFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Currency unit tags for the current language, filled by initData; a null response leaves the
     * previous value in place.
     */
    private List<LandDealTagsBean> mDealTagsBeans;
    /**
     * Adapter for the module's history list; initView creates it, initListener and onResume both
     * use it, so initView has to run before either of them.
     */
    private MeIssueAdapter mMeIssueAdapter;
    private RecyclerView mMe_recyclerView,recyclerView;
    private LinearLayout me_title_top, item;
    private RoundedImageView mMe_avatar;
    private TextView mMe_name, mMe_card,focus_tv,fans_tv;
    private ImageView levels_iv,my_top_view,com_pic;
    private JzvdStd_circulate jzvdStd;
    /**
     * Module number taken from the "position" argument. The shown branches handle 1 to 10 and 41,
     * and any other value falls through every switch with no color, ad key or navigation target.
     */
    private int mPosition;
    /**
     * mItem and item are looked up from the same R.id.item view. mItem is used for the title fade
     * threshold, and main_line is the scroll indicator bar of the shortcut grid.
     */
    private View mItem, main_line;
    /**
     * Ad slot key sent by getAd; positions that getAd does not map keep this initial value.
     */
    private String module_s = "sysMine";

    @Override
    public int getContentView() {
        // Layout inflated as the fragment's root view, from which initView looks up every widget.
        return R.layout.fragment_tab_land_details;
    }

    /**
     * Packs the module number into the arguments bundle under "position", where initView reads it
     * back; a fragment created without this bundle has no arguments to read.
     */
    public static TabLandMeFragment newInstance(int position) {
        TabLandMeFragment fragment = new TabLandMeFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("position", position);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Hooks a horizontal scroll indicator to the shortcut grid: a layout listener shows or hides
     * the indicator's track, and a scroll listener slides main_line along that track in proportion
     * to how far the list has scrolled.
     */
    private void setRecycleView(RecyclerView recycler_view, MainMeAdapter mainMeAdapter, final View main_line) {
        //根据内容宽度显示或隐藏指示器
        recycler_view.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // The range is the full content width and the extent is the visible width,
                        // so content that fits on screen gives range <= extent.
                        int computeHorizontalScrollRange = recycler_view.computeHorizontalScrollRange();
                        int computeHorizontalScrollExtent = recycler_view.computeHorizontalScrollExtent();

                        if(computeHorizontalScrollRange <= computeHorizontalScrollExtent){
                            //没有超过一个屏幕，隐藏指示器
                            ((View) main_line.getParent().getParent()).setVisibility(View.GONE);
                        }else{
                            //有多余则显示
                            ((View) main_line.getParent().getParent()).setVisibility(View.VISIBLE);
                        }
                    }
                });

        recycler_view.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView p0, int p1, int p2) {
                super.onScrolled(p0, p1, p2);
                //横向总偏移量
                int offsetX = p0.computeHorizontalScrollRange();
                //横向一个屏幕的偏移量
                int scrollX = p0.computeHorizontalScrollExtent();
                //当前偏移的百分比
                float percent = (float)p0.computeHorizontalScrollOffset() * 1.0f / (offsetX - scrollX);
                // Free travel of the bar inside its track: a track 100 px wide and a bar 20 px
                // wide give 80, so the 0.5 above moves the bar 40 px.
                int len = (int) (((android.view.ViewGroup)main_line.getParent()).getWidth() - main_line.getWidth());
                //修改指示器的位置
                main_line.setTranslationX(percent*len);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });

        // With a span count of 2 and HORIZONTAL orientation, items fill two rows column by column
        // and the grid scrolls sideways, which is what the indicator tracks.
        recycler_view.setLayoutManager(new GridLayoutManager(mActivity,2, LinearLayoutManager.HORIZONTAL,false));
        recycler_view.setAdapter(mainMeAdapter);

    }

    /**
     * Builds the shortcut entries for the grid, each with an icon, a label and a click lambda
     * bound to this fragment. Module 1 gets three entries (history, collection, service purchase),
     * most modules get four, and module 8 on the job-seeker side gets five.
     */
    private List<MainMeBean> getData() {
        List<MainMeBean> result = new ArrayList<>();
        // Every module except 1 starts with the "release" shortcut.
        if (mPosition != 1) {
            result.add(new MainMeBean(R.mipmap.my_post, getString(R.string.me_release), v -> onReleaseClick(this, v)));
        }
        // The apply shortcut appears only in module 8, and only when LoginInfoUtil.isRecruiting()
        // is not 1.
        if (mPosition == 8 && LoginInfoUtil.isRecruiting() != 1) {
            result.add(new MainMeBean(R.mipmap.zx, getString(R.string.me_apply), v -> onMeApplyClick(v)));
        }
        result.add(new MainMeBean(R.mipmap.me_history, getString(R.string.history_record), v -> onHistoryClick(this, v)));
        result.add(new MainMeBean(R.mipmap.me_collect, getString(R.string.my_collection), v -> onCollectionClick(this, v)));
        result.add(new MainMeBean(R.mipmap.ic_zhengzhifuwu,getString(R.string.service_purchase),v -> onVipServiceClick(this, v)));
        return result;
    }

    /**
     * Picks the ad slot key for this module and requests the ad without blocking the screen; the
     * response is handled by onAdResult, which swaps in a video or an image.
     */
    public void getAd() {
        switch (mPosition) {
            case 1:
                module_s = "module1Mine";
                break;
            case 2:
                module_s = "module2Mine";
                break;
            case 3:
                module_s = "module3Mine";
                break;
            case 4:
                module_s = "module4Mine";
                break;
            case 5:
                module_s = "module5Mine";
                break;
            case 6:
                module_s = "module6Mine";
                break;
            case 7:
                module_s = "module7Mine";
                break;
            case 8:
                module_s = "module8Mine";
                break;
            case 9:
                module_s = "module9Mine";
                break;
            case 10:
                module_s = "module10Mine";
                break;
            case 41:
                module_s = "module41Mine";
                break;
        }
        // module_s is read inside getObservable, so the request uses whatever key the switch above
        // left in the field.
        RequestUtil.request(mActivity,  false, false, new RequestUtil.ObservableProvider<AdBean>() {
            @Override
            public Observable<? extends BaseResult<? extends AdBean>> getObservable() {
                RequestBody requestBody = BaseRequestParams.hashMapParam(RequestParamsUtils.getAd(module_s));
                return ApiUtils.getApiService().getAd(requestBody);
            }
        }, result -> onAdResult(this, result));
    }


    @Override
    public void initData() {

        // Loads the currency unit list for the current language id and keeps it in mDealTagsBeans;
        // nothing on screen changes here.
        RequestUtil.request(mActivity, true, false, new RequestUtil.ObservableProvider<List<LandDealTagsBean>>() {
            @Override
            public Observable<? extends BaseResult<? extends List<LandDealTagsBean>>> getObservable() {
                RequestBody requestBody = BaseRequestParams.hashMapParam(RequestParamsUtils.moneyUnit(LanguageInfo.getLanguageId()));
                return ApiUtils.getApiService().moneyUnit(requestBody);
            }
        },  new RequestUtil.OnSuccessListener<List<LandDealTagsBean>>() {
            @Override
            public void onSuccess(BaseResult<? extends List<LandDealTagsBean>> result) {
                List<LandDealTagsBean> o = result.customData;
                if (o != null) {
                    mDealTagsBeans=o;
                }
            }
        });


        // Requests this user's discovery index; the same uid is passed as both arguments. Only the
        // follow and fan counts are shown, written as plain numbers into the two text views.
        RequestUtil.request(mActivity,  true, false, new RequestUtil.ObservableProvider<FindMeBean>() {
            @Override
            public Observable<? extends BaseResult<? extends FindMeBean>> getObservable() {
                RequestBody requestBody = BaseRequestParams.hashMapParam(RequestParamsUtils.showMyDisIndex(LoginInfoUtil.getUid(),LoginInfoUtil.getUid()));
                return ApiUtils.getApiService().showMyDisIndex(requestBody);
            }
        }, new RequestUtil.OnSuccessListener<FindMeBean>() {
            @Override
            public void onSuccess(BaseResult<? extends FindMeBean> result) {
                FindMeBean findMeBean= result.customData;
                if (findMeBean != null) {
                    focus_tv.setText(String.valueOf(findMeBean.getFocusNum()));
                    fans_tv.setText(String.valueOf(findMeBean.getFansNum()));
                }

            }
        });
    }

    @Override
    public void initListener() {
        // Opens the detail screen for a tapped history item. Each module reads a different id from
        // the same list entry, so a module without a case here does nothing on tap.
        mMeIssueAdapter.setOnItemClickListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
            @Override
            public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The tap is acted on only when SystemUtil.isFastClick() returns true; every other
                // tap is dropped before the list is read.
                if (!SystemUtil.isFastClick()) {
                    return;
                }
                MyFavoriteBean.PageBreakListDTO resultListDTO = mMeIssueAdapter.getData().get(position);
                switch (mPosition) {
                    case 1:
                        SortNewsDetailsActivity.invoke(resultListDTO.getArticlesId(), resultListDTO.getEsInfoId());
                        break;
                    case 2:
                        LandRentDetailsActivity.invoke(resultListDTO.getLandDealId());
                        break;
                    case 3:
                        CarRentalDetailsActivity.invoke(resultListDTO.getCarRentalId());
                        break;
                    case 4:
                        IdleRecommendDetailsActivity.invoke(resultListDTO.getUnusedItemId());
                        break;
                    case 5:
                        HouseKeepingDetailsActivity.invoke(resultListDTO.getHouseKeepingId());
                        break;
                    case 6:
                        RentingDetailsActivity.invoke(resultListDTO.getRentingHouseId());
                        break;
                    case 7:
                        CarBuyDetailsActivity.invoke(resultListDTO.getUsedCarId());
                        break;
                    case 8:
//                        招聘端
                        if (LoginInfoUtil.isRecruiting() == 1) {
                            ResumeDetailsActivity.invoke(resultListDTO.getRecruitingResumeId());
                        } else {
                            RecruitDetailsActivity.invoke(resultListDTO.getRecruitingInfoId());
                        }
                        break;
                    case 9:
                        VisaServiceDetailsActivity.invoke(resultListDTO.getVisaServicesId());
                        break;
                    case 10:
                        BusinessServicesDetailsActivity.invoke(resultListDTO.getBusinessSolutionsId());
                        break;
                    case 41:
//                        采购端
                        PurchaseDetailsActivity.invoke(resultListDTO.getPurchaseId(),resultListDTO.getPurchaseId());
                        break;
                }
            }
        });
//        招聘端
        mMeIssueAdapter.setOnItemChildClickListener(new com.chad.library.adapter.base.listener.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
                // The tapped entry is captured here, before the request, so the callback later
                // uses this row's mail and post id.
                MyFavoriteBean.PageBreakListDTO resultListDTO = mMeIssueAdapter.getData().get(position);
                if (view.getId() == R.id.tv_apply) {
                    RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<OrderCenterBean>() {
                        @Override
                        public Observable<? extends BaseResult<? extends OrderCenterBean>> getObservable() {
                            // Fetches the first page, ten items, of the user's own resumes to test
                            // whether at least one exists.
                            RequestBody requestBody = BaseRequestParams.hashMapParam(RequestParamsUtils.resumeInfoMine(LoginInfoUtil.getUid(), "7", 0, 1, 10, null));
                            return ApiUtils.getApiService().resumeInfoMine(requestBody);
                        }
                    }, new RequestUtil.OnSuccessListener<OrderCenterBean>() {
                        @Override
                        public void onSuccess(BaseResult<? extends OrderCenterBean> result) {
                            OrderCenterBean orderCenterBean = result.customData;
                            if (orderCenterBean != null) {
                                List<OrderCenterBean.PageBreakListDTO> pageBreakListDTOS = orderCenterBean.getPageBreakList();
                                if (pageBreakListDTOS != null && pageBreakListDTOS.size() > 0) {
                                    // At least one resume exists, so the resume screen opens with
                                    // the post's mail and id to apply with.
                                    MyResumeActivity.invoke(resultListDTO.getMail(), resultListDTO.getRecruitingInfoId());
                                }else {
                                    // An empty resume list sends the user to the module's jump
                                    // target with mode 2 instead.
                                    CommentJumpUtil.jumpTo(mActivity,mPosition,2);
                                }
                            }else {
                                //弹出简历提示框
                                com.lxj.xpopup.XPopup.Builder builder = new com.lxj.xpopup.XPopup.Builder(mActivity);
                                builder.dismissOnBackPressed(true);
                                BasePopupView popupView = new ResumeHintPopup(mActivity);
                                builder.asCustom(popupView);
                                popupView.show();
                            }
                        }
                    });

                }
            }
        });
    }

    @Override
    public void initView() {
        Bundle arguments = getArguments();
        mPosition = arguments.getInt("position");
        mMe_recyclerView = view.findViewById(R.id.me_recyclerView);
        me_title_top = view.findViewById(R.id.me_title_top);
        LinearLayout me_title = view.findViewById(R.id.me_title);
        // Both the static title and the fading overlay title are padded by the status bar height
        // so their content starts below the system bar.
        me_title.setPadding(0, com.blankj.utilcode.util.BarUtils.getStatusBarHeight(), 0, 0);
        me_title_top.setPadding(0, com.blankj.utilcode.util.BarUtils.getStatusBarHeight(), 0, 0);
        mMe_avatar = view.findViewById(R.id.me_avatar);
        mMe_avatar.setOnClickListener(new ClickProxy(this));
        mMe_name = view.findViewById(R.id.me_name);
        mMe_card = view.findViewById(R.id.me_card);
        levels_iv = view.findViewById(R.id.levels_iv);
        focus_tv=view.findViewById(R.id.focus_tv);
        fans_tv=view.findViewById(R.id.fans_tv);
        mItem = view.findViewById(R.id.item);
        view.findViewById(R.id.focus_view).setOnClickListener(new ClickProxy(this));
        view.findViewById(R.id.fans_view).setOnClickListener(new ClickProxy(this));
        item = view.findViewById(R.id.item);
        my_top_view = view.findViewById(R.id.my_top_view);
        // Pairs of modules share a theme color for the card background and the header image; 41
        // uses the same blue as 5 and 10.
        switch (mPosition) {
            case 1:
            case 2:
                item.setBackgroundResource(R.color.module_item_color_yellow);
                my_top_view.setBackgroundResource(R.mipmap.my_top_view_yellow);
                break;
            case 3:
            case 6:
                item.setBackgroundResource(R.color.module_item_color_red);
                my_top_view.setBackgroundResource(R.mipmap.my_top_view_red);
                break;
            case 4:
            case 7:
                item.setBackgroundResource(R.color.module_item_color_orange);
                my_top_view.setBackgroundResource(R.mipmap.my_top_view_orange);
                break;
            case 5:
            case 10:
                item.setBackgroundResource(R.color.module_item_color_blue);
                my_top_view.setBackgroundResource(R.mipmap.my_top_view_blue);
                break;
            case 8:
            case 9:
                item.setBackgroundResource(R.color.module_item_color_green);
                my_top_view.setBackgroundResource(R.mipmap.my_top_view_green);
                break;
            case 41:
                item.setBackgroundResource(R.color.module_item_color_blue);
                my_top_view.setBackgroundResource(R.mipmap.my_top_view_blue);
                break;
        }

        view.findViewById(R.id.iv1).setOnClickListener(new ClickProxy(this));
        view.findViewById(R.id.iv2).setOnClickListener(new ClickProxy(this));
        recyclerView=view.findViewById(R.id.recyclerView1);
        main_line=view.findViewById(R.id.main_line);
        // The trade row with the sold and bought entries is shown only in module 4; isold and
        // ibought open IdleSoldBoughtActivity with 1 and 2 respectively.
        if (mPosition == 4) {
            View viewById = view.findViewById(R.id.trade_view);
            viewById.setVisibility(View.VISIBLE);
        }

        nestedscrollview=view.findViewById(R.id.nestedscrollview);
        // The row layout depends on the module: purchase history for 41, resumes or job posts for
        // 8 depending on the recruiting side, and the generic issue row otherwise.
        if (mPosition == 41) {
            mMeIssueAdapter = new MeIssueAdapter(R.layout.item_purchase_history, mPosition);
            mMeIssueAdapter.setBackWrite(-1);
        } else {
            if (mPosition == 8) {
                if (LoginInfoUtil.isRecruiting() == 1) {
//                招聘方
                    mMeIssueAdapter = new MeIssueAdapter(R.layout.item_resume, mPosition);
                } else {
//                求职方
                    mMeIssueAdapter = new MeIssueAdapter(R.layout.item_recruit, mPosition);
                }
            } else {
                mMeIssueAdapter = new MeIssueAdapter(R.layout.item_me_issue, mPosition);
            }
        }
        mMe_recyclerView.setAdapter(mMeIssueAdapter);

        view.findViewById(R.id.isold).setOnClickListener(new ClickProxy(this));
        view.findViewById(R.id.ibought).setOnClickListener(new ClickProxy(this));

        com_pic = view.findViewById(R.id.com_pic);
        jzvdStd = view.findViewById(R.id.jz_video);
//      开始加载数据
        getAd();
        MainMeAdapter mainMeAdapter = new MainMeAdapter(getData());

        setRecycleView(recyclerView,mainMeAdapter,main_line);
        initAppBar();

    }

    /**
     * Routes the taps registered through ClickProxy. The same isFastClick() gate as the list
     * applies first, and ids with no branch are ignored.
     */
    @Override
    public void onClick(View v) {
        if (!SystemUtil.isFastClick()) {
            return;
        }
        int id = v.getId();
        if (id == R.id.me_avatar) {
            PersonalInfoActivity.invoke();
        } else if (id == R.id.ll_approve) {
            // Reads the account type from mMineInfoBean, which loadInfoData fills on resume. For
            // any type other than 2, the user info is fetched to decide between two screens.
            if (mMineInfoBean.getAccountType() != 2) {
                RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<AccountInfoBean>() {
                    @Override
                    public Observable<? extends BaseResult<? extends AccountInfoBean>> getObservable() {
                        RequestBody requestBody = BaseRequestParams.hashMapParam(RequestParamsUtils.getUserInfo(LoginInfoUtil.getUid()));
                        return ApiUtils.getApiService().getUserInfo(requestBody);
                    }
                }, new RequestUtil.OnSuccessListener<AccountInfoBean>() {
                    @Override
                    public void onSuccess(BaseResult<? extends AccountInfoBean> result) {
                        AccountInfoBean data = result.customData;
                        if (data != null) {
                            // An audit state other than 3 shows the verification result for that
                            // account; state 3 starts personal verification with no prior data.
                            if (data.getIsAudited() != 3) {
                                VerResultsActivity.invoke(data, true);
                            } else {
                                PersonalVerActivity.invoke(null);
                            }
                        }
                    }
                });
            }
        } else if (id == R.id.tv_renew) {
            // Passes the cached profile from loadInfoData to the VIP center.
            VipCenterActivity.invoke(mMineInfoBean, true);
        } else if (id == R.id.isold) {
            IdleSoldBoughtActivity.invoke(1, false);
        } else if (id == R.id.ibought) {
            IdleSoldBoughtActivity.invoke(2, false);
        } else if (id == R.id.iv1) {
            ServiceHelpListActivity.invoke(new AllModuleBean(14, 0, getString(R.string.customer_service)));
        } else if (id == R.id.iv2) {
            ActivityUtils.startActivity(SettingActivity.class);
        } else if (id == R.id.focus_view) {
            // Both counters open the same list for the current uid, with 0 for followed users and
            // 1 for fans, matching focus_tv and fans_tv.
            FansActivity.invoke(LoginInfoUtil.getUid(), 0, false);
        } else if (id == R.id.fans_view) {
            FansActivity.invoke(LoginInfoUtil.getUid(), 1, false);
        }
    }

    /**
     * Refreshes the header profile and replaces the history list with page 1 (10 items) for this
     * module each time the fragment resumes, so changes made on other screens show up on return.
     */
    @Override
    public void onResume() {
        super.onResume();
        loadInfoData();
        RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<MyFavoriteBean>() {
            @Override
            public Observable<? extends BaseResult<? extends MyFavoriteBean>> getObservable() {
                RequestBody requestBody = BaseRequestParams.hashMapParam(RequestParamsUtils.getMyHistory(1, 10, LoginInfoUtil.getUid(), mPosition));
                return ApiUtils.getApiService().getMyHistory(requestBody);
            }
        }, new RequestUtil.OnSuccessListener<MyFavoriteBean>() {
            @Override
            public void onSuccess(BaseResult<? extends MyFavoriteBean> result) {
                MyFavoriteBean myFavoriteBean = result.customData;
                if (myFavoriteBean != null) {
                    List<MyFavoriteBean.PageBreakListDTO> list = myFavoriteBean.getPageBreakList();
                    // A non-null response replaces the list contents with the page from the
                    // server.
                    mMeIssueAdapter.setList(list);
                } else {
                    // A null response clears the list and shows the text empty view.
                    mMeIssueAdapter.setList(new ArrayList<>());
                    mMeIssueAdapter.setEmptyView(R.layout.layout_empty_view_text_12);
                }
            }
        });
    }

    /**
     * History shortcut: module 41 opens the purchase screen in "history" mode, and other modules
     * open the shared issue list titled "history record" with mode 2.
     */
    public static void onHistoryClick(TabLandMeFragment tabLandMeFragment, View v) {
        if (!SystemUtil.isFastClick()) {
            return;
        }
        if (tabLandMeFragment.mPosition == 41) {
            PurHistoryCollectActivity.invoke("history");
        } else {
            MeIssueActivity.invoke(tabLandMeFragment.getString(R.string.history_record),tabLandMeFragment.mPosition,2);
        }
    }

    /**
     * Shows the ad only when its source is "adCompany". "adVideo" plays through the video view
     * with the URL also loaded as the poster, "adGif" and "adPic" load into the image view, and
     * any other type leaves both views as they were.
     */
    public static void onAdResult(TabLandMeFragment tabLandMeFragment, BaseResult result) {
        AdBean adBean = (AdBean) result.customData;
        if (adBean != null && adBean.getAdSource().equals("adCompany")) {
            switch (adBean.getAdType()) {
                case "adVideo":
                    tabLandMeFragment.com_pic.setVisibility(View.GONE);
                    tabLandMeFragment.jzvdStd.setVisibility(View.VISIBLE);
                    // The FILL_SCROP display type makes the video and poster fill the view by
                    // cropping rather than letterboxing.
                    Jzvd.setVideoImageDisplayType(Jzvd.VIDEO_IMAGE_DISPLAY_TYPE_FILL_SCROP);
                    tabLandMeFragment.jzvdStd.setUp(adBean.getAdUrl(), "", 0);
                    Glide.with(tabLandMeFragment.getContext()).load(adBean.getAdUrl()).centerCrop().into(tabLandMeFragment.jzvdStd.posterImageView);
                    tabLandMeFragment.jzvdStd.startVideo();
                    break;
                case "adGif":
                case "adPic":
                    tabLandMeFragment.com_pic.setVisibility(View.VISIBLE);
                    tabLandMeFragment.jzvdStd.setVisibility(View.GONE);
                    Glide.with(tabLandMeFragment.getContext()).load(adBean.getAdUrl()).placeholder(R.mipmap.ads_placeholder).error(R.mipmap.ads_placeholder).into(tabLandMeFragment.com_pic);
                    break;
            }

            // Click listeners are set on both the image and the video view for any adCompany ad,
            // and each opens the ad's invoke URL only when it is non-empty.
            tabLandMeFragment.com_pic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String invokeUrl = adBean.getInvokeUrl();
                    if (!TextUtils.isEmpty(invokeUrl)) {
                        AdIntentUtil.toRedirect(invokeUrl);
                    }
                }
            });
            tabLandMeFragment.jzvdStd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String invokeUrl = adBean.getInvokeUrl();
                    if (!TextUtils.isEmpty(invokeUrl)) {
                        AdIntentUtil.toRedirect(invokeUrl);
                    }
                }
            });
        }

    }

    /**
     * Service purchase shortcut, available in every module, opening the VIP service screen from
     * the host activity.
     */
    public static void onVipServiceClick(TabLandMeFragment tabLandMeFragment, View v) {
        if (!SystemUtil.isFastClick()) {
            return;
        }
        Intent intent = new Intent(tabLandMeFragment.mActivity, VipServiceActivity.class);
        tabLandMeFragment.startActivity(intent);
    }

    /**
     * Apply shortcut, added by getData only in module 8 on the job-seeker side.
     */
    public static void onMeApplyClick(View v) {
        if (!SystemUtil.isFastClick()) {
            return;
        }
        ActivityUtils.startActivity(MeApplyActivity.class);

    }

    /**
     * Release shortcut; opens the order center for this module with mode 1.
     */
    public static void onReleaseClick(TabLandMeFragment tabLandMeFragment, View v) {
        if (!SystemUtil.isFastClick()) {
            return;
        }
        OrderCenterActivity.invoke(tabLandMeFragment.mPosition, 1);
    }

    /**
     * Collection shortcut: module 41 opens the purchase screen in "collection" mode, and other
     * modules open the shared issue list with mode 1.
     */
    public static void onCollectionClick(TabLandMeFragment tabLandMeFragment, View v) {
        if (!SystemUtil.isFastClick()) {
            return;
        }
        if (tabLandMeFragment.mPosition == 41) {
            PurHistoryCollectActivity.invoke("collection");
        } else {
            MeIssueActivity.invoke(tabLandMeFragment.getString(R.string.my_collection),tabLandMeFragment.mPosition,1);
        }
    }


    /**
     * Scroll container whose offset drives the title bar fade in initAppBar; it is assigned in
     * initView before initAppBar runs.
     */
    private NestedScrollView nestedscrollview;

    /**
     * 设置滑动时标题栏的透明度变化
     */
    private void initAppBar() {
        //滑动监听
        nestedscrollview.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The fade distance is the top of the module card minus the status bar height, so
                // the title reaches full opacity as the card meets the status bar.
                int position = mItem.getTop() - com.blankj.utilcode.util.BarUtils.getStatusBarHeight();
                if (scrollY <= position) {//在有效滑动范围内
                    //根据滑动距离的比例计算出应该展示的透明度
                    float scale = scrollY / (float) position;
                    me_title_top.setAlpha(scale);//通过滑动距离改变view的透明度
                } else {
                    me_title_top.setAlpha(1);
                }
            }
        });
    }

    /**
     * Latest profile from loadInfoData, or null until the first successful response; onClick reads
     * it for the approve and renew actions.
     */
    private MineInfoBean mMineInfoBean;

    /**
     * Fetches the user's profile and fills the header with avatar, nickname, member level text and
     * level badge. A null body leaves both the header and mMineInfoBean unchanged.
     */
    private void loadInfoData() {
        RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<MineInfoBean>() {
            @Override
            public Observable<? extends BaseResult<? extends MineInfoBean>> getObservable() {
                RequestBody requestBody = BaseRequestParams.hashMapParam(RequestParamsUtils.getMineInside(LoginInfoUtil.getUid()));
                return ApiUtils.getApiService().getMineInside(requestBody);
            }
        }, new RequestUtil.OnSuccessListener<MineInfoBean>() {
            @Override
            public void onSuccess(BaseResult<? extends MineInfoBean> result) {
                Object object = result.customData;
                if (object != null) {
                    mMineInfoBean = (MineInfoBean) object;
                    GlideUtil.setImageWithAvatarPlaceholder(mActivity, mMineInfoBean.getAvatarPath(), mMe_avatar);
                    mMe_name.setText(mMineInfoBean.getPetName());
                    // An empty member level falls back to the "general user" string so the card
                    // never shows blank.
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
}

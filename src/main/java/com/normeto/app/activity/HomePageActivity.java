/*
 * Shows one user's posts from a single category as a paged list with pull-to-refresh and
 * load-more; a module id passed at launch picks the category. A static launcher packs the module
 * id with the user's avatar, name, certification text, id and chat value into the intent extras,
 * and initView reads them back and fills the header. initData then picks the adapter, tap handler
 * and loader for that module, and the refresh and load-more listeners call the same loader again.
 * Each loader sends page, pageSize and the user id to a search endpoint, then replaces or appends
 * rows. All loaders and both listeners share the page counter and the isLoad flag.
 */
package com.normeto.app.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ActivityUtils;
import com.normeto.app.R;
import com.normeto.app.adapter.BusinessServicesAdapter;
import com.normeto.app.adapter.CarBuyAdapter;
import com.normeto.app.adapter.CarRentalAdapter;
import com.normeto.app.adapter.HouseKeepingAdapter;
import com.normeto.app.adapter.IdleRecommendAdapter;
import com.normeto.app.adapter.LandRentAdapter;
import com.normeto.app.adapter.PurchaseAdapter2;
import com.normeto.app.adapter.RentingRecommendAdapter;
import com.normeto.app.adapter.VisaServiceAdapter;
import com.normeto.app.base.BaseRequestParams;
import com.normeto.app.http.ApiUtils;
import com.normeto.app.http.RequestParamsUtils;
import com.normeto.app.model.BusinessServicesBean;
import com.normeto.app.model.CarBuyBean;
import com.normeto.app.model.CarRentalBean;
import com.normeto.app.model.IdleFilterBean;
import com.normeto.app.model.LandRentBean;
import com.normeto.app.model.RentingRecommendBean;
import com.normeto.app.model.SearchHouseKeepingBean;
import com.normeto.app.model.VisaServiceBean;
import com.normeto.app.purchase.activity.PurchaseDetailsActivity;
import com.normeto.app.purchase.model.PurchaseBean;
import com.normeto.app.utils.GlideUtil;
import com.normeto.app.utils.RequestUtil;
import com.normeto.app.utils.SystemUtil;
import com.seldenex.android.module_library.app.BaseActivity;
import com.seldenex.android.module_library.model.BaseResult;
import com.seldenex.android.module_library.util.LoginInfoUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import io.reactivex.Observable;

import okhttp3.RequestBody;

/**
 * The activity is its own click listener, so the back and chat buttons share one onClick that
 * tells them apart by view id.
 */
public class HomePageActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Only the land-sale reply handler writes here, using the total count from the reply, so for
     * every other module this text stays as the layout sets it.
     */
    private TextView mPostNum;
    /**
     * Gets one adapter, chosen in initData from the module id; for an id that initData does not
     * handle it gets none.
     */
    private RecyclerView mRecyclerView;
    /**
     * Every success and failure path in the loaders ends by finishing both the refresh and the
     * load-more state, so the indicators stop whatever the reply holds.
     */
    private SmartRefreshLayout mRefreshLayout;
    /**
     * Only the adapter for mModuleId is created; the other adapter fields stay null, so a loader
     * may only run for its own module, which the switches in initData and the two listeners
     * ensure.
     */
    private RentingRecommendAdapter mRentingRecommendAdapter;
    private LandRentAdapter mRentAdapter;
    private CarRentalAdapter mCarRentalAdapter;
    /**
     * Read through the activity reference by the static handleNewsResult as well as by the
     * purchase tap handler.
     */
    private PurchaseAdapter2 mPurchaseAdapter;
    private IdleRecommendAdapter mRecommendAdapter;
    private CarBuyAdapter mBuyAdapter;
    private HouseKeepingAdapter mHouseKeepingAdapter;
    private VisaServiceAdapter mVisaServiceAdapter;
    private BusinessServicesAdapter mBusinessServicesAdapter;
    /**
     * Read from the "moduleId" extra with 0 as the default. The handled values are 2, 3, 4, 5, 6,
     * 7, 9, 10 and 41; any other value leaves the screen with no adapter and no requests.
     */
    private int mModuleId;
    /**
     * Passed into every search request built here, next to page and pageSize; it is the only value
     * from the launch bundle that the requests carry.
     */
    private String mUserId;
    /**
     * Used only when a logged-in user taps the chat button, as the last argument to
     * ChatActivity.invoke.
     */
    private String mUserMq;
    /**
     * One-based page index, read by the request builders at the moment they run. Refresh sets it
     * back to 1 and load-more moves it forward. The empty-reply branches test page == 1 to decide
     * whether to clear the list.
     */
    private int page = 1;
    /**
     * Rows asked for per page. A reply with fewer rows is taken as the last page, and load-more is
     * closed with no more data. For example, 7 rows back from a request for 10 means no further
     * page is offered.
     */
    private final int pageSize = 10;
    /**
     * Set by each load-more and cleared only when a reply with rows arrives. An empty, null or
     * failed reply leaves it set, and refresh clears it. While it is set, a reply with rows is
     * appended; otherwise it replaces the list.
     */
    private boolean isLoad = false;

    /**
     * The bundle becomes the new activity's intent extras, and initView reads each key back. The
     * certification text travels under the key "type", so a key renamed here must be renamed there
     * too.
     */
    public static void invoke(int id, String userAvatar, String name,
                              String certification, String userId, String userMq) {
        Bundle bundle = new Bundle();
        bundle.putInt("moduleId", id);
        bundle.putString("avatar", userAvatar);
        bundle.putString("name", name);
        bundle.putString("type", certification);
        bundle.putString("userId", userId);
        bundle.putString("userMq", userMq);
        ActivityUtils.startActivity(bundle, HomePageActivity.class);
    }

    @Override
    public int getContentView() {
        return R.layout.activity_home_page;
    }

    /**
     * Starts the first load for the module and wires row taps. It reads mModuleId and
     * mRecyclerView, which initView sets, so initView has to have run first. Each adapter field is
     * assigned and attached before its loader is called, because the reply handlers write into
     * that field.
     */
    @Override
    public void initData() {
        // Every case follows the same order: create the adapter, attach it, load page 1 through
        // the module's loader, then set a tap handler that opens that module's detail screen with
        // the tapped row's id. There is no default branch, so an unknown id leaves the list
        // without an adapter.
        switch (mModuleId) {
            // This case builds its adapter with no list argument, and its loader goes through the
            // static createNewsObservable and handleNewsResult instead of inline handlers.
            case 41://采购
                mPurchaseAdapter = new PurchaseAdapter2();
                mRecyclerView.setAdapter(mPurchaseAdapter);
                getNewsData();
                mPurchaseAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                        // Taps for which SystemUtil.isFastClick returns false are dropped; every
                        // tap handler in this switch starts with the same check.
                        if (!SystemUtil.isFastClick()) return;
                        // The position indexes the adapter's current data, so the tapped row is
                        // found correctly even after load-more has appended pages.
                        PurchaseBean.ResultListDTO resultListDTO = mPurchaseAdapter.getData().get(position);
                        // This detail screen takes two ids from the row, the purchase id and a
                        // second id; every other detail screen here takes one.
                        PurchaseDetailsActivity.invoke(resultListDTO.getPurchaseId(), resultListDTO.getEsInfoId());
                    }
                });
                break;
            case 2://卖地
                // Starts with an empty list; the first reply fills it through setList, because
                // isLoad is still false at that point.
                mRentAdapter = new LandRentAdapter(new ArrayList<>());
                mRecyclerView.setAdapter(mRentAdapter);
                // lookLandSale is the only loader that also fills the post count in the header.
                lookLandSale();
                mRentAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                        if (!SystemUtil.isFastClick()) return;
                        LandRentDetailsActivity.invoke(mRentAdapter.getData().get(position).getLandDealId());
                    }
                });
                break;
            case 3://车租
                mCarRentalAdapter = new CarRentalAdapter(new ArrayList<>());
                mRecyclerView.setAdapter(mCarRentalAdapter);
                loadCarRentData();
                mCarRentalAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                        if (!SystemUtil.isFastClick()) return;
                        CarRentalBean.ResultListDTO resultListDTO = mCarRentalAdapter.getData().get(position);
                        CarRentalDetailsActivity.invoke(resultListDTO.getCarRentalId());
                    }
                });
                break;
            case 4://闲置
                // The false passed here is the only extra constructor argument among these
                // adapters, and it is passed as it stands.
                mRecommendAdapter = new IdleRecommendAdapter(new ArrayList<>(), false);
                mRecyclerView.setAdapter(mRecommendAdapter);
                loadIdleData();
                mRecommendAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                        if (!SystemUtil.isFastClick()) return;
                        IdleFilterBean.ResultListDTO resultListDTO = mRecommendAdapter.getData().get(position);
                        IdleRecommendDetailsActivity.invoke(resultListDTO.getUnusedItemId());
                    }
                });
                break;
            case 5://家政
                mHouseKeepingAdapter = new HouseKeepingAdapter(new ArrayList<>());
                mRecyclerView.setAdapter(mHouseKeepingAdapter);
                loadHouseKeeping();
                mHouseKeepingAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                        if (!SystemUtil.isFastClick()) return;
                        SearchHouseKeepingBean.ResultListDTO resultListDTO = mHouseKeepingAdapter.getData().get(position);
                        HouseKeepingDetailsActivity.invoke(resultListDTO.getHouseKeepingId());
                    }
                });
                break;
            case 6://租房
                mRentingRecommendAdapter = new RentingRecommendAdapter(new ArrayList<>());
                mRecyclerView.setAdapter(mRentingRecommendAdapter);
                loadHomeData();
                mRentingRecommendAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                        if (!SystemUtil.isFastClick()) return;
                        RentingRecommendBean.ResultListDTO resultListDTO = mRentingRecommendAdapter.getData().get(position);
                        RentingDetailsActivity.invoke(resultListDTO.getRentingHouseId());
                    }
                });
                break;
            case 7://购车
                mBuyAdapter = new CarBuyAdapter(new ArrayList<>());
                mRecyclerView.setAdapter(mBuyAdapter);
                loadOldCarData();
                mBuyAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                        if (!SystemUtil.isFastClick()) return;
                        CarBuyBean.ResultListDTO resultListDTO = mBuyAdapter.getData().get(position);
                        CarBuyDetailsActivity.invoke(resultListDTO.getUsedCarId());
                    }
                });
                break;
            case 9://外签服务
                mVisaServiceAdapter = new VisaServiceAdapter(new ArrayList<>());
                mRecyclerView.setAdapter(mVisaServiceAdapter);
                loadVisaData();
                mVisaServiceAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                        if (!SystemUtil.isFastClick()) return;
                        VisaServiceBean.ResultListDTO resultListDTO = mVisaServiceAdapter.getData().get(position);
                        VisaServiceDetailsActivity.invoke(resultListDTO.getVisaServicesId());
                    }
                });
                break;
            case 10://商务服务
                mBusinessServicesAdapter = new BusinessServicesAdapter(new ArrayList<>());
                mRecyclerView.setAdapter(mBusinessServicesAdapter);
                loadBusinessData();
                mBusinessServicesAdapter.setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                        if (!SystemUtil.isFastClick()) return;
                        BusinessServicesBean.ResultListDTO resultListDTO = mBusinessServicesAdapter.getData().get(position);
                        BusinessServicesDetailsActivity.invoke(resultListDTO.getBusinessSolutionsId());
                    }
                });
                break;
        }
    }

    @Override
    public void initView() {
        // 0 is the default when the extra is missing, and 0 matches no case in initData or in
        // either listener.
        mModuleId = getIntent().getIntExtra("moduleId", 0);
        String avatar = getIntent().getStringExtra("avatar");
        String name = getIntent().getStringExtra("name");
        String type = getIntent().getStringExtra("type");
        // The user id and the chat value are kept in fields because the loaders and the chat
        // button need them later; avatar, name and type are used only once below.
        mUserId = getIntent().getStringExtra("userId");
        mUserMq = getIntent().getStringExtra("userMq");
        // Both buttons send their clicks to this activity's onClick.
        findViewById(R.id.iv_back).setOnClickListener(this);
        findViewById(R.id.communication).setOnClickListener(this);
        ImageView avatarIv = findViewById(R.id.avatar);
        TextView nickName = findViewById(R.id.nickName);
        TextView certification = findViewById(R.id.certification);
        mPostNum = findViewById(R.id.postNum);
        mRecyclerView = findViewById(R.id.recyclerView);
        mRefreshLayout = findViewById(R.id.refreshLayout);
        // The avatar, name and certification are set once here, and no reply handler changes them
        // afterwards.
        GlideUtil.setImageWithAvatarPlaceholder(mActivity, avatar, avatarIv);
        nickName.setText(name);
        certification.setText(type);
    }

    @Override
    public void initListener() {
        mRefreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
                // Going back to page 1 with isLoad false makes the next reply replace the whole
                // list through setList. For example, after pages 1 to 3 are shown, a refresh asks
                // for page 1 again, and the 10 rows returned replace all 30.
                page = 1;
                isLoad = false;
                // This switch must list the same module ids as initData, since each loader writes
                // into the adapter field that only initData creates.
                switch (mModuleId) {
                    case 41://采购
                        getNewsData();
                        break;
                    case 6://租房
                        loadHomeData();
                        break;
                    case 2://卖地
                        lookLandSale();
                        break;
                    case 3://车租
                        loadCarRentData();
                        break;
                    case 4://闲置
                        loadIdleData();
                        break;
                    case 5://家政
                        loadHouseKeeping();
                        break;
                    case 7://购车
                        loadOldCarData();
                        break;
                    case 9://外签服务
                        loadVisaData();
                        break;
                    case 10://商务服务
                        loadBusinessData();
                        break;
                }
            }
        });
        // A load-more moves page forward before the request is built, because the observable
        // providers read page when they run. If the previous load-more got no reply with rows,
        // isLoad is still set and the same page is asked for again. isLoad makes the reply get
        // added to the list.
        mRefreshLayout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
                // Example: from page 1, a load-more sets page to 2. If page 2 returns rows, isLoad
                // is cleared and the next load-more asks for page 3. If page 2 returns none,
                // isLoad stays set and the next load-more asks for page 2 again.
                if (!isLoad) page++;
                isLoad = true;
                // Same ids as the refresh switch, so a module added to initData needs a case in
                // all three switches.
                switch (mModuleId) {
                    case 41://采购
                        getNewsData();
                        break;
                    case 6://租房
                        loadHomeData();
                        break;
                    case 2://卖地
                        lookLandSale();
                        break;
                    case 3://车租
                        loadCarRentData();
                        break;
                    case 4://闲置
                        loadIdleData();
                        break;
                    case 5://家政
                        loadHouseKeeping();
                        break;
                    case 7://购车
                        loadOldCarData();
                        break;
                    case 9://外签服务
                        loadVisaData();
                        break;
                    case 10://商务服务
                        loadBusinessData();
                        break;
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Views are told apart by id, since this activity listens to both the back and the chat
        // button.
        int id = v.getId();
        if (id == R.id.communication) {
            // Chat opens only for a logged-in user, with null as the middle argument and mUserMq
            // last. Otherwise the login screen opens, and nothing here starts the chat after
            // login.
            if (LoginInfoUtil.isLogin()) {
                ChatActivity.invoke(HomePageActivity.this, null, mUserMq);
            } else {
                ActivityUtils.startActivity(LoginActivity.class);
            }
        } else if (id == R.id.iv_back) {
            finish();
        }
    }

    /*获取采购*/
    public void getNewsData() {
        // The failure path only finishes the refresh and load-more and leaves the list unchanged.
        RequestUtil.request(mActivity, false, false, () -> createNewsObservable(this),
                result -> handleNewsResult(this, result), new RequestUtil.OnFailureListener() {
                    @Override
                    public void onFailure(String error) {
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadMore();
                    }
                });
    }

    /**
     * Called through the provider lambda in getNewsData each time a request is made, so page and
     * mUserId are read at that moment, not when getNewsData was entered. Because the method is
     * static, it reaches the fields through the activity it is given.
     */
    public static Observable createNewsObservable(HomePageActivity activity) {
        // The two nulls and the trailing 0 are the same in every call from here; only page,
        // pageSize and the user id change.
        String xx = RequestParamsUtils.searchPurchaseByTerms(null, null, activity.page, activity.pageSize, activity.mUserId, 0);
        // Each loader here turns its parameter string into the request body the same way, through
        // BaseRequestParams.hashMapParam.
        RequestBody requestBody = BaseRequestParams.hashMapParam(xx);
        // Returned as a raw Observable, so the reply's bean type is checked only by the cast in
        // handleNewsResult.
        return ApiUtils.getApiService().searchPurchaseByTerms(requestBody);
    }

    /**
     * Runs on each successful purchase reply, with the activity passed in by the lambda in
     * getNewsData. Rows in the reply are appended after a load-more and replace the list
     * otherwise. No rows at page 1 clears the list and shows the empty layout. No rows on a later
     * page keeps the list as it is.
     */
    public static void handleNewsResult(HomePageActivity activity, BaseResult result) {
        // result is a raw BaseResult, so customData is cast here; a customData of any other
        // non-null type would throw ClassCastException on this line.
        PurchaseBean customData = (PurchaseBean) result.customData;
        // Set on every reply, before any check. The empty branches below swap it for
        // layout_empty_view, so layout_empty_view_tr stays installed only when rows arrive or when
        // a later page comes back empty.
        activity.mPurchaseAdapter.setEmptyView(R.layout.layout_empty_view_tr);
        // A null bean and a null list both go to the outer else, which clears only page 1 and,
        // like every branch without rows, leaves isLoad set.
        if (customData != null && customData.getResultList() != null) {
            List<PurchaseBean.ResultListDTO> resultList = customData.getResultList();
            if (resultList != null && resultList.size() > 0) {
                // Example with pageSize 10: 10 rows mean another page may exist and load-more
                // stays open; 4 rows mean this was the last page, and load-more is closed with no
                // more data.
                if (resultList.size() < activity.pageSize) {
                    activity.mRefreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    activity.mRefreshLayout.finishLoadMore();
                }
                activity.mRefreshLayout.finishRefresh();
                // isLoad is cleared before appending, so the next load-more moves page forward
                // again.
                if (activity.isLoad) {
                    activity.isLoad = false;
                    activity.mPurchaseAdapter.addData(resultList);
                } else {
                    // setList replaces everything shown, which a first load or a refresh needs,
                    // since both start from page 1.
                    activity.mPurchaseAdapter.setList(resultList);
                }
            } else {
                // On page 1, an empty reply leaves nothing to show, so the old rows are dropped
                // and the empty layout is shown; on a later page the rows already shown stay.
                if (activity.page == 1) {
                    activity.mPurchaseAdapter.setList(null);
                    activity.mPurchaseAdapter.setEmptyView(R.layout.layout_empty_view);
                }
                activity.mRefreshLayout.finishRefresh();
                activity.mRefreshLayout.finishLoadMore();
            }
        } else {
            if (activity.page == 1) {
                activity.mPurchaseAdapter.setList(null);
                activity.mPurchaseAdapter.setEmptyView(R.layout.layout_empty_view);
            }
        }
        // These run after every branch, so both indicators stop even on the null-data branch,
        // which calls neither itself.
        activity.mRefreshLayout.finishRefresh();
        activity.mRefreshLayout.finishLoadMore();
    }

    //商务服务
    private void loadBusinessData() {
        // Same flow as the purchase loader, written inline: the anonymous provider and handler
        // read page, pageSize, isLoad and the adapter field of this activity directly. Both
        // booleans are false, as in every loader but lookLandSale.
        RequestUtil.request(mActivity, false, false,
                new RequestUtil.ObservableProvider<BusinessServicesBean>() {
                    @Override
                    public Observable<? extends BaseResult<? extends BusinessServicesBean>> getObservable() {
                        // Rebuilt on each call of getObservable, so a load-more sends the page
                        // value that onLoadMore has just set.
                        String xx = RequestParamsUtils.searchBusinessSolutions(null, null, null, page, pageSize, 0, mUserId, 0);
                        RequestBody requestBody = BaseRequestParams.hashMapParam(xx);
                        return ApiUtils.getApiService().searchBusinessSolutions(requestBody);
                    }
                },
                new RequestUtil.OnSuccessListener<BusinessServicesBean>() {
                    @Override
                    public void onSuccess(BaseResult<? extends BusinessServicesBean> result) {
                        final BusinessServicesBean customData = result.customData;
                        // Here the empty layout installed before the checks is layout_empty_view,
                        // the same one the empty branches set.
                        mBusinessServicesAdapter.setEmptyView(R.layout.layout_empty_view);
                        if (customData != null) {
                            List<BusinessServicesBean.ResultListDTO> resultList = customData.getResultList();
                            if (resultList != null && resultList.size() > 0) {
                                // Fewer than pageSize rows closes load-more with no more data; a
                                // full page of 10 keeps it open.
                                if (resultList.size() < pageSize) {
                                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                                } else {
                                    mRefreshLayout.finishLoadMore();
                                }
                                mRefreshLayout.finishRefresh();
                                // A load-more reply with rows is appended, and isLoad is cleared
                                // so the following load-more moves to the next page.
                                if (isLoad) {
                                    isLoad = false;
                                    mBusinessServicesAdapter.addData(resultList);
                                } else {
                                    mBusinessServicesAdapter.setList(resultList);
                                }
                            } else {
                                // An empty later page leaves the shown rows in place and isLoad
                                // set, so the next load-more asks for the same page.
                                if (page == 1) {
                                    mBusinessServicesAdapter.setList(null);
                                    mBusinessServicesAdapter.setEmptyView(R.layout.layout_empty_view);
                                }
                                mRefreshLayout.finishRefresh();
                                mRefreshLayout.finishLoadMore();
                            }
                        } else {
                            if (page == 1) {
                                mBusinessServicesAdapter.setList(null);
                                mBusinessServicesAdapter.setEmptyView(R.layout.layout_empty_view);
                            }
                        }
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadMore();
                    }
                },
                new RequestUtil.OnFailureListener() {
                    @Override
                    public void onFailure(String error) {
                        // A failed request leaves page and isLoad as they were, so after a failed
                        // load-more the next load-more asks for the same page again, and after a
                        // failed refresh the old rows stay.
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadMore();
                    }
                });
    }

    /*车租*/
    private void loadCarRentData() {
        // Serves module 3 with the same replace-or-append flow. This handler sets no empty layout
        // before the checks, so an empty layout appears only after a page-1 reply with no rows or
        // no data.
        RequestUtil.request(mActivity, false, false,
                new RequestUtil.ObservableProvider<CarRentalBean>() {
                    @Override
                    public Observable<? extends BaseResult<? extends CarRentalBean>> getObservable() {
                        // Thirteen arguments; apart from page, pageSize and mUserId, all of them
                        // are null or 0.
                        String xx = RequestParamsUtils.searchCarRentalByTerms(null, null, null,
                                null, null, null, null, 0, page, pageSize, null, mUserId, 0);
                        RequestBody requestBody = BaseRequestParams.hashMapParam(xx);
                        return ApiUtils.getApiService().searchCarRentalByTerms(requestBody);
                    }
                },
                new RequestUtil.OnSuccessListener<CarRentalBean>() {
                    @Override
                    public void onSuccess(BaseResult<? extends CarRentalBean> result) {
                        final CarRentalBean customData = result.customData;
                        if (customData != null) {
                            List<CarRentalBean.ResultListDTO> resultList = customData.getResultList();
                            if (resultList != null && resultList.size() > 0) {
                                // Example: a page of 3 cars with pageSize 10 closes load-more; a
                                // page of 10 leaves it open.
                                if (resultList.size() < pageSize) {
                                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                                } else {
                                    mRefreshLayout.finishLoadMore();
                                }
                                mRefreshLayout.finishRefresh();
                                // Appended only while isLoad is set, that is, after a load-more; a
                                // first load or refresh goes to setList below.
                                if (isLoad) {
                                    isLoad = false;
                                    mCarRentalAdapter.addData(resultList);
                                } else {
                                    mCarRentalAdapter.setList(resultList);
                                }
                            } else {
                                // page is 1 only on the first load or after a refresh, so only
                                // then is the list emptied for a reply with no rows.
                                if (page == 1) {
                                    mCarRentalAdapter.setList(null);
                                    mCarRentalAdapter.setEmptyView(R.layout.layout_empty_view);
                                }
                                mRefreshLayout.finishRefresh();
                                mRefreshLayout.finishLoadMore();
                            }
                        } else {
                            if (page == 1) {
                                mCarRentalAdapter.setList(null);
                                mCarRentalAdapter.setEmptyView(R.layout.layout_empty_view);
                            }
                        }
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadMore();
                    }
                },
                new RequestUtil.OnFailureListener() {
                    @Override
                    public void onFailure(String error) {
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadMore();
                    }
                });
    }

    /*租房推荐*/
    private void loadHomeData() {
        // Serves module 6 with the same flow as loadBusinessData, including setting the empty
        // layout before the checks.
        RequestUtil.request(mActivity, false, false,
                new RequestUtil.ObservableProvider<RentingRecommendBean>() {
                    @Override
                    public Observable<? extends BaseResult<? extends RentingRecommendBean>> getObservable() {
                        // Eleven arguments; apart from page, pageSize and mUserId, all of them are
                        // null or 0.
                        String xx = RequestParamsUtils.searchRentingHouse(null, null, null, null,
                                null, null, page, pageSize, 0, mUserId, 0);
                        RequestBody requestBody = BaseRequestParams.hashMapParam(xx);
                        return ApiUtils.getApiService().searchRentingHouse(requestBody);
                    }
                },
                new RequestUtil.OnSuccessListener<RentingRecommendBean>() {
                    @Override
                    public void onSuccess(BaseResult<? extends RentingRecommendBean> result) {
                        final RentingRecommendBean customData = result.customData;
                        mRentingRecommendAdapter.setEmptyView(R.layout.layout_empty_view);
                        if (customData != null) {
                            List<RentingRecommendBean.ResultListDTO> resultList = customData.getResultList();
                            if (resultList != null && resultList.size() > 0) {
                                // The last-page test compares the row count with pageSize, not
                                // with any total from the reply.
                                if (resultList.size() < pageSize) {
                                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                                } else {
                                    mRefreshLayout.finishLoadMore();
                                }
                                mRefreshLayout.finishRefresh();
                                // Append after a load-more, replace otherwise; isLoad decides
                                // which, and it is cleared here before the next load-more reads
                                // it.
                                if (isLoad) {
                                    isLoad = false;
                                    mRentingRecommendAdapter.addData(resultList);
                                } else {
                                    mRentingRecommendAdapter.setList(resultList);
                                }
                            } else {
                                if (page == 1) {
                                    mRentingRecommendAdapter.setList(null);
                                    mRentingRecommendAdapter.setEmptyView(R.layout.layout_empty_view);
                                }
                                mRefreshLayout.finishRefresh();
                                mRefreshLayout.finishLoadMore();
                            }
                        } else {
                            // A null bean gets the same treatment as an empty list: clear only on
                            // page 1, keep the shown rows otherwise.
                            if (page == 1) {
                                mRentingRecommendAdapter.setList(null);
                                mRentingRecommendAdapter.setEmptyView(R.layout.layout_empty_view);
                            }
                        }
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadMore();
                    }
                },
                new RequestUtil.OnFailureListener() {
                    @Override
                    public void onFailure(String error) {
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadMore();
                    }
                });
    }

    //家政
    private void loadHouseKeeping() {
        // Serves module 5 with the same flow as loadBusinessData.
        RequestUtil.request(mActivity, false, false,
                new RequestUtil.ObservableProvider<SearchHouseKeepingBean>() {
                    @Override
                    public Observable<? extends BaseResult<? extends SearchHouseKeepingBean>> getObservable() {
                        // Eight arguments; apart from page, pageSize and mUserId, all of them are
                        // null or 0.
                        String xx = RequestParamsUtils.searchHouseKeeping(null, null, null,
                                page, pageSize, 0, mUserId, 0);
                        RequestBody requestBody = BaseRequestParams.hashMapParam(xx);
                        return ApiUtils.getApiService().searchHouseKeeping(requestBody);
                    }
                },
                new RequestUtil.OnSuccessListener<SearchHouseKeepingBean>() {
                    @Override
                    public void onSuccess(BaseResult<? extends SearchHouseKeepingBean> result) {
                        final SearchHouseKeepingBean customData = result.customData;
                        mHouseKeepingAdapter.setEmptyView(R.layout.layout_empty_view);
                        if (customData != null) {
                            List<SearchHouseKeepingBean.ResultListDTO> resultList = customData.getResultList();
                            if (resultList != null && resultList.size() > 0) {
                                // Example: 10 rows keep load-more open; 9 rows close it with no
                                // more data.
                                if (resultList.size() < pageSize) {
                                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                                } else {
                                    mRefreshLayout.finishLoadMore();
                                }
                                mRefreshLayout.finishRefresh();
                                if (isLoad) {
                                    isLoad = false;
                                    mHouseKeepingAdapter.addData(resultList);
                                } else {
                                    mHouseKeepingAdapter.setList(resultList);
                                }
                            } else {
                                // An empty page 1 drops the old rows and shows the empty layout;
                                // an empty later page keeps them.
                                if (page == 1) {
                                    mHouseKeepingAdapter.setList(null);
                                    mHouseKeepingAdapter.setEmptyView(R.layout.layout_empty_view);
                                }
                                mRefreshLayout.finishRefresh();
                                mRefreshLayout.finishLoadMore();
                            }
                        } else {
                            if (page == 1) {
                                mHouseKeepingAdapter.setList(null);
                                mHouseKeepingAdapter.setEmptyView(R.layout.layout_empty_view);
                            }
                        }
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadMore();
                    }
                },
                new RequestUtil.OnFailureListener() {
                    @Override
                    public void onFailure(String error) {
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadMore();
                    }
                });
    }

    //闲置
    private void loadIdleData() {
        // Serves module 4. Like loadCarRentData, it sets no empty layout before the checks, so one
        // is installed only by the page-1 empty branches.
        RequestUtil.request(mActivity, false, false,
                new RequestUtil.ObservableProvider<IdleFilterBean>() {
                    @Override
                    public Observable<? extends BaseResult<? extends IdleFilterBean>> getObservable() {
                        // Eleven arguments; apart from page, pageSize and mUserId, all of them are
                        // null or 0.
                        String xx = RequestParamsUtils.searchUnusedItem(null, null, null, null, null,
                                null, 0, page, pageSize, mUserId, 0);
                        RequestBody requestBody = BaseRequestParams.hashMapParam(xx);
                        return ApiUtils.getApiService().searchUnusedItem(requestBody);
                    }
                },
                new RequestUtil.OnSuccessListener<IdleFilterBean>() {
                    @Override
                    public void onSuccess(BaseResult<? extends IdleFilterBean> result) {
                        final IdleFilterBean customData = result.customData;
                        if (customData != null) {
                            List<IdleFilterBean.ResultListDTO> resultList = customData.getResultList();
                            if (resultList != null && resultList.size() > 0) {
                                if (resultList.size() < pageSize) {
                                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                                } else {
                                    mRefreshLayout.finishLoadMore();
                                }
                                mRefreshLayout.finishRefresh();
                                // Append after a load-more, replace otherwise; isLoad is cleared
                                // only when rows arrive.
                                if (isLoad) {
                                    isLoad = false;
                                    mRecommendAdapter.addData(resultList);
                                } else {
                                    mRecommendAdapter.setList(resultList);
                                }
                            } else {
                                if (page == 1) {
                                    mRecommendAdapter.setList(null);
                                    mRecommendAdapter.setEmptyView(R.layout.layout_empty_view);
                                }
                                mRefreshLayout.finishRefresh();
                                mRefreshLayout.finishLoadMore();
                            }
                        } else {
                            // Page 1 only, so a null bean on a load-more leaves the list and
                            // isLoad as they were.
                            if (page == 1) {
                                mRecommendAdapter.setList(null);
                                mRecommendAdapter.setEmptyView(R.layout.layout_empty_view);
                            }
                        }
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadMore();
                    }
                },
                new RequestUtil.OnFailureListener() {
                    @Override
                    public void onFailure(String error) {
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadMore();
                    }
                });
    }

    /*旧车购买*/
    private void loadOldCarData() {
        // Serves module 7 with the same flow as loadBusinessData.
        RequestUtil.request(mActivity, false, false,
                new RequestUtil.ObservableProvider<CarBuyBean>() {
                    @Override
                    public Observable<? extends BaseResult<? extends CarBuyBean>> getObservable() {
                        // Sixteen arguments, the most of any builder here; apart from page,
                        // pageSize and mUserId, all of them are null or 0.
                        String xx = RequestParamsUtils.searchUsedCarByTerms(null, null, null, null, null,
                                null, null, null, null, page, pageSize, 0, null, null, mUserId, 0);
                        RequestBody requestBody = BaseRequestParams.hashMapParam(xx);
                        return ApiUtils.getApiService().searchUsedCarByTerms(requestBody);
                    }
                },
                new RequestUtil.OnSuccessListener<CarBuyBean>() {
                    @Override
                    public void onSuccess(BaseResult<? extends CarBuyBean> result) {
                        final CarBuyBean customData = result.customData;
                        mBuyAdapter.setEmptyView(R.layout.layout_empty_view);
                        if (customData != null) {
                            List<CarBuyBean.ResultListDTO> resultList = customData.getResultList();
                            if (resultList != null && resultList.size() > 0) {
                                // Example with pageSize 10: 10 cars keep load-more open; 6 cars
                                // close it with no more data.
                                if (resultList.size() < pageSize) {
                                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                                } else {
                                    mRefreshLayout.finishLoadMore();
                                }
                                mRefreshLayout.finishRefresh();
                                // After a load-more the new cars follow the ones shown; otherwise
                                // they replace them.
                                if (isLoad) {
                                    isLoad = false;
                                    mBuyAdapter.addData(resultList);
                                } else {
                                    mBuyAdapter.setList(resultList);
                                }
                            } else {
                                if (page == 1) {
                                    mBuyAdapter.setList(null);
                                    mBuyAdapter.setEmptyView(R.layout.layout_empty_view);
                                }
                                mRefreshLayout.finishRefresh();
                                mRefreshLayout.finishLoadMore();
                            }
                        } else {
                            if (page == 1) {
                                mBuyAdapter.setList(null);
                                mBuyAdapter.setEmptyView(R.layout.layout_empty_view);
                            }
                        }
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadMore();
                    }
                },
                new RequestUtil.OnFailureListener() {
                    @Override
                    public void onFailure(String error) {
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadMore();
                    }
                });
    }

    /*外签服务*/
    private void loadVisaData() {
        // Serves module 9 with the same flow as loadBusinessData.
        RequestUtil.request(mActivity, false, false,
                new RequestUtil.ObservableProvider<VisaServiceBean>() {
                    @Override
                    public Observable<? extends BaseResult<? extends VisaServiceBean>> getObservable() {
                        // Eight arguments; apart from page, pageSize and mUserId, all of them are
                        // null or 0.
                        String xx = RequestParamsUtils.searchVisaServices(null, null, null, page, pageSize, 0,
                                mUserId, 0);
                        RequestBody requestBody = BaseRequestParams.hashMapParam(xx);
                        return ApiUtils.getApiService().searchVisaServices(requestBody);
                    }
                },
                new RequestUtil.OnSuccessListener<VisaServiceBean>() {
                    @Override
                    public void onSuccess(BaseResult<? extends VisaServiceBean> result) {
                        final VisaServiceBean customData = result.customData;
                        mVisaServiceAdapter.setEmptyView(R.layout.layout_empty_view);
                        if (customData != null) {
                            List<VisaServiceBean.ResultListDTO> resultList = customData.getResultList();
                            if (resultList != null && resultList.size() > 0) {
                                if (resultList.size() < pageSize) {
                                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                                } else {
                                    mRefreshLayout.finishLoadMore();
                                }
                                mRefreshLayout.finishRefresh();
                                // isLoad is cleared before the append so that the next load-more
                                // moves page forward.
                                if (isLoad) {
                                    isLoad = false;
                                    mVisaServiceAdapter.addData(resultList);
                                } else {
                                    mVisaServiceAdapter.setList(resultList);
                                }
                            } else {
                                if (page == 1) {
                                    mVisaServiceAdapter.setList(null);
                                    mVisaServiceAdapter.setEmptyView(R.layout.layout_empty_view);
                                }
                                mRefreshLayout.finishRefresh();
                                mRefreshLayout.finishLoadMore();
                            }
                        } else {
                            // A null bean clears the list only on page 1.
                            if (page == 1) {
                                mVisaServiceAdapter.setList(null);
                                mVisaServiceAdapter.setEmptyView(R.layout.layout_empty_view);
                            }
                        }
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadMore();
                    }
                },
                new RequestUtil.OnFailureListener() {
                    @Override
                    public void onFailure(String error) {
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadMore();
                    }
                });
    }

    /**
     * Serves module 2. It is the only loader that passes true as the second boolean to
     * RequestUtil.request and the only one that updates the header's post count.
     */
    private void lookLandSale() {
        RequestUtil.request(mActivity, false, true,
                new RequestUtil.ObservableProvider<LandRentBean>() {
                    @Override
                    public Observable<? extends BaseResult<? extends LandRentBean>> getObservable() {
                        // Twelve arguments; apart from page, pageSize and mUserId, all of them are
                        // null or 0.
                        String xx = RequestParamsUtils.searchLandDeal(null, null, null, null, null,
                                null, null, 0, page, pageSize, mUserId, 0);
                        RequestBody requestBody = BaseRequestParams.hashMapParam(xx);
                        return ApiUtils.getApiService().searchLandDeal(requestBody);
                    }
                },
                new RequestUtil.OnSuccessListener<LandRentBean>() {
                    @Override
                    public void onSuccess(BaseResult<? extends LandRentBean> result) {
                        final LandRentBean customData = result.customData;
                        if (customData != null) {
                            // Written on every reply with a non-null bean, before the rows are
                            // checked, so load-more pages and empty pages set it too. The text
                            // comes from the reply's total count, not from the number of rows
                            // loaded.
                            mPostNum.setText(String.valueOf(customData.getTotalCount()));
                            List<LandRentBean.ResultListDTO> resultList = customData.getResultList();
                            if (resultList != null && resultList.size() > 0) {
                                if (resultList.size() < pageSize) {
                                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                                } else {
                                    mRefreshLayout.finishLoadMore();
                                }
                                mRefreshLayout.finishRefresh();
                                // A load-more with rows appends and clears isLoad; any other reply
                                // with rows replaces the list.
                                if (isLoad) {
                                    isLoad = false;
                                    mRentAdapter.addData(resultList);
                                } else {
                                    mRentAdapter.setList(resultList);
                                }
                            } else {
                                if (page == 1) {
                                    mRentAdapter.setList(null);
                                    mRentAdapter.setEmptyView(R.layout.layout_empty_view);
                                }
                                mRefreshLayout.finishRefresh();
                                mRefreshLayout.finishLoadMore();
                            }
                        } else {
                            // A null bean leaves the post count unchanged and clears the list only
                            // on page 1.
                            if (page == 1) {
                                mRentAdapter.setList(null);
                                mRentAdapter.setEmptyView(R.layout.layout_empty_view);
                            }
                        }
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadMore();
                    }
                },
                new RequestUtil.OnFailureListener() {
                    @Override
                    public void onFailure(String error) {
                        // The post count is not touched on failure, so it keeps the value from the
                        // last successful reply.
                        mRefreshLayout.finishRefresh();
                        mRefreshLayout.finishLoadMore();
                    }
                });
    }

    /**
     * Gives ViewModel factories that read creation extras an empty CreationExtras, so none are
     * supplied from this activity.
     */
    @Override
    public androidx.lifecycle.viewmodel.CreationExtras getDefaultViewModelCreationExtras() {
        return androidx.lifecycle.viewmodel.CreationExtras.Empty.INSTANCE;
    }
}

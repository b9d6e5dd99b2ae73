/*
 * Shows a paged, pull-to-refresh list of purchase requests with ads mixed in, loaded from the
 * purchase search API for one tag. Refresh, load-more and first display all call getNewsData; the
 * response goes to applyNewsResult, which either clears resultList or appends to it, then retypes
 * the rows in assignment before the adapter is notified. The fields page, isLoad and resultList
 * are shared by the listeners and the response handler, so each request's result is read against
 * whatever values they hold when it arrives. The list's scroll and detach events also start and
 * release inline videos.
 */
package com.normeto.app.purchase.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.Jzvd;

import com.normeto.app.R;
import com.normeto.app.activity.WebViewActivity;
import com.normeto.app.base.BaseRequestParams;
import com.normeto.app.event.EventBusUtils;
import com.normeto.app.event.JobAppleEvent;
import com.normeto.app.http.ApiUtils;
import com.normeto.app.http.RequestParamsUtils;
import com.normeto.app.purchase.activity.PurchaseDetailsActivity;
import com.normeto.app.purchase.adapter.PurchaseAdapter;
import com.normeto.app.purchase.model.PurchaseBean;
import com.normeto.app.utils.AutoPlayUtils;
import com.normeto.app.utils.RequestUtil;
import com.normeto.app.utils.SystemUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.seldenex.android.module_library.app.BaseFragment;
import com.seldenex.android.module_library.model.BaseResult;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import okhttp3.RequestBody;

/**
 * Describe : 求购
 */

public class PurchaseItemFragment extends BaseFragment {

    /**
     * Sent as the request size and reused as the end-of-data test: a page with fewer than 10 rows
     * tells the refresh layout there is nothing more to load.
     */
    private final int pageSize = 10;
    private PurchaseAdapter mAdapter;
    private SmartRefreshLayout mRefreshLayout;
    /**
     * True only between a load-more and its response, so applyNewsResult appends instead of
     * replacing and knows to roll page back on failure.
     */
    private boolean isLoad = false;
    /**
     * One-based page number sent with each request; refresh resets it to 1 and load-more bumps it
     * before the request is built.
     */
    private int page = 1;
    /**
     * The adapter is built around this same list, so it is changed in place and followed by a
     * notify instead of being replaced.
     */
    private List<PurchaseBean.ResultListDTO> resultList = new ArrayList<>();
    private RecyclerView recyclerView;
    /**
     * Given to the adapter in initView and written into every releaseData row by assignment, so
     * both agree on the row type.
     */
    private int viewType = PurchaseBean.ResultListDTO.LIST; // 1为列表
    private LinearLayoutManager linearLayoutManager;
    /**
     * Read from the arguments in initView and sent as the search filter; setPositionId replaces
     * it.
     */
    private String tagId;

    /**
     * initView reads "tagId" back from these arguments, so the fragment needs to be created here:
     * without arguments getArguments() returns null and initView throws.
     */
    public static PurchaseItemFragment newInstance(String tagId) {
        PurchaseItemFragment recommendFragment = new PurchaseItemFragment();
        Bundle bundle = new Bundle();
        bundle.putString("tagId", tagId);
        recommendFragment.setArguments(bundle);
        return recommendFragment;
    }

    public PurchaseItemFragment() {
        super();
    }

    @Override
    public int getContentView() {
        return R.layout.normal_pure_reflushed_recycleview;
    }

    public void getData() {
        getNewsData();
    }

    /**
     * Retypes the rows before appending them so the adapter sees the right item type when
     * notifyDataSetChanged rebinds the whole list.
     */
    public void addAds(List<PurchaseBean.ResultListDTO> resultListDTOS) {
        assignment(resultListDTOS);
        resultList.addAll(resultListDTOS);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Walks the rows in order and stops at the first one it cannot type: for [releaseData, adData
     * with empty adSource, releaseData] only the first row is changed and the third keeps its old
     * fieldType.
     */
    public void assignment(List<PurchaseBean.ResultListDTO> resultListDTOS) {
        for (PurchaseBean.ResultListDTO resultListDTO : resultListDTOS) {
            // A row with a null dataType makes this equals call throw NullPointerException.
            if (resultListDTO.getDataType().equals("releaseData")) {
                resultListDTO.setFieldType(viewType);
            } else if (resultListDTO.getDataType().equals("adData")) {
                if (!TextUtils.isEmpty(resultListDTO.getAdSource())) {
                    if ("adCompany".equals(resultListDTO.getAdSource())) {
                        // An adType other than the three cases leaves fieldType as it was; a null
                        // adType makes the string switch throw NullPointerException.
                        switch (resultListDTO.getAdType()) {
                            case "adVideo":
                                resultListDTO.setFieldType(PurchaseBean.ResultListDTO.Com_Video);
                                break;
                            case "adGif":
                                resultListDTO.setFieldType(PurchaseBean.ResultListDTO.Com_Gif);
                                break;
                            case "adPic":
                                resultListDTO.setFieldType(PurchaseBean.ResultListDTO.Com_Pic);
                                break;
                        }
                    }
                } else {
                    break;
                }
            } else {
                break;
            }
        }
    }

    @Override
    public void initListener() {
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // isLoad is left as it is, so a refresh result normally clears resultList and
                // replaces it.
                page = 1;
                getNewsData();
            }
        });

        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the request so buildPurchaseSearch sends the next
                // one; applyNewsResult undoes this if the response brings no list.
                page++;
                isLoad = true;
                getNewsData();
            }
        });

        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // The click only acts when isFastClick returns true.
                if (SystemUtil.isFastClick()) {
                    if (mAdapter.getData().get(position).getItemType() == PurchaseBean.ResultListDTO.LIST) {
                        PurchaseBean.ResultListDTO purchaseBean = mAdapter.getData().get(position);
                        PurchaseDetailsActivity.invoke(purchaseBean.getPurchaseId(), purchaseBean.getEsInfoId());
                    } else {
                        // invokeUrl is an Object, so it is turned into text with toString before
                        // it is passed to the web view.
                        Object invokeUrl = mAdapter.getData().get(position).getInvokeUrl();
                        // Non-list rows open a web page only when their link type is "external"
                        // and a link is present; other link types do nothing here.
                        if (mAdapter.getData().get(position).getInvokeUrlType().equals("external")) {
                            if (invokeUrl != null) {
                                WebViewActivity.invoke(invokeUrl.toString(),"");
                            }
                        }
                    }
                }
            }
        });
    }

    @Override
    public void initData() {
        getData();
    }

    @Override
    public void initView() {
        // Paired with the unregister in onDestroy; the empty pageEvent subscriber gives EventBus a
        // method to register.
        EventBusUtils.register(this);
        mRefreshLayout = view.findViewById(R.id.refreshLayout);
        recyclerView = view.findViewById(R.id.recyclerView);

        tagId = getArguments().getString("tagId");

        mAdapter = new PurchaseAdapter(resultList);
        mAdapter.setType(viewType);
        linearLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setAdapter(mAdapter);

        recyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(@NonNull View view) {
            }

            @Override
            public void onChildViewDetachedFromWindow(@NonNull View view) {
                // Rows without a video player have nothing to release when they scroll off screen.
                Jzvd jzVideoPlayerStandard = view.findViewById(R.id.jz_video);
                if (jzVideoPlayerStandard == null) {
                    return;
                }
                Jzvd jzvd = Jzvd.CURRENT_JZVD;
                // Releases playback only if the detached row holds the video now playing and that
                // video is not in fullscreen, so a fullscreen video keeps playing after its row
                // scrolls away.
                if (jzvd != null && jzVideoPlayerStandard.jzDataSource.containsTheUrl(jzvd.jzDataSource.getCurrentUrl())) {
                    if (Jzvd.CURRENT_JZVD != null && Jzvd.CURRENT_JZVD.screen != Jzvd.SCREEN_FULLSCREEN) {
                        Jzvd.releaseAllVideos();
                    }
                }
            }
        });

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Autoplay is chosen only once scrolling stops, across the rows the layout manager
                // reports as visible.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    AutoPlayUtils.onScrollPlayVideo(recyclerView, R.id.jz_video, linearLayoutManager.findFirstVisibleItemPosition(), linearLayoutManager.findLastVisibleItemPosition());
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Any vertical movement asks AutoPlayUtils to release videos for the current
                // visible range, with 0.2f passed through as given.
                if (dy != 0) {
                    AutoPlayUtils.onScrollReleaseAllVideos(linearLayoutManager.findFirstVisibleItemPosition(), linearLayoutManager.findLastVisibleItemPosition(), 0.2f);
                }
            }
        });
    }

    public void getNewsData() {
        // buildPurchaseSearch supplies the request and applyNewsResult handles the result; page
        // and tagId are read when the request is built, not when this method is called.
        RequestUtil.request(mActivity, false, false,
                () -> buildPurchaseSearch(),
                baseResult -> applyNewsResult(baseResult));
    }

    private Observable buildPurchaseSearch() {
        // Sends tagId, the current page and pageSize with two null arguments and a trailing 1, all
        // packed into a request body by BaseRequestParams.
        RequestBody requestQueryList = BaseRequestParams.hashMapParam(RequestParamsUtils.searchPurchaseByTerms(tagId, null, page, pageSize
                , null, 1));
        return ApiUtils.getApiService().searchPurchaseByTerms(requestQueryList);
    }

    private void applyNewsResult(BaseResult baseResult) {
        PurchaseBean purchaseBean = (PurchaseBean) baseResult.customData;
        // Set on every response so an empty list shows the empty layout, whether it came from a
        // refresh or a failure.
        mAdapter.setEmptyView(R.layout.layout_empty_view_tr);
        if (purchaseBean != null && purchaseBean.getResultList() != null) {
            List<PurchaseBean.ResultListDTO> resultListBeans = purchaseBean.getResultList();
            // For example, 7 rows with a page size of 10 ends load-more for good, while exactly 10
            // rows leaves it open for another request.
            if (resultListBeans.size() < pageSize) {
                mRefreshLayout.finishLoadMoreWithNoMoreData();
            } else {
                mRefreshLayout.finishLoadMore();
            }
            mRefreshLayout.finishRefresh();
            // A load-more keeps the existing rows and clears the flag; any other fetch starts from
            // an empty list, so an empty page 1 shows the empty view.
            if (isLoad) {
                isLoad = false;
            } else {
                resultList.clear();
            }
            addAds(resultListBeans);
        } else {
            // A null bean or list on the first page clears the adapter so old rows from another
            // tag or an earlier fetch do not stay visible.
            if (page == 1) {
                mAdapter.setList(null);
            }
            // For example, a failed load of page 3 sets page back to 2, so the next load-more asks
            // for page 3 again.
            if (isLoad) page--;
            isLoad = false;
            mRefreshLayout.finishRefresh();
            mRefreshLayout.finishLoadMore();
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void pageEvent(JobAppleEvent bean) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters so the bus stops holding this fragment once it is destroyed.
        EventBusUtils.unRegister(this);
    }

    /**
     * Changes the tag and fetches again from page 1, without resetting isLoad.
     */
    public void setPositionId(String positionId) {
        this.tagId = positionId;
        // With page 1 a response without a list clears the adapter, so rows from the previous tag
        // are removed.
        page = 1;
        getNewsData();
    }
}

/*
 * Shows the list of items returned by the getMyFavorite request for the user id passed to invoke,
 * and opens a detail screen when an item is tapped. initView reads the id and builds the adapter.
 * initData sends the request and, on success, tags each item with a view type through assignment
 * before replacing the adapter's list. The request runs again on every onResume, pull-to-refresh
 * and load-more. While registered on EventBus, the screen drops any item whose discoverId matches
 * a received ShieldBean.
 */
package com.normeto.app.activity;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.normeto.app.R;
import com.normeto.app.adapter.FindRecommendAdapter;
import com.normeto.app.base.BaseRequestParams;
import com.normeto.app.http.ApiUtils;
import com.normeto.app.http.RequestParamsUtils;
import com.normeto.app.model.FindRecommendBean;
import com.normeto.app.model.ShieldBean;
import com.normeto.app.utils.ClickProxy;
import com.normeto.app.utils.RequestUtil;
import com.seldenex.android.module_library.app.BaseActivity;
import com.seldenex.android.module_library.model.BaseResult;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import android.os.Bundle;
import com.blankj.utilcode.util.ActivityUtils;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import io.reactivex.Observable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import okhttp3.RequestBody;

public class FollowActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Backing adapter for the RecyclerView. Its list is replaced on every successful non-empty
     * load and edited in place by the ShieldBean handler.
     */
    private FindRecommendAdapter mRecommendAdapter;
    private int page = 1;
    private final int pageSize = 10;
    private boolean isLoad = false;
    private SmartRefreshLayout mRefreshLayout;
    /**
     * Field type that assignment gives to items with an empty ad source.
     */
    private int viewType = 1;


    /**
     * Stores the id under the "userId" key, which initView reads back into mUserId for the request
     * parameters.
     */
    public static void invoke(String UserId) {
        Bundle bundle = new Bundle();
        bundle.putString("userId", UserId);
        ActivityUtils.startActivity(bundle, FollowActivity.class);
    }

    private String mUserId;

    @Override
    public int getContentView() {
        return R.layout.activity_follow;
    }

    @Override
    public void initView() {
        // Registered here and unregistered in onDestroy, so ShieldBean events reach
        // onPostSuccessEventReceive only between those two calls.
        EventBus.getDefault().register(this);
        mUserId = getIntent().getStringExtra("userId");

        findViewById(R.id.iv_back).setOnClickListener(new ClickProxy(this));
        mRefreshLayout = findViewById(R.id.refreshLayout);
        RecyclerView mRecyclerView = findViewById(R.id.recyclerView);
        mRecommendAdapter = new FindRecommendAdapter(new ArrayList<>());
        mRecyclerView.setAdapter(mRecommendAdapter);
    }

    @Override
    public void initData() {
        RequestUtil.request(mActivity, false, true, new RequestUtil.ObservableProvider<List<FindRecommendBean.ResultListDTO>>() {
            @Override
            public Observable<? extends BaseResult<? extends List<FindRecommendBean.ResultListDTO>>> getObservable() {
                RequestBody requestBody = BaseRequestParams.hashMapParam(RequestParamsUtils.getMyFavorite(mUserId));
                return ApiUtils.getApiService().getMyFavorite(requestBody);
            }


        }, new RequestUtil.OnSuccessListener<List<FindRecommendBean.ResultListDTO>>() {
            @Override
            public void onSuccess(BaseResult<? extends List<FindRecommendBean.ResultListDTO>> result) {
                // Set on each success so the empty layout shows whenever the adapter ends up with
                // no rows.
                mRecommendAdapter.setEmptyView(R.layout.layout_empty_view);
                List<FindRecommendBean.ResultListDTO> calendarBeans = result.customData;
                if (calendarBeans != null && calendarBeans.size() > 0) {
                    // Items are tagged before they reach the adapter. setList then replaces the
                    // earlier contents, so a reload never appends to the old rows.
                    assignment(calendarBeans);
                    // Marks that no more data will come, so the footer stops offering load-more
                    // once a non-empty result is shown.
                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                    mRefreshLayout.finishRefresh();
                    mRecommendAdapter.setList(calendarBeans);
                } else {
                    // On an empty or null list, both indicators are stopped and the adapter keeps
                    // whatever list it already held.
                    mRefreshLayout.finishRefresh();
                    mRefreshLayout.finishLoadMore();
                }
            }
        }, new RequestUtil.OnFailureListener() {
            @Override
            public void onFailure(String msg) {
                // Only the refresh indicator is stopped on failure; the shown list is left as it
                // was.
                mRefreshLayout.finishRefresh();
            }
        });


    }

    /**
     * Items with an empty adSource get viewType (1). Items whose adSource is "adCompany" get 2, 3
     * or 4 for an adType of "adPic", "adGif" or "adVideo". Any other adSource or adType leaves the
     * field type unchanged. For example, adSource "adCompany" with adType "adGif" gives 3.
     */
    public void assignment(List<FindRecommendBean.ResultListDTO> list) {
        for (FindRecommendBean.ResultListDTO data : list) {
            if (TextUtils.isEmpty(data.getAdSource())) {
                data.setFieldType(viewType); //2:图片，3:gif,4:视频
            } else if ("adCompany".equals(data.getAdSource())) {
                switch (data.getAdType()) {
                    case "adPic":
                        data.setFieldType(2);
                        break;
                    case "adGif":
                        data.setFieldType(3);
                        break;
                    case "adVideo":
                        data.setFieldType(4);
                        break;
                }
            }
        }
    }


    @Override
    public void initListener() {
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                initData();
            }
        });

        mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                page++;
                isLoad = true;
                initData();
            }
        });

        mRecommendAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                FindRecommendBean.ResultListDTO item = mRecommendAdapter.getData().get(position);
                // Passes the tapped item's discoverId and its list position to the detail screen.
                FindDetailsActivity.invoke(mActivity, item.getDiscoverId(), position);
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Removes the first listed item whose discoverId equals the event's. An event with a null id,
     * or with no match, changes nothing. Example: ids [A, B, C] and an event for B give index 1
     * and leave [A, C].
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPostSuccessEventReceive(ShieldBean event) {
        int index = -1;
        if (event.discoverId == null) {
            return;
        }
        for (int i = 0; i < mRecommendAdapter.getData().size(); i++) {
            if (mRecommendAdapter.getData().get(i).getDiscoverId().equals(event.getDiscoverId())) {
                index = i;
                break;
            }
        }
        if (index == -1) {
            return;
        }
        mRecommendAdapter.getData().remove(index);
        // The list was changed in place, so the adapter must be told to redraw.
        mRecommendAdapter.notifyDataSetChanged();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the list each time the screen returns to the foreground, for example after
        // coming back from the detail screen.
        initData();
    }

}

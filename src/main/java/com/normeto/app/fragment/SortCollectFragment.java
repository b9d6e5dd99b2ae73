/*
 * Shows a paged list of saved articles. readHistory chooses whether the list holds favourites or
 * reading history, and it also picks the matching delete endpoint. loadCollectData fetches the
 * current page; pull-to-refresh resets page to 1 and replaces the list, while load-more increments
 * page and sets isLoad so the next result is appended. Each row's delete button removes the item
 * on the server and then locally, and tapping the card opens the article details. An EventBus
 * subscription and onResume keep the unread badge on the avatar in step with the count stored in
 * SPUtils.
 */
package com.normeto.app.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.normeto.app.R;
import com.normeto.app.activity.ChatNewsActivity;
import com.normeto.app.activity.LoginActivity;
import com.normeto.app.activity.SortNewsDetailsActivity;
import com.normeto.app.adapter.SortCollectAdapter;
import com.normeto.app.base.BaseRequestParams;
import com.normeto.app.event.EventBusUtils;
import com.normeto.app.event.ReceptionMqEvent;
import com.normeto.app.http.ApiUtils;
import com.normeto.app.http.RequestParamsUtils;
import com.normeto.app.model.MyFavoriteBean;
import com.normeto.app.utils.RequestUtil;
import com.seldenex.android.module_library.app.BaseFragment;
import com.seldenex.android.module_library.model.BaseResult;
import com.seldenex.android.module_library.util.LoginInfoUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import okhttp3.RequestBody;

public class SortCollectFragment extends BaseFragment implements View.OnClickListener {

    private SmartRefreshLayout refreshLayout;
    /**
     * Number of items requested per page. A page shorter than this is treated as the last one.
     */
    private final int pageSize = 10;
    /**
     * True from a load-more trigger until a response arrives. While it is set, the next result is
     * appended instead of replacing the list.
     */
    private boolean isLoad = false;
    /**
     * 1-based page number sent with every list request. It is reset to 1 on refresh, when the
     * fragment is hidden and when a delete empties the list.
     */
    private int page = 1;
    private SortCollectAdapter sortCollectAdapter;
    private TextView messageBadgeTxt;
    /** Set by SortReadFragment: the list is the reading history instead of the favourites. */
    boolean readHistory;

    public static SortCollectFragment newInstance() {
        return new SortCollectFragment();
    }

    @Override
    public int getContentView() {
        return R.layout.fragment_sort_collect;
    }

    @NonNull
    @Override
    public androidx.lifecycle.viewmodel.CreationExtras getDefaultViewModelCreationExtras() {
        return androidx.lifecycle.viewmodel.CreationExtras.Empty.INSTANCE;
    }

    @Override
    public void initView() {
        // Registered here and unregistered in onDestroy, so the badge subscription spans the
        // fragment's whole life.
        EventBusUtils.register(this);
        FrameLayout rentingTitle = view.findViewById(R.id.renting_title);
        // Top padding equals the status bar height, so the title content starts below the status
        // bar.
        rentingTitle.setPadding(0, com.blankj.utilcode.util.BarUtils.getStatusBarHeight(), 0, 0);
        ((FrameLayout) view.findViewById(R.id.avatar)).setOnClickListener(this);
        messageBadgeTxt = view.findViewById(R.id.messageBadgeTxt);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        RecyclerView mRecyclerView = view.findViewById(R.id.recyclerView);
        // The adapter is created here and used by initListener, so initView must run first.
        mRecyclerView.setAdapter(sortCollectAdapter = new SortCollectAdapter());
    }

    @Override
    public void initListener() {
        // pull-to-refresh listener
        refreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
                // Only page is reset. isLoad stays false, so the result replaces the list.
                page = 1;
                initData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout) {
                // page is incremented before the request goes out, and isLoad marks its response
                // to be appended.
                page++;
                isLoad = true;
                initData();
            }
        });
        sortCollectAdapter.setOnItemChildClickListener(new com.chad.library.adapter.base.listener.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull com.chad.library.adapter.base.BaseQuickAdapter adapter, @NonNull View view, int position) {
                // The row is read before the id check because both the delete path and the open
                // path need its articlesId and esInfoId.
                MyFavoriteBean.PageBreakListDTO pageBreakListDTO = sortCollectAdapter.getData().get(position);
                int id = view.getId();
                if (id == R.id.delete) {
                    List<String> articlesIds = new ArrayList<>();
                    List<String> esInfoIds = new ArrayList<>();
                    articlesIds.add(pageBreakListDTO.getArticlesId());
                    esInfoIds.add(pageBreakListDTO.getEsInfoId());
                    // The single row's ids go into two lists that stay aligned by index, matching
                    // the parallel arrays cancelCollect sends.
                    cancelCollect(articlesIds, esInfoIds, position);
                } else if (id == R.id.cardView) {
                    SortNewsDetailsActivity.invoke(pageBreakListDTO.getArticlesId(),pageBreakListDTO.getEsInfoId());
                }
            }
        });
    }

    /**
     * Sends the parallel id arrays to the history or favourite delete endpoint. On success it
     * removes position from the adapter data and notifies the shift of the rows after it; for
     * example, deleting row 2 of 5 leaves 4 rows and rebinds rows 2 and 3. An empty id list only
     * shows a toast and sends nothing.
     */
    private void cancelCollect(List<String> articlesIds, List<String> esInfoIds, int position) {
        if (articlesIds.size() > 0) {
            String[] ids = articlesIds.toArray(new String[]{});
            String[] infoIds = esInfoIds.toArray(new String[]{});
            RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<Object>() {
                @Override
                public Observable<? extends BaseResult<?>> getObservable() {
                    RequestBody requestBody = BaseRequestParams.hashMapParam(RequestParamsUtils.deleteMyHistory(ids, infoIds));
                    // The same body from deleteMyHistory is sent to both endpoints; only the
                    // endpoint changes with readHistory.
                    return readHistory ? ApiUtils.getApiService().deleteMyHistory(requestBody) : ApiUtils.getApiService().moduleCancelMyFavorite(requestBody);
                }
            }, new RequestUtil.OnSuccessListener<Object>() {
                @Override
                public void onSuccess(BaseResult<?> result) {
                    sortCollectAdapter.getData().remove(position);
                    sortCollectAdapter.notifyItemRemoved(position);
                    sortCollectAdapter.notifyItemRangeChanged(position, sortCollectAdapter.getData().size() - position);
                    // When the last row is removed, page 1 is reloaded so either the empty view or
                    // any remaining server items appear.
                    if (sortCollectAdapter.getData().size() == 0) {
                        page = 1;
                        initData();
                    }
                }
            });
        } else {
            ToastUtils.showShort(R.string.select_content_to_delete);
        }
    }

    @Override
    public void initData() {
        loadCollectData();
    }

    @Override
    public void onClick(View v) {
        // Opens ChatNewsActivity for a logged-in user and LoginActivity otherwise.
        if (v.getId() == R.id.avatar) {
            if (LoginInfoUtil.isLogin()) {
                com.blankj.utilcode.util.ActivityUtils.startActivity(ChatNewsActivity.class);
            } else {
                com.blankj.utilcode.util.ActivityUtils.startActivity(LoginActivity.class);
            }
        }
    }

    /**
     * Any ReceptionMqEvent makes this re-read the stored unread count; the event's content is not
     * used. It runs on the main thread because it updates the badge view.
     */
    @org.greenrobot.eventbus.Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
    public void pageEvent(ReceptionMqEvent event) {
        int unMessage = com.blankj.utilcode.util.SPUtils.getInstance().getInt("UN_MESSAGE_COUNT");
        setUnMessage(unMessage);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusUtils.unRegister(this);
    }

    /**
     * Showing the fragment again reloads the list. Hiding it resets page to 1, so the reload
     * fetches the first page and replaces the list.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            loadCollectData();
        } else {
            page = 1;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The badge is refreshed on resume only for a logged-in user; otherwise it keeps whatever
        // it last showed.
        if (LoginInfoUtil.isLogin()) {
            int unMessage = com.blankj.utilcode.util.SPUtils.getInstance().getInt("UN_MESSAGE_COUNT", 0);
            setUnMessage(unMessage);
        }
    }

    public void setUnMessage(int unMessage) {
        // Counts above 99 show "99+", so 150 shows "99+" and 7 shows "7". Zero or a negative count
        // makes the badge INVISIBLE, so it still keeps its space.
        if (unMessage > 0) {
            messageBadgeTxt.setVisibility(View.VISIBLE);
            messageBadgeTxt.setText(unMessage > 99 ? "99+" : String.valueOf(unMessage));
        } else {
            messageBadgeTxt.setVisibility(View.INVISIBLE);
        }
    }

    private void loadCollectData() {
        // Sends the current page, pageSize, the logged-in uid and a fixed 1 to either the history
        // or the favourites endpoint.
        RequestUtil.request(mActivity, false, true, new RequestUtil.ObservableProvider<MyFavoriteBean>() {
            @Override
            public Observable<? extends BaseResult<? extends MyFavoriteBean>> getObservable() {
                RequestBody requestBody = BaseRequestParams.hashMapParam(RequestParamsUtils.getModuleMyFavorite(page, pageSize, LoginInfoUtil.getUid(), 1));
                return readHistory ? ApiUtils.getApiService().getMyHistory(requestBody) : ApiUtils.getApiService().getModuleMyFavorite(requestBody);

            }
        }, new RequestUtil.OnSuccessListener<MyFavoriteBean>() {
            @Override
            public void onSuccess(BaseResult<? extends MyFavoriteBean> result) {
                MyFavoriteBean data = result.customData;
                // The empty view is set before the result is examined, so an adapter left empty
                // shows it.
                sortCollectAdapter.setEmptyView(R.layout.layout_empty_view);
                if (null != data) {
                    List<MyFavoriteBean.PageBreakListDTO> dataList = data.getPageBreakList();
                    if (null != dataList && dataList.size() > 0) {
                        // A full page keeps load-more enabled. A shorter page, for example 7 items
                        // with pageSize 10, tells the layout there is no more data.
                        if (dataList.size() < pageSize) {
                            refreshLayout.finishLoadMoreWithNoMoreData();
                        } else {
                            refreshLayout.finishLoadMore();
                        }
                        refreshLayout.finishRefresh();
                        // isLoad is cleared once the appended page has been handled, so a later
                        // refresh result replaces the list.
                        if (isLoad) {
                            sortCollectAdapter.addData(dataList);
                            isLoad = false;
                        } else {
                            sortCollectAdapter.setList(dataList);
                        }
                    } else {
                        // An empty result on page 1 clears the list. On a later page the existing
                        // rows stay, and only the refresh and load-more indicators stop.
                        if (page == 1) {
                            sortCollectAdapter.setList(null);
                            sortCollectAdapter.setEmptyView(R.layout.layout_empty_view);
                        }
                        isLoad = false;
                        refreshLayout.finishRefresh();
                        refreshLayout.finishLoadMore();
                    }
                } else {
                    // A null customData is handled the same way as an empty page.
                    if (page == 1) {
                        sortCollectAdapter.setList(null);
                        sortCollectAdapter.setEmptyView(R.layout.layout_empty_view);
                    }
                    isLoad = false;
                    refreshLayout.finishRefresh();
                    refreshLayout.finishLoadMore();
                }
            }
        });
    }
}

/*
 * Shows a paged list of purchase entries, which is either the user's collection or their browsing
 * history depending on the "tag" extra passed to invoke. initView reads the tag and creates the
 * views and adapter, and initListener then attaches listeners to them. Refresh and load-more
 * change the shared page and isLoad fields and call initData again, which sends the request to the
 * matching loader. Each loader's success handler replaces or appends rows depending on isLoad and
 * tells the refresh layout whether more pages can follow. A row's delete button sends a cancel
 * request and removes the row once it succeeds, and a PurchaseColectEvent removes the collected
 * row with the same purchase id.
 */
package com.normeto.app.purchase.activity;

import android.os.Bundle;
import com.blankj.utilcode.util.ActivityUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.normeto.app.R;
import com.normeto.app.adapter.MeIssueAdapter;
import com.normeto.app.base.BaseRequestParams;
import com.normeto.app.event.EventBusUtils;
import com.normeto.app.event.PurchaseColectEvent;
import com.normeto.app.http.ApiUtils;
import com.normeto.app.http.RequestParamsUtils;
import com.normeto.app.model.MyFavoriteBean;
import com.normeto.app.utils.RequestUtil;
import com.normeto.app.utils.SystemUtil;
import com.seldenex.android.module_library.app.BaseActivity;
import com.seldenex.android.module_library.model.BaseResult;
import com.seldenex.android.module_library.util.LoginInfoUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import androidx.lifecycle.viewmodel.CreationExtras;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.chad.library.adapter.base.listener.OnItemChildClickListener;

import com.scwang.smartrefresh.layout.api.RefreshLayout;

import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import okhttp3.RequestBody;

public class PurHistoryCollectActivity extends BaseActivity
    implements View.OnClickListener {
  private SmartRefreshLayout mRefreshLayout;
  private MeIssueAdapter mMeIssueAdapter;
  /**
   * One-based page number sent with each list request; load-more raises it, and a load-more that
   * gets no response body lowers it again.
   */
  private int page = 1;
  private final int pageSize = 10;
  /**
   * True while the pending list request is a load-more, so its rows are appended instead of
   * replacing the list; the success handler clears it once it has used it.
   */
  private boolean isLoad = false;
  /**
   * Expected to be "collection" or "history"; every switch and comparison in the class reads it,
   * and a null value would make the String switch throw NullPointerException.
   */
  private String tag;

  /**
   * Pass "collection" or "history", because any other value matches no case, so the title stays
   * unset and initData loads nothing.
   */
  public static void invoke(String tag) {
    Bundle bundle = new Bundle();
    bundle.putString("tag", tag);
    ActivityUtils.startActivity(bundle, PurHistoryCollectActivity.class);
  }

  @Override
  public int getContentView() {
    return R.layout.activity_pur_history_collect;
  }

  @Override
  public void initData() {
    // The refresh and load-more listeners call this after setting page and isLoad, and the loaders
    // read both fields when they build the request and handle the result.
    switch (tag) {
      case "collection":
        loadCollectData();
        break;
      case "history":
        loadHistoryData();
        break;
    }

  }

  @Override
  public void initListener() {
    mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
      @Override
      public void onRefresh(RefreshLayout refreshLayout) {
        // Refresh restarts from the first page and clears isLoad, so the response replaces the
        // list.
        page = 1;
        isLoad = false;
        initData();
        mRefreshLayout.finishRefresh();
      }
    });

    mRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
      @Override
      public void onLoadMore(RefreshLayout refreshLayout) {
        // The load-more spinner is closed before the request; the loader's handler then calls
        // finishLoadMore or finishLoadMoreWithNoMoreData again according to the page size.
        mRefreshLayout.finishLoadMore();
        page++;
        isLoad = true;
        initData();
      }
    });
    mMeIssueAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
      @Override
      public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The click is handled only when SystemUtil.isFastClick() returns true; otherwise the
        // method returns before it reads the row.
        if (!SystemUtil.isFastClick()) {
          return;
        }
        MyFavoriteBean.PageBreakListDTO pageBreakListDTO =
            mMeIssueAdapter.getData().get(position);
        switch (view.getId()) {
          case R.id.purchase_view_content:
            PurchaseDetailsActivity.invoke(pageBreakListDTO.getPurchaseId(),
                pageBreakListDTO.getPurchaseId());
            break;
          case R.id.purchase_view_delete:
            // A one-item list holding the purchase id; it is passed as both ids and moduleids, so
            // the request carries the same id in both arrays.
            List<String> elist = new ArrayList<>();
            elist.add(pageBreakListDTO.getPurchaseId());
            switch (tag) {
              case "collection":
                cancelCollect(elist, elist, position);
                break;
              case "history":
                cancelHistory(elist, elist, position);
                break;
            }
            break;
        }

      }
    });
  }

  @Override
  public void initView() {
    // This registration pairs with unRegister in onDestroy, so pageEvent can receive events only
    // while the activity exists.
    EventBusUtils.register(this);
    // initData, the click listener and pageEvent all read the tag read here.
    tag = getIntent().getStringExtra("tag");
    this.findViewById(R.id.iv_back).setOnClickListener(this);
    TextView title = this.findViewById(R.id.title);
    switch (tag) {
      case "collection":
        title.setText(getString(R.string.my_collection));
        break;
      case "history":
        title.setText(getString(R.string.history_record));
        break;
    }

    RecyclerView recyclerView = this.findViewById(R.id.recyclerView);
    mRefreshLayout = this.findViewById(R.id.refreshLayout);
    // initListener dereferences mMeIssueAdapter and mRefreshLayout, so it depends on this method
    // having set them.
    mMeIssueAdapter = new MeIssueAdapter(R.layout.item_purchase_menu, 41);
    recyclerView.setAdapter(mMeIssueAdapter);
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.iv_back:
        this.finish();
        break;
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    EventBusUtils.unRegister(this);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void pageEvent(PurchaseColectEvent event) {
    // Only the collection screen reacts to the event; on the history screen it is ignored.
    if (tag.equals("collection")) {
      for (MyFavoriteBean.PageBreakListDTO pageBreakListDTO : mMeIssueAdapter.getData()) {
        if (pageBreakListDTO.getPurchaseId().equals(event.getPurchaseId())) {
          // The break ends the for-each right after the removal, so iteration never continues over
          // the changed list; notifyDataSetChanged then redraws every row.
          mMeIssueAdapter.remove(pageBreakListDTO);
          mMeIssueAdapter.notifyDataSetChanged();
          break;
        }
      }
    }
  }

  private void loadCollectData() {
    RequestUtil.request(mActivity, false, true,
        new RequestUtil.ObservableProvider<MyFavoriteBean>() {
          @Override
          public Observable<? extends BaseResult<? extends MyFavoriteBean>>
          getObservable() {
            // The body is built inside getObservable, so it uses page as it is when the request
            // runs; for example, after two load-mores it asks for page 3 of 10 rows.
            RequestBody requestBody =
                BaseRequestParams.hashMapParam(
                    RequestParamsUtils.getModuleMyFavorite(page, pageSize,
                        LoginInfoUtil.getUid(), 41));
            return ApiUtils.getApiService().getModuleMyFavorite(requestBody);
          }
        }, new RequestUtil.OnSuccessListener<MyFavoriteBean>() {
          @Override
          public void onSuccess(BaseResult<? extends MyFavoriteBean> result) {
            MyFavoriteBean myFavoriteBean = result.customData;
            // The empty view is set on every response, so an adapter left with no rows shows the
            // placeholder layout.
            mMeIssueAdapter.setEmptyView(R.layout.layout_empty_view);
            if (myFavoriteBean != null) {
              List<MyFavoriteBean.PageBreakListDTO> lists =
                  myFavoriteBean.getPageBreakList();
              if (lists != null && lists.size() > 0) {
                // A short page marks the end of the list: 7 rows with pageSize 10 disables further
                // load-more, while exactly 10 rows leaves it enabled.
                if (lists.size() < pageSize) {
                  mRefreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                  mRefreshLayout.finishLoadMore();
                }
                mRefreshLayout.finishRefresh();
                if (isLoad) {
                  // isLoad is cleared only on this non-empty path.
                  mMeIssueAdapter.addData(lists);
                  isLoad = false;
                } else {
                  mMeIssueAdapter.setList(lists);
                }

              } else {
                // An empty page clears the list only for the first page, and isLoad stays true
                // until a later non-empty page arrives.
                if (page == 1) {
                  mMeIssueAdapter.setList(null);
                }
                mRefreshLayout.finishRefresh();
                mRefreshLayout.finishLoadMore();
              }
            } else {
              // With no body at all, the list is cleared only for the first page, so rows already
              // loaded survive a failed load-more, and page is rolled back.
              if (page == 1) {
                mMeIssueAdapter.setList(null);
              }
              if (isLoad) {
                page--;
                isLoad = false;
              }
              mRefreshLayout.finishRefresh();
              mRefreshLayout.finishLoadMore();

            }
          }
        });
  }


  /**
   * Follows the same flow as loadCollectData but calls the history endpoint. An empty or missing
   * page list still goes through the size check, so an empty first page clears the list and
   * disables load-more.
   */
  private void loadHistoryData() {
    RequestUtil.request(mActivity, false, true,
        new RequestUtil.ObservableProvider<MyFavoriteBean>() {
          @Override
          public Observable<? extends BaseResult<? extends MyFavoriteBean>>
          getObservable() {
            RequestBody requestBody =
                BaseRequestParams.hashMapParam(
                    RequestParamsUtils.getMyHistory(page, pageSize,
                        LoginInfoUtil.getUid(), 41));
            return ApiUtils.getApiService().getMyHistory(requestBody);
          }
        }, new RequestUtil.OnSuccessListener<MyFavoriteBean>() {
          @Override
          public void onSuccess(BaseResult<? extends MyFavoriteBean> result) {
            MyFavoriteBean myFavoriteBean = result.customData;
            mMeIssueAdapter.setEmptyView(R.layout.layout_empty_view);
            if (myFavoriteBean != null) {
              List<MyFavoriteBean.PageBreakListDTO> lists =
                  myFavoriteBean.getPageBreakList();
              // A body without a page list is treated as an empty page before its size is read.
              if (lists == null) {
                lists = new ArrayList<>();
              }
              // For example, an empty list gives a size of 0, which is below pageSize, so
              // load-more is turned off.
              if (lists.size() < pageSize) {
                mRefreshLayout.finishLoadMoreWithNoMoreData();
              } else {
                mRefreshLayout.finishLoadMore();
              }
              mRefreshLayout.finishRefresh();
              if (isLoad) {
                mMeIssueAdapter.addData(lists);
                isLoad = false;
              } else {
                mMeIssueAdapter.setList(lists);
              }

            } else {
              // page is rolled back only for a load-more, and the list is not cleared here, so the
              // rows already shown stay.
              if (isLoad) {
                page--;
                isLoad = false;
              }
              mRefreshLayout.finishRefresh();
              mRefreshLayout.finishLoadMore();

            }

          }
        });
  }

  /**
   * Sends a cancel-collection request for the given ids and removes the row at position once it
   * succeeds; an empty ids list only shows a toast.
   */
  private void cancelCollect(List<String> ids, List<String> moduleids,
      int position) {
    if (ids.size() > 0) {
      // The arrays are made here as effectively final locals so that the anonymous provider can
      // capture them.
      String[] strings = ids.toArray(new String[0]);
      String[] moduleidsArr = moduleids.toArray(new String[0]);
      RequestUtil.request(mActivity, true, false,
          new RequestUtil.ObservableProvider<Object>() {
            @Override
            public Observable<? extends BaseResult<?>> getObservable() {
              RequestBody requestBody =
                  BaseRequestParams.hashMapParam(
                      RequestParamsUtils.moduleCancelMyFavorite(LoginInfoUtil.getUid(),
                          strings, moduleidsArr, null, "41"));
              return ApiUtils.getApiService().moduleCancelMyFavorite(requestBody);
            }
          }, new RequestUtil.OnSuccessListener<Object>() {
            @Override
            public void onSuccess(BaseResult<?> result) {
              // The row is removed by the position captured at click time, not by looking up the
              // purchase id.
              mMeIssueAdapter.removeAt(position);
            }
          });
    } else {
      ToastUtils.showShort(R.string.select_content_to_delete);
    }
  }

  /**
   * Works like cancelCollect and builds the same moduleCancelMyFavorite parameters, but sends the
   * body to deleteMyHistory.
   */
  private void cancelHistory(List<String> ids, List<String> moduleids,
      int position) {
    if (ids.size() > 0) {
      String[] strings = ids.toArray(new String[0]);
      String[] moduleidsArr = moduleids.toArray(new String[0]);
      RequestUtil.request(mActivity, true, false,
          new RequestUtil.ObservableProvider<Object>() {
            @Override
            public Observable<? extends BaseResult<?>> getObservable() {
              RequestBody requestBody =
                  BaseRequestParams.hashMapParam(
                      RequestParamsUtils.moduleCancelMyFavorite(LoginInfoUtil.getUid(),
                          strings, moduleidsArr, null, "41"));
              return ApiUtils.getApiService().deleteMyHistory(requestBody);
            }
          }, new RequestUtil.OnSuccessListener<Object>() {
            @Override
            public void onSuccess(BaseResult<?> result) {
              mMeIssueAdapter.removeAt(position);
            }
          });
    } else {
      ToastUtils.showShort(R.string.select_content_to_delete);
    }
  }

  @Override
  public CreationExtras getDefaultViewModelCreationExtras() {
    return CreationExtras.Empty.INSTANCE;
  }
}

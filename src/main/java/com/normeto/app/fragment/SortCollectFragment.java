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

import mg.h_2;
import si.c0_2;

public class SortCollectFragment extends BaseFragment implements View.OnClickListener {

    private SmartRefreshLayout refreshLayout;
    private final int pageSize = 10;
    private boolean isLoad = false;
    private int page = 1;
    private SortCollectAdapter sortCollectAdapter;
    private TextView messageBadgeTxt;

    public static SortCollectFragment newInstance() {
        return new SortCollectFragment();
    }

    @Override
    public int getContentView() {
        return R.layout.fragment_sort_collect;
    }

    @NonNull
    @Override
    public b1.a_2 getDefaultViewModelCreationExtras() {
        return b1.a_2.a_3.b;
    }

    @Override
    public void initView() {
        EventBusUtils.register(this);
        FrameLayout rentingTitle = view.findViewById(R.id.renting_title);
        rentingTitle.setPadding(0, com.blankj.utilcode.util.d_2.a(), 0, 0);
        ((FrameLayout) view.findViewById(R.id.avatar)).setOnClickListener(this);
        messageBadgeTxt = view.findViewById(R.id.messageBadgeTxt);
        refreshLayout = view.findViewById(R.id.refreshLayout);
        RecyclerView mRecyclerView = view.findViewById(R.id.recyclerView);
        mRecyclerView.setAdapter(sortCollectAdapter = new SortCollectAdapter());
    }

    @Override
    public void initListener() {
        // pull-to-refresh listener
        refreshLayout.V = new if_.c_2() {
            @Override
            public void onRefresh(@NonNull ef.h_2 refreshLayout) {
                page = 1;
                initData();
            }
        };
        refreshLayout.z(new if_.b_2() {
            @Override
            public void onLoadMore(@NonNull ef.h_2 refreshLayout) {
                page++;
                isLoad = true;
                initData();
            }
        });
        sortCollectAdapter.setOnItemChildClickListener(new l6.b_2() {
            @Override
            public void onItemChildClick(@NonNull g6.i_2 adapter, @NonNull View view, int position) {
                MyFavoriteBean.PageBreakListDTO pageBreakListDTO = sortCollectAdapter.getData().get(position);
                int id = view.getId();
                if (id == R.id.delete) {
                    List<String> articlesIds = new ArrayList<>();
                    List<String> esInfoIds = new ArrayList<>();
                    articlesIds.add(pageBreakListDTO.getArticlesId());
                    esInfoIds.add(pageBreakListDTO.getEsInfoId());
                    cancelCollect(articlesIds, esInfoIds, position);
                } else if (id == R.id.cardView) {
                    SortNewsDetailsActivity.invoke(pageBreakListDTO.getArticlesId(),pageBreakListDTO.getEsInfoId());
                }
            }
        });
    }

    private void cancelCollect(List<String> articlesIds, List<String> esInfoIds, int position) {
        if (articlesIds.size() > 0) {
            String[] ids = articlesIds.toArray(new String[]{});
            String[] infoIds = esInfoIds.toArray(new String[]{});
            RequestUtil.request(mActivity, false, false, new RequestUtil.ObservableProvider<Object>() {
                @Override
                public h_2<? extends BaseResult<?>> getObservable() {
                    c0_2 requestBody = BaseRequestParams.hashMapParam(RequestParamsUtils.deleteMyHistory(ids, infoIds));
                    return ApiUtils.getApiService().moduleCancelMyFavorite(requestBody);
                }
            }, new RequestUtil.OnSuccessListener<Object>() {
                @Override
                public void onSuccess(BaseResult<?> result) {
                    sortCollectAdapter.getData().remove(position);
                    sortCollectAdapter.notifyItemRemoved(position);
                    sortCollectAdapter.notifyItemRangeChanged(position, sortCollectAdapter.getData().size() - position);
                    if (sortCollectAdapter.getData().size() == 0) {
                        initData();
                    }
                }
            });
        } else {
            ToastUtils.b(R.string.select_content_to_delete);
        }
    }

    @Override
    public void initData() {
        loadCollectData();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.avatar) {
            if (LoginInfoUtil.isLogin()) {
                com.blankj.utilcode.util.a_2.d(ChatNewsActivity.class);
            } else {
                com.blankj.utilcode.util.a_2.d(LoginActivity.class);
            }
        }
    }

    @pj.k_2(threadMode = pj.p_2.MAIN)
    public void pageEvent(ReceptionMqEvent event) {
        int unMessage = com.blankj.utilcode.util.l_2.b().d("UN_MESSAGE_COUNT");
        setUnMessage(unMessage);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusUtils.unRegister(this);
    }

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
        if (LoginInfoUtil.isLogin()) {
            int unMessage = com.blankj.utilcode.util.l_2.b().e("UN_MESSAGE_COUNT", 0);
            setUnMessage(unMessage);
        }
    }

    public void setUnMessage(int unMessage) {
        if (unMessage > 0) {
            messageBadgeTxt.setVisibility(View.VISIBLE);
            messageBadgeTxt.setText(unMessage > 99 ? "99+" : String.valueOf(unMessage));
        } else {
            messageBadgeTxt.setVisibility(View.INVISIBLE);
        }
    }

    private void loadCollectData() {
        RequestUtil.request(mActivity, false, true, new RequestUtil.ObservableProvider<MyFavoriteBean>() {
            @Override
            public h_2<? extends BaseResult<? extends MyFavoriteBean>> getObservable() {
                c0_2 requestBody = BaseRequestParams.hashMapParam(RequestParamsUtils.getModuleMyFavorite(page, pageSize, LoginInfoUtil.getUid(), 1));
                return ApiUtils.getApiService().getModuleMyFavorite(requestBody);

            }
        }, new RequestUtil.OnSuccessListener<MyFavoriteBean>() {
            @Override
            public void onSuccess(BaseResult<? extends MyFavoriteBean> result) {
                MyFavoriteBean data = result.customData;
                sortCollectAdapter.setEmptyView(R.layout.layout_empty_view);
                if (null != data) {
                    List<MyFavoriteBean.PageBreakListDTO> dataList = data.getPageBreakList();
                    if (null != dataList && dataList.size() > 0) {
                        if (dataList.size() < pageSize) {
                            refreshLayout.q();
                        } else {
                            refreshLayout.i();
                        }
                        refreshLayout.r();
                        if (isLoad) {
                            sortCollectAdapter.addData(dataList);
                            isLoad = false;
                        } else {
                            sortCollectAdapter.setList(dataList);
                        }
                    } else {
                        sortCollectAdapter.setList(null);
                        sortCollectAdapter.setEmptyView(R.layout.layout_empty_view);
                        refreshLayout.r();
                        refreshLayout.i();
                    }
                } else {
                    if (page == 1) {
                        sortCollectAdapter.setList(null);
                        sortCollectAdapter.setEmptyView(R.layout.layout_empty_view);
                    }
                    refreshLayout.r();
                    refreshLayout.i();
                }
            }
        });
    }
}
